/*
 * Wraps the shared database for the brand table as a lazily built singleton. query runs one prefix
 * search over the Chinese name, pinyin, pinyin initials, English name and short English name.
 * insert and delete pass the brand table name to SimpleTableOperate, and clearTableData removes
 * every row.
 */
package com.torbevo.max.database.tool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbevo.max.database.db.DbManager;
import com.torbevo.max.database.db.TableConfig;
import com.torbevo.max.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandTableOperate {
    private SQLiteDatabase db;

    private SimpleTableOperate mSimpleTableOperate;

    private static  BrandTableOperate sInstance;

    private final static String CLEAR_TABLE_SQL = "delete from brand ";

    /**
     * Each SELECT aliases its match column as name. UNION merges the two and drops duplicate
     * name-and-weight pairs, and the result is sorted lowest weight first. The five placeholders
     * bind in order.
     */
    private final static String QUERY_SQL = "SELECT b.name FROM\n" +
            "(SELECT "+TableConfig.Brand.CN_NAME+" as name, "+TableConfig.Brand.WEIGHT+
            " FROM brand where "+TableConfig.Brand.CN_NAME+" like ? or "+TableConfig.Brand.CN_NAME_PINYIN +
            " like ? or "+ TableConfig.Brand.CN_NAME_PINYIN_FIR_LETTER+" like ? \n" +
            "UNION\n" +
            "SELECT "+TableConfig.Brand.EN_NAME+" as name, "+TableConfig.Brand.WEIGHT+
            " FROM brand where "+TableConfig.Brand.EN_NAME+" like ? or "
            +TableConfig.Brand.EN_NAME_SHORT +" like ?\n" +
            ") b ORDER BY b.weight ASC";

    private BrandTableOperate(){
        db = DbManager.newInstances().getDataBase();
        mSimpleTableOperate = new SimpleTableOperate(db);
    }

    public static BrandTableOperate getInstance(){
        if(sInstance == null){
            sInstance = new BrandTableOperate();
        }
        return sInstance;
    }

    /**
     * Appends % so every column is matched by prefix; for "ab", all five arguments are "ab%".
     * SQLite's LIKE ignores ASCII case by default, and any % or _ inside the tag acts as a
     * wildcard.
     */
    public List<String> query(String tag){
        List<String> tags = new ArrayList<>();
        String sqlstr1 = tag+"%";
        String[] arg = new String[]{sqlstr1,sqlstr1,sqlstr1,sqlstr1,sqlstr1};
        Cursor cursor = db.rawQuery(QUERY_SQL, arg);
        // On an empty result the cursor is already past the last row, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // A failure reading one row is printed and that row is skipped; the cursor still
            // advances below.
            try {
                String content = cursor.getString(0);
                LogUtils.debug("content==="+content);
                tags.add(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.moveToNext();
        }
        cursor.close();
        return tags;
    }

    public void clearTableData(){
        db.execSQL(CLEAR_TABLE_SQL);
    }

    public void insert(Object entityObj){
        mSimpleTableOperate.insert(TableConfig.TABLE_BRAND,entityObj);
    }

    public void delete(String columnName, String tag){
        mSimpleTableOperate.delete(TableConfig.TABLE_BRAND,columnName,tag);
    }
}
