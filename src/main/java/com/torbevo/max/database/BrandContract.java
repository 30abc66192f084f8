/*
 * Central definitions for the brand content provider: the authority, the base and per-path content
 * URIs, the directory MIME type, the table name and column names, plus helpers that build and
 * parse URIs. MaxProvider matches incoming URIs against these paths and reads the keyword back out
 * with getKeywordFromUri.
 */
package com.torbevo.max.database;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;

public class BrandContract {
    public static final String AUTHORITY = "com.torbevo.max";
    public static final String PATH_BRAND = "brand";
    public static final String PATH_SORTED_BRAND = "sorted_brand";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final class BrandColumns implements BaseColumns {

        public static final Uri CONTENT_URI = BrandContract.CONTENT_URI.buildUpon().appendPath(PATH_BRAND).build();
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + AUTHORITY + "/" + PATH_BRAND;

        public static final String TABLE_NAME = PATH_BRAND;

        public static final String COLUMN_BRAND_ID = "brandId";
        public static final String COLUMN_CN_NAME = "cnName";
        public static final String COLUMN_CN_NAME_PINYIN = "cnNamePinyin";
        public static final String COLUMN_CN_NAME_PINYIN_FIRST_LETTER = "cnNamePinyinFirstLetter";
        public static final String COLUMN_EN_NAME = "enName";
        public static final String COLUMN_EN_NAME_SHORT = "enNameShort";
        public static final String COLUMN_CREATE_TIME = "createTime";
        public static final String COLUMN_MODIFY_TIME = "modifyTime";
        public static final String COLUMN_WEIGHT = "weight";
        public static final String COLUMN_LOGO = "logo";

        public static Uri buildUriForId(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static Uri buildUriForPath(@NonNull String path) {
            return BrandColumns.CONTENT_URI.buildUpon().appendPath(path).build();
        }

        public static Uri buildSortedUri() {
            return BrandContract.CONTENT_URI.buildUpon().appendPath(PATH_SORTED_BRAND).build();
        }

        public static String getKeywordFromUri(Uri uri) {
            // Segment 0 is "brand" and segment 1 is the keyword; a URI with fewer than two
            // segments throws IndexOutOfBoundsException.
            return uri.getPathSegments().get(1);
        }
    }
}
