/*
 * Shows toasts on the application context through one reused Toast, builds cancelable MaxDialog
 * instances, and shows a centered toast with a custom layout. Every text overload ends in
 * showToast(CharSequence, int). The Context parameters of showShortToast and show are not used.
 */
package com.torbevo.max.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.R;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;

public class ToastUtils {
    /**
     * Shared across calls, so a new message updates the current toast's text and duration instead
     * of creating another one.
     */
    private static Toast toast;

    public static void showToast(CharSequence text, int duration) {
        if(toast == null){
            // Created lazily on the application context, so no Activity is retained.
            toast = Toast.makeText(MaxApplication.getInstance(), text, duration);
        }else{
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int textId) {
        showToast(MaxApplication.getInstance().getString(textId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int textId) {
        showToast(MaxApplication.getInstance().getString(textId), Toast.LENGTH_SHORT);
    }

    /**
     * context is ignored, and the shared application-context toast is used.
     */
    public static void showShortToast(Context context, String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int textId) {
        showToast(textId);
    }

    public static void show(Context context, String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * A cancelable dialog whose message comes from a string resource.
     */
    public static MaxDialog createMaxDialog(Context context, int messageResId) {
        return new MaxDialog.Builder(context)
                .setCancelable(true)
                .setMessageRes(messageResId)
                .build();
    }

    public static MaxDialog createMaxDialog(Context context, String message) {
        return new MaxDialog.Builder(context)
                .setCancelable(true)
                .setMessage(message)
                .build();
    }

    public static void showCustomToast(Context context, String content) {
        if (context == null) {
            return;
        }
        // A fresh Toast is made for each call, not the shared one, so it can carry its own view
        // and position.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_user_difine_tip, null); //填充布局
        TextView message = (TextView) view.findViewById(R.id.tv_toast_tip); //设置布局中的TextView显示的文本
        // Centered and shifted 150 px down; Toast offsets are in pixels, not dp.
        toast.setGravity(Gravity.CENTER, 0, 150); //Toast显示的位置，居中并向下偏移
        toast.setDuration(Toast.LENGTH_SHORT); //Toast显示的时长
        toast.setView(view); //Toast 所要显示的View
        message.setText(content);
        toast.show();
    }

}
