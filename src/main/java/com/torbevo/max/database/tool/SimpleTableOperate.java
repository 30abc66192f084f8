/*
 * Maps objects to table rows by reflection, pairing each declared field with the column of the
 * same name, on the database given to the constructor. query builds objects of a given class from
 * matching rows, while insert, delete and uptate write or remove rows selected by one column
 * value.
 */
package com.torbevo.max.database.tool;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SimpleTableOperate {
    private SQLiteDatabase db;

    public SimpleTableOperate(SQLiteDatabase db){
        this.db = db;
    }

    /**
     * The tag is bound as given, so the caller adds any % wildcards, and rows come back ordered by
     * an id column, descending. Each column is read as text and assigned to the field named like
     * it, so every selected column needs a String field in clazz.
     */
    public <T>ArrayList<T> query(String tablename, Class<T> clazz, String columnName, String tag){
        ArrayList<T> userArrayList = new ArrayList<T>();
        Cursor cursor = db.query(tablename, null, columnName+" like ?", new String[]{tag}, null, null, " id desc", null);
        try {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            try {
                // Needs an accessible no-argument constructor in clazz.
                T t = clazz.newInstance();
                int columnNum = cursor.getColumnCount();
                for(int i = 0;i<columnNum;i++){
                    String value = cursor.getString(i);
                    String field = cursor.getColumnName(i);
                    Field f = clazz.getDeclaredField(field);
                    f.setAccessible(true);
                    f.set(t,value);
                    f.setAccessible(false);
                }
                userArrayList.add(t);
                cursor.moveToNext();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        } finally {
            cursor.close();
        }
        return userArrayList;
    }

    // Each declared field of the object is written to the column of the same name.
    public void insert(String tableName, Object entityObj){
        Class mclass = entityObj.getClass();
        Field[] fields = mclass.getDeclaredFields();
        ContentValues os = new ContentValues();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Values that are not Strings go through String.valueOf, so an int weight of 3 is
                // stored as "3". A null field fails the instanceof test and is stored as the text
                // "null".
                String value = field.get(entityObj) instanceof String ? (String) field.get(entityObj) : String.valueOf(field.get(entityObj));
                os.put(field.getName(), value);
                field.setAccessible(false);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        db.insert(tableName, null, os);
    }

    public void delete(String tableName, String columnName, String tag){
        // Matches the column exactly with =, unlike query's LIKE.
        db.delete(tableName, columnName+"=?", new String[]{tag});
    }

    /**
     * Sets every column named after a declared field of j, in rows whose column equals tag. Each
     * such field must hold a String or null, because the cast throws otherwise.
     */
    public void uptate(String tableName, String columnName, String tag, Object j) {
        try {
            Class clas = j.getClass();
            Field[] fields = clas.getDeclaredFields();
            ContentValues cv = new ContentValues();
            for (Field temp : fields) {
                temp.setAccessible(true);
                String str = (String) temp.get(j);
                cv.put(temp.getName(), str);
                temp.setAccessible(false);
            }
            db.update(tableName, cv, columnName+"=?", new String[]{tag});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
