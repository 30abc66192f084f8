package com.torbevo.max.utils;

import android.content.Context;

/**
 * Process-wide holder for the notice screens, kept on the application context.
 */
public class MessageManager {

    private static MessageManager instance;

    private final Context context;

    private MessageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager(context);
        }
        return instance;
    }
}
