/*
 * Switches a TextView follow button between its unfollowed and followed looks, and sets a left or
 * top icon on it. Each state sets the label from string resources, the selected flag and the
 * horizontal padding, with dp converted to pixels by ScreenUtils.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.torbevo.max.R;

public class FollowButtonUtils {

    /**
     * 设置未关注状态
     */
    public static void setFollowState(TextView followBtn, Context context) {
        followBtn.setText(context.getResources().getString(R.string.action_follow));
        followBtn.setSelected(false);
        // The unfollowed state gets 14dp of side padding and the followed state gets 8dp. Vertical
        // padding is set to zero in both.
        followBtn.setPadding(ScreenUtils.dp2px(14.0F), 0, ScreenUtils.dp2px(14.0F), 0);
    }

    /**
     * 设置已关注状态
     */
    public static void setFollowedState(TextView followBtn, Context context) {
        followBtn.setText(context.getResources().getString(R.string.action_had_follow));
        followBtn.setSelected(true);
        followBtn.setPadding(ScreenUtils.dp2px(8.0F), 0, ScreenUtils.dp2px(8.0F), 0);
    }

    /**
     * 设置drawableLeft
     */
    public static void setLeftDrawable(int resId, TextView followBtn, Context context){
        // Calling setBounds is needed because setCompoundDrawables, unlike the IntrinsicBounds
        // variant, draws nothing for a drawable without bounds. The top, right and bottom
        // drawables are cleared to null.
        Drawable myDrawable = context.getResources().getDrawable(resId);
        myDrawable.setBounds(0, 0,myDrawable.getMinimumWidth(),myDrawable.getMinimumHeight());
        followBtn.setCompoundDrawables(myDrawable,null,null,null);
    }

    /**
     * 设置drawableTop
     */
    public static void setTopDrawable(int resId, TextView followBtn, Context context){
        // Intrinsic bounds are applied automatically, so no setBounds call is needed. The left,
        // right and bottom drawables are cleared.
        followBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                context.getResources().getDrawable(resId), null, null);
    }
}
