/*
 * Opens a database file with a fixed name at version 1 through one lazily built, synchronized
 * helper instance. When the file is first created, onCreate builds the brand table, whose column
 * names match the TableConfig.Brand constants; onUpgrade does nothing.
 */
package com.torbevo.max.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "max_lable.db";
    private static final int DB_VISION = 1;
    private static MySQLiteOpenHelper helper;

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 获取单例对象
     * @param context  上下文环境
     */
    public static synchronized MySQLiteOpenHelper getInstance(Context context){
        // The first context passed in is kept; contexts given on later calls are ignored.
        if(helper == null){
            helper = new MySQLiteOpenHelper(context);
        }
        return helper;
    }
    /**
     * 传递 数据库默认名称和 默认版本号
     */
    private MySQLiteOpenHelper(Context context) {
        this(context, DB_NAME, null, DB_VISION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created, and "if not exists" avoids an error if the
        // table is already there. SQLite gives the verchar columns text affinity and ignores their
        // lengths.
        db.execSQL("create table if not exists brand(" +
                "brandId integer not null ," +
                "cnName verchar(20)," +
                "cnNamePinyin verchar(20),"+
                "cnNamePinyinFirstLetter verchar(10),"+
                "enName verchar(20),"+
                "enNameShort verchar(10), "+
                "modifyTime verchar(20),"+
                "createTime verchar(20),"+
                "weight integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
