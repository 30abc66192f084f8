/*
 * Keeps string values as files under a disk_cache subfolder of the app cache, one file per key,
 * each named by the key's UTF-8 bytes in hex. One shared instance, built from the application
 * context, runs reads, writes and removals under its own lock. getObject reads the string, then
 * parses it as JSON.
 */
package com.torbevo.max.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Strings kept as files in the cache folder, one per key; clearing the cache removes them.
 */
public class DiskCacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static DiskCacheManager instance;

    private final File dir;

    private DiskCacheManager(Context context) {
        // The application context keeps the long-lived singleton from holding on to an activity.
        dir = new File(context.getApplicationContext().getCacheDir(), "disk_cache");
    }

    public static synchronized DiskCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCacheManager(context);
        }
        return instance;
    }

    /**
     * null when nothing is stored under key or it cannot be read.
     */
    public synchronized String getString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length when read; the loop refills because read
            // may return fewer bytes, and it stops early if the file ends sooner.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * A null value removes the key.
     */
    public synchronized void putString(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is made on first write, since emptying the cache folder deletes it along with
        // its contents.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            LogUtils.logError(e.getMessage());
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * The stored JSON read as clazz; null when absent or not parsable.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        return JsonUtils.fromJson(getString(key), clazz);
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    private File fileOf(String key) {
        StringBuilder name = new StringBuilder();
        // Example: key "ab" becomes the file name 6162; hex limits names to 0-9 and a-f and maps
        // distinct keys to distinct names.
        for (byte b : key.getBytes(UTF_8)) {
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(dir, name.toString());
    }
}
