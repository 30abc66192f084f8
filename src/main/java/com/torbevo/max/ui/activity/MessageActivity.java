/*
 * A plain toolbar screen that shows the message layout, started through start(Context).
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.torbevo.max.R;

public class MessageActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_message);
    }

    /**
     * No menu items are handled here.
     */
    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }
}
