/*
 * Watches the SMS content provider. On each change it reads the newest inbox message and posts its
 * first run of four digits to the given Handler, as a Message with what set to WHAT_SMS_CODE and
 * the digits as obj. It registers itself in the constructor on the same Handler it delivers to, so
 * onChange runs on that Handler's thread. unregisterObserver stops the notifications.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {

    /**
     * The Message.what value for posted codes, so the handler can tell them apart from its other
     * messages.
     */
    public static final int WHAT_SMS_CODE = 1001;
    private Context context;
    private Handler handler;
    private static final String SMS_URI = "content://sms";
    private static final String SMS_RAW_URI = "content://sms/raw";
    private static final String SMS_INBOX_URI = "content://sms/inbox";
    private static final String BODY_COLUMN = "body";

    public SmsCodeObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
        // The observer is live as soon as construction finishes.
        registerObserver();
    }

    private void registerObserver() {
        Uri uri = Uri.parse(SMS_URI);
        if (context != null) {
            // notifyForDescendants is true, so changes under sub-paths such as inbox or raw also
            // arrive here.
            context.getContentResolver().registerContentObserver(uri, true, this);
        }
    }

    public void unregisterObserver() {
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(this);
        }
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Does nothing without the READ_SMS permission, and ignores notifications for the raw URI.
        if (PermissionUtils.checkPermission(context, "android.permission.READ_SMS")
                && !uri.toString().equals(SMS_RAW_URI)) {
            Uri inboxUri = Uri.parse(SMS_INBOX_URI);
            // Sorting by date descending makes moveToFirst land on the latest inbox message.
            Cursor cursor = context.getContentResolver().query(inboxUri, null, null, null, "date desc");
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String body = cursor.getString(cursor.getColumnIndex(BODY_COLUMN));
                        if (body != null) {
                            //正则表达式提取验证码
                            Pattern pattern = Pattern.compile("(\\d{4})");
                            Matcher matcher = pattern.matcher(body);
                            if (matcher.find()) {
                                String string = matcher.group(0);
                                Message.obtain(handler, WHAT_SMS_CODE, string).sendToTarget();
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // The row could not be read; no code is posted for this change.
                } finally {
                    // The cursor is closed on every path, including after a caught exception.
                    cursor.close();
                }
            }
        }
    }

}
