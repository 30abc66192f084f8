/*
 * Click handler for one ZanListAdapter row. It keeps the adapter and the position bound at that
 * time. On a click it puts that user's id under "user_id" in a Bundle and asks the hosting
 * ZanListActivity to open UserPageActivity.
 */
package com.torbevo.max.adapter;

import android.os.Bundle;
import android.view.View;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.ui.activity.ZanListActivity;

class ZanListUserClickListener implements View.OnClickListener
{
    final ZanListAdapter adapter;
    final int position;

    ZanListUserClickListener(ZanListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Bundle b = new Bundle();
        // The position is the one from bind time, read against the adapter's current list. The
        // cast that follows requires the adapter's context to be a ZanListActivity.
        b.putLong("user_id", ((UserEntity) adapter.users.get(position)).getUserId());
        ((ZanListActivity) adapter.context).openActivity(UserPageActivity.class, b);
    }
}
