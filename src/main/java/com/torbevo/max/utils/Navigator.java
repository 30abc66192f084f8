package com.torbevo.max.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Navigator {

    /**
     * Opens clazz with no extras; from a non-activity context it starts a new task.
     */
    public static void startActivity(Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
