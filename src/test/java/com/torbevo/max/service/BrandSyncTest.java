/*
 * Starts the splash activity against the test server and reads the brands back through the app's
 * ContentResolver. names queries the provider with a keyword path and collects the English-name
 * column, so assertions compare list strings such as "[UNIQLO]". The test waits on the "youyi"
 * query because the sync finishes in the background and that query stays empty until rows exist.
 */
package com.torbevo.max.service;

import android.content.ContentResolver;
import android.database.Cursor;

import com.torbevo.max.TestServer;
import com.torbevo.max.database.BrandContract.BrandColumns;
import com.torbevo.max.ui.activity.StartActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrandSyncTest {

    /** The splash syncs the server's brand dictionary into the local DB, where the provider finds brands by pinyin, initials or English prefix and lists them sorted. */
    @Test
    public void splashSyncsBrandsAndTheProviderSearchesThem() throws Exception {
        TestServer.SERVER.baseUrl();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Grants the permissions the splash has asked for by the end of setup.
        TestServer.grantAskedPermissions(splash);
        ContentResolver resolver = splash.getContentResolver();
        TestServer.idleUntil(() -> names(resolver, "youyi").size() > 0);

        assertEquals("[UNIQLO]", names(resolver, "youyi").toString());
        assertEquals("[Ochirly]", names(resolver, "O").toString());
        assertEquals("[MUJI]", names(resolver, "muj").toString());
        // A non-null last-modify time in AppPreferences shows the sync ran to the point of
        // recording it.
        assertTrue(AppPreferences.getLastBrandModifyTime() != null);
        Cursor sorted = resolver.query(BrandColumns.buildSortedUri(), null, null, null, null);
        // The sorted URI returns all 10 brands; note the first row is read from the "name" column,
        // not COLUMN_EN_NAME.
        assertEquals(10, sorted.getCount());
        sorted.moveToFirst();
        assertEquals("H&M", sorted.getString(sorted.getColumnIndex("name")));
        sorted.close();
    }

    /**
     * The keyword becomes a path segment of the query URI; a cursor with no rows gives an empty
     * list, and the cursor is closed before returning.
     */
    private static List<String> names(ContentResolver resolver, String keyword) {
        List<String> names = new ArrayList<>();
        Cursor cursor = resolver.query(BrandColumns.buildUriForPath(keyword), null, null, null, null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex(BrandColumns.COLUMN_EN_NAME)));
        }
        cursor.close();
        return names;
    }
}
