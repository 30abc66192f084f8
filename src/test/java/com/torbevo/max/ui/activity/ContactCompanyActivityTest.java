/*
 * Drives the contact screen as a user reaches it: the settings screen's contact row starts it, and
 * the test builds it from the intent that row launched. Tapping the business number must first
 * request the call permission. Only after the grant is fed back and the confirm dialog is accepted
 * does an ACTION_CALL intent with a tel: URI appear. A long press on the service number opens a
 * list dialog whose first item copies that number to the clipboard.
 */
package com.torbevo.max.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactCompanyActivityTest {

    /** From the settings, a number is dialled once calls are allowed and confirmed; a long press copies it. */
    @Test
    public void dialsAndCopiesTheNumbers() {
        TestServer.SERVER.baseUrl();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_contact_us).performClick();
        // Building from the intent the settings screen started, rather than a bare one, gives the
        // contact screen whatever extras its opener sets.
        ContactCompanyActivity contact = Robolectric.buildActivity(ContactCompanyActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        contact.findViewById(R.id.tv_business_phone).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(contact).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(contact).getNextStartedActivity(); // the system's permission screen
        // Robolectric shows no real permission dialog, so the grant is made on the application's
        // shadow and the result callback is then called by hand with the request code the activity
        // chose.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("010-0000-0000", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains tasks queued on the main looper by the click, so any activity start they post is
        // recorded before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-0000-0000", call.getDataString());

        contact.findViewById(R.id.tv_service_phone).performLongClick();
        // The long-press dialog keeps its list inside the appcompat custom panel, so that panel's
        // first child is taken as the ListView; clicking item 0 is what copies the number, as the
        // clipboard check shows.
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        shadowOf(items).performItemClick(0);
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
