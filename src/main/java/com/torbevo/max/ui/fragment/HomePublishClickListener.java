/*
 * Decides what the home publish button does: logged-out users go to login, while logged-in users
 * either get a bottom dialog choosing between a new post and their saved draft, or go straight to
 * the album picker. The dialog's choice is handled by HomePublishDialogListener, which reaches the
 * fragment back through this listener's fragment field.
 */
package com.torbevo.max.ui.fragment;

import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.activity.AlbumActivity;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.AnalyticsHelper;

class HomePublishClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomePublishClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the fragment is detached are ignored, since each branch needs its activity.
        if (this.fragment.isAdded()) {
            if (UserSessionManager.getInstance(this.fragment.getActivity()).isLoggedIn()) {
                AnalyticsHelper.recordEvent(this.fragment.getActivity(), "event_id_pub_camera_click");
                // A saved draft exists: let the user choose between a new post and the draft
                if (FeedDraftManager.getInstance().hasDraft(this.fragment.getActivity())) {
                    MaxDialog dialog = new MaxDialog.Builder(this.fragment.getActivity())
                        .setItems(0, new String[]{
                            this.fragment.getString(R.string.dialog_action_pub_new),
                            this.fragment.getString(R.string.dialog_action_edit_old)
                        }).setItemCallback(new HomePublishDialogListener(this))
                        .setMessage(R.string.dialog_open_draft_tip)
                        .setGravity(MaxDialog.DialogGravity.BOTTOM).build();
                    // isAdded() is checked again after building; if it fails, nothing shows and the
                    // album stays closed.
                    if (this.fragment.isAdded()) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                // Request code 1 matches the one used when the dialog's new-post item is chosen.
                AlbumActivity.startForResult(this.fragment.getActivity(), 1);
                return;
            }
            // Reached only when the session is not logged in.
            LoginActivity.launch(this.fragment.getActivity());
        }
    }
}
