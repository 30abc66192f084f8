/*
 * Keeps one process-wide SQLiteDatabase. The first newInstances call opens it for writing through
 * the shared helper and the application context. Later calls return the same manager, and closeDb
 * closes the handle only if it is non-null and open.
 */
package com.torbevo.max.database.db;

import android.database.sqlite.SQLiteDatabase;

import com.torbevo.max.MaxApplication;

public class DbManager {

    private static DbManager manager;

    private SQLiteDatabase db;

    private MySQLiteOpenHelper  mySQLiteOpenHelper;


    private DbManager() {
        mySQLiteOpenHelper = MySQLiteOpenHelper.getInstance(MaxApplication.getContext());
        if (db == null) {
            db = mySQLiteOpenHelper.getWritableDatabase();
        }
    }

    public static DbManager newInstances() {
        if (manager == null) {
            manager = new DbManager();
        }
        return manager;
    }

    public SQLiteDatabase getDataBase() {
        return db;
    }

    public void closeDb(){
        if(db != null && db.isOpen()){
            db.close();
        }
    }
}
