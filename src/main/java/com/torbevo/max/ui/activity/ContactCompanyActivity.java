/*
 * Lets the user call or copy either company phone number. Both number views share the same kind of
 * tap listener, and it is given this activity. showCallConfirm shows phoneNumber and dialPhone
 * dials it, so the field must be set before either runs. A granted call permission opens the
 * confirm dialog, whose action listener also receives this activity. A long press opens a bottom
 * dialog with a single copy item tied to the pressed view.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

/**
 * The company's phone numbers. A tap asks for the call permission, confirms and dials; a long
 * press offers to copy the number.
 */
public class ContactCompanyActivity extends BaseToolbarActivity {

    /**
     * PermissionUtils asks for CALL_PHONE with this request code.
     */
    private static final int REQUEST_CALL_PHONE = 2;

    private TextView servicePhoneView;
    private TextView businessPhoneView;

    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_company);
        servicePhoneView = (TextView) findViewById(R.id.tv_service_phone);
        businessPhoneView = (TextView) findViewById(R.id.tv_business_phone);
        bindListeners(servicePhoneView);
        bindListeners(businessPhoneView);
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        return false;
    }

    private void bindListeners(TextView phoneView) {
        phoneView.setOnClickListener(new ContactCompanyItemClickListener(this));
        phoneView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyDialog(v);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    private void showCopyDialog(View phoneView) {
        // No dialog is shown while the activity is finishing, so none is attached to a closing
        // window.
        if (!isFinishing()) {
            new MaxDialog.Builder(this).setGravity(MaxDialog.DialogGravity.BOTTOM)
                    .setItems(-1, new String[] { getString(R.string.action_copy) })
                    .setItemListener(new ContactCompanyCopyDialogListener(this, phoneView))
                    .build().show();
        }
    }

    final void showCallConfirm() {
        if (!isFinishing()) {
            new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setNegativeText(R.string.action_cancel).setMessage(phoneNumber)
                    .setOnButtonClickListener(new ContactCompanyDialogActionListener(this)).build().show();
        }
    }

    final void dialPhone() {
        // ACTION_CALL places the call without the dialer asking first. This is why it needs
        // CALL_PHONE and why the confirm dialog comes before it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code opens the confirm dialog. A denial, or an empty
        // result from a cancelled request, does nothing.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCallConfirm();
        }
    }
}
