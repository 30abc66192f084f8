/*
 * Serves the brand table through three URI shapes. brand/<keyword> is a prefix search over the
 * name columns, brand allows plain queries, inserts, deletes and bulk inserts, and sorted_brand
 * returns one merged, alphabetised name list. Each request is routed by URI_MATCHER to a code,
 * then run on the database opened lazily by the BrandDatabaseHelper created in onCreate. Writes
 * notify observers of the request URI, and returned cursors register on their URI so they hear
 * those changes; update does nothing and returns 0.
 */
package com.torbevo.max.database;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torbevo.max.database.BrandContract.BrandColumns;

public class MaxProvider extends ContentProvider{

    static final int CODE_BRAND_ID = 100;
    static final int CODE_BRAND = 101;
    static final int CODE_SORTED_BRAND = 102;

    /**
     * Built once when the class loads and shared by query, getType, insert, delete and bulkInsert.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    private BrandDatabaseHelper dbHelper;

    static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = BrandContract.AUTHORITY;

        //e.g. content://com.torbevo.max/brand/<keyword>
        matcher.addURI(authority, BrandContract.PATH_BRAND + "/*", CODE_BRAND_ID);
        //e.g. content://com.torbevo.max/brand
        matcher.addURI(authority, BrandContract.PATH_BRAND, CODE_BRAND);
        //e.g. content://com.torbevo.max/sorted_brand
        matcher.addURI(authority, BrandContract.PATH_SORTED_BRAND, CODE_SORTED_BRAND);
        return matcher;
    }

    private SQLiteDatabase openReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        // "open_database" only forces the helper to open the database, creating or upgrading it as
        // needed, without running a query; any other method name goes to the default
        // ContentProvider.call.
        if (method.equals("open_database")) {
            openReadableDatabase();
            return null;
        } else {
            return super.call(method, arg, extras);
        }
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database file is opened on the first getReadableDatabase
        // or getWritableDatabase call.
        dbHelper = new BrandDatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor retCursor;
        switch (URI_MATCHER.match(uri)) {
            //keyword based brand query
            case CODE_BRAND_ID:
                retCursor = queryBrandsByKeyword(uri);
                break;
            case CODE_BRAND:
                final SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Projection, selection, arguments and sort order are passed straight through from
                // the caller.
                retCursor = db.query(BrandColumns.TABLE_NAME,projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case CODE_SORTED_BRAND:
                retCursor = querySortedBrands();
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Lets the change notifications sent by insert, delete and bulkInsert on the same URI
        // reach this cursor's observers.
        if (getContext() != null) {
            retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return retCursor;
    }

    private Cursor queryBrandsByKeyword(Uri uri) {
        // The trailing % makes each LIKE a prefix match: keyword "ab" becomes "ab%" and matches
        // rows where any of the five name columns starts with "ab", case-insensitively for ASCII
        // under SQLite's default LIKE.
        String keyword = BrandColumns.getKeywordFromUri(uri) + "%";

        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(BrandColumns.COLUMN_EN_NAME).append(", ");
        sql.append(BrandColumns.COLUMN_CN_NAME).append(", ");
        sql.append(BrandColumns.COLUMN_LOGO).append(", ");
        sql.append(BrandColumns.COLUMN_WEIGHT)
                .append(" FROM brand")
                .append(" where ");
        sql.append(BrandColumns.COLUMN_CN_NAME)
                .append(" like ? or ");
        sql.append(BrandColumns.COLUMN_CN_NAME_PINYIN)
                .append(" like ? or ");
        sql.append(BrandColumns.COLUMN_CN_NAME_PINYIN_FIRST_LETTER).append(" like ? or\n");
        sql.append(BrandColumns.COLUMN_EN_NAME)
                .append(" like ? or ");
        sql.append(BrandColumns.COLUMN_EN_NAME_SHORT)
                .append(" like ?\n")
                .append("ORDER BY ")
                .append(BrandColumns.COLUMN_WEIGHT)
        .append(" ASC");

        // The same keyword is bound once for each of the five placeholders, so the user text never
        // becomes part of the SQL string.
        return dbHelper.getReadableDatabase().rawQuery(sql.toString(), new String[]{keyword, keyword, keyword, keyword, keyword});
    }

    /**
     * Rows with an empty enName contribute cnName, keyed by its pinyin. The second branch gives
     * every row its enName as both name and key, then rows with an empty key are dropped and the
     * rest sorted by uppercased key. A brand with enName "Apple" appears only as ("Apple",
     * "Apple"); one with enName "" appears once under its pinyin. A NULL enName passes neither
     * filter, so that brand is left out. UNION also removes duplicate name, letters and logo
     * triples.
     */
    private Cursor querySortedBrands() {
        StringBuilder sql = new StringBuilder("select b.name, b.letters, b.logo from\n");
        sql.append("(SELECT cnName as name, cnNamePinyin as letters, logo FROM brand where enName = '' \n");
        sql.append("union\n");
        sql.append("SELECT enName as name, enName as letters, logo FROM brand ) b where b.letters != ''");
        sql.append(" order by upper(b.letters) asc");
        return dbHelper.getReadableDatabase().rawQuery(sql.toString(), null);
    }

    @Override
    public
    @Nullable
    String getType(@NonNull Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case CODE_BRAND_ID:
            case CODE_BRAND:
            case CODE_SORTED_BRAND:
                // All three paths report the same directory MIME type, including the keyword
                // search, which can also return many rows.
                return BrandColumns.CONTENT_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case CODE_BRAND:
            {
                // SQLiteDatabase.insert returns the new row id, or -1 on failure such as a
                // duplicate brandId; the returned URI is brand/<_id>.
                long _id = db.insert(BrandColumns.TABLE_NAME, null, values);
                if (_id > 0) {
                    Uri returnUri = BrandColumns.buildUriForId(_id);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                    return returnUri;
                } else {
                    throw new android.database.SQLException("Failed to insert row into " + uri);
                }
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        if (selection == null) {
            // A where clause of "1" deletes every row while still letting SQLiteDatabase.delete
            // report how many rows were removed.
            selection = "1";
        }
        int rowsDeleted;
        switch (match) {
            case CODE_BRAND:
                rowsDeleted = db.delete(BrandColumns.TABLE_NAME, selection, selectionArgs);
                // Observers are notified only when at least one row was actually removed.
                if (rowsDeleted != 0 && getContext() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return rowsDeleted;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsInsert = 0;

        switch (URI_MATCHER.match(uri)) {
            case CODE_BRAND:
            {
                // All inserts run in one transaction and commit together. A row that fails, for
                // example on a duplicate brandId, returns -1 and is skipped rather than aborting
                // the batch, so the count can be lower than values.length.
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        if (db.insert(BrandColumns.TABLE_NAME, null, value) != -1L) {
                            rowsInsert++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // Observers are notified even when no row was inserted.
                if (getContext() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            }
            default: {
                // The default implementation calls insert for each value, which throws
                // UnsupportedOperationException for any non-brand URI unless values is empty.
                rowsInsert = super.bulkInsert(uri, values);
                break;
            }
        }

        return rowsInsert;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void shutdown() {
        // Closes the helper's database connection before the platform shutdown runs.
        dbHelper.close();
        super.shutdown();
    }
}
