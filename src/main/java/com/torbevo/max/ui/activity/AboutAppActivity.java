/*
 * Shows the about screen: a label with the app version name from DeviceInfo, and an agreement text
 * that opens through OpenAgreementClickListener. initViews must run before setupListeners, because
 * the listener attaches to the view that initViews finds.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.utils.DeviceInfo;

public class AboutAppActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        initViews();
        setupListeners();
    }

    Context context;
    private TextView agreementView;

    /**
     * Returning false claims no menu items for this screen.
     */
    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    private void initViews() {
        context = this;
        agreementView = (TextView) findViewById(R.id.tv_app_agreement);
        TextView nameLabel = (TextView) findViewById(R.id.tv_version_name);
        // The version label is filled only when the layout contains it; the agreement view gets no
        // such check.
        if (nameLabel != null) {
            nameLabel.setText(getString(R.string.label_prefix_version_name,
                    DeviceInfo.getVersionName(context)));
        }
    }

    private void setupListeners() {
        agreementView.setOnClickListener(new OpenAgreementClickListener(this));
    }
}
