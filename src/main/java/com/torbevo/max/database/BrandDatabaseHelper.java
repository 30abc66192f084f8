/*
 * Opens max.db and owns the brand table's schema. Whenever the stored version differs from
 * DATABASE_VERSION, in either direction, the table is dropped and recreated empty. The saved
 * brand-list modify time is then reset to null and the sync time to 0.
 */
package com.torbevo.max.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbevo.max.service.AppPreferences;

public class BrandDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    static final String DATABASE_NAME = "max.db";

    public BrandDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // brandId is UNIQUE NOT NULL, so inserting a row whose brandId is missing or already
        // present fails; _id is the row id that MaxProvider.insert turns into a URI.
        db.execSQL("CREATE TABLE brand (_id INTEGER PRIMARY KEY,brandId integer UNIQUE NOT NULL, cnName verchar(20), cnNamePinyin verchar(20), cnNamePinyinFirstLetter verchar(10), enName verchar(20), enNameShort verchar(10), modifyTime verchar(20), createTime verchar(20), weight integer, logo text  );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS brand");
        onCreate(db);
        AppPreferences.saveBrandListModifyTime(null);
        AppPreferences.saveDbSyncTime(0l);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS brand");
        onCreate(db);
        AppPreferences.saveBrandListModifyTime(null);
        AppPreferences.saveDbSyncTime(0l);
    }
}
