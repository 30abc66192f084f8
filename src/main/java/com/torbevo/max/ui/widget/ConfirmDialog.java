/*
 * Builds a message dialog from the dialog_confirm_cancel layout and sends both button taps to one
 * click handler, the dialog itself. The listeners are plain fields, read only when a tap arrives,
 * so setters called after showDialog still take effect.
 */
package com.torbevo.max.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;

/**
 * 确认对话框：一条消息，取消和确定两个按钮
 * <p>
 * Either button closes the dialog first, then runs its listener. Without a positive listener the
 * confirm button calls the OnConfirmListener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmListener {
        void onClick();
    }

    private TextView cancelView;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context, String message) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_cancel, null);
        ((TextView) view.findViewById(R.id.tv_confirm_message)).setText(message);
        // Kept so onClick can tell the cancel button apart by identity; every other clicked view
        // is handled as the confirm button.
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        setContentView(view);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == cancelView) {
            // A cancel tap with no negative listener just closes the dialog.
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
        } else if (positiveListener != null) {
            positiveListener.onClick(v);
        } else if (confirmListener != null) {
            confirmListener.onClick();
        }
    }
}
