/*
 * Builds an AlertDialog from options gathered in a nested builder. The constructor sets up the
 * message, button texts, cancelability and the item list once, while the builder itself stays
 * referenced and its listener fields are read only when a button or item is tapped. Button taps
 * arrive through the dialog's own onClick, and item taps through onItemClick on a ListView it
 * creates. Each is forwarded to the builder's callbacks with a DialogAction or the tapped text. A
 * bottom dialog gets its gravity in the constructor and its width in onCreate.
 */
package com.torbevo.max.ui.widget.maxdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The app's common dialog: a message with up to two buttons, or a list of items under an optional
 * header text. Built with {@link Builder}. A button or item tap also closes the dialog.
 */
public class MaxDialog extends AlertDialog implements DialogInterface.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Tells a button callback which of the two buttons was tapped; only these two buttons are ever
     * set on the dialog.
     */
    public enum DialogAction {
        POSITIVE,
        NEGATIVE
    }

    /**
     * CENTER leaves the window where AlertDialog puts it; BOTTOM moves it down and widens it.
     */
    public enum DialogGravity {
        CENTER,
        BOTTOM
    }

    /**
     * This and ButtonCallback have the same method shape, so a lambda or null passed to an
     * overloaded setter that takes either needs a cast to pick one.
     */
    public interface ButtonClickListener {
        void onButtonClick(@NonNull MaxDialog dialog, @NonNull DialogAction which);
    }

    public interface ButtonCallback {
        void onClick(@NonNull MaxDialog dialog, @NonNull DialogAction which);
    }

    /**
     * position indexes the builder's items array, and text is the entry at that index.
     */
    public interface DialogItemCallback {
        void onItemClick(MaxDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * Kept for the dialog's lifetime: listener and callback fields changed on the builder after
     * build() still apply to later taps, while the message, button texts and list adapter were set
     * once in the constructor.
     */
    final Builder builder;

    protected MaxDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        // Each part is optional; a null field leaves that part out, so a builder with only items
        // gives a list dialog with no message or buttons.
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            // The dialog itself listens to both buttons, so onClick tells them apart by which.
            setButton(BUTTON_POSITIVE, builder.positiveText, this);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, this);
        }
        if (builder.items != null) {
            ListView listView = new ListView(builder.context);
            // The adapter gets the same array that onItemClick indexes, so list positions and
            // array indexes match one for one.
            listView.setAdapter(new DialogItemAdapter(builder.context, builder.items, builder.highlightIndex));
            listView.setOnItemClickListener(this);
            setView(listView);
        }
        // Only the gravity is set here; the width is set later in onCreate.
        if (builder.gravity == DialogGravity.BOTTOM) {
            // A bottom sheet spans the full width of the screen.
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder.gravity == DialogGravity.BOTTOM) {
            // Runs after super.onCreate, so this size is set once the dialog's content is
            // installed; the height still follows the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the text shown above the buttons or the items. Call it before the dialog is first shown.
     */
    public void setContent(int contentRes) {
        // Reads the string resource now through the dialog's context and replaces any message
        // given to the builder.
        setMessage(getContext().getText(contentRes));
    }

    /**
     * Same effect as setContent: the header above a list and the message above buttons are one
     * text.
     */
    public void setHeaderText(int textRes) {
        setContent(textRes);
    }

    /**
     * Also the same effect as setContent.
     */
    public void setTip(int tipRes) {
        setContent(tipRes);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When both a positive listener and a positive callback are set, both run, the listener
        // first; with neither, nothing more happens.
        if (which == BUTTON_POSITIVE) {
            if (builder.positiveListener != null) {
                builder.positiveListener.onButtonClick(this, DialogAction.POSITIVE);
            }
            if (builder.positiveCallback != null) {
                builder.positiveCallback.onClick(this, DialogAction.POSITIVE);
            }
        } else if (which == BUTTON_NEGATIVE) {
            // Negative taps reach only the listener; no callback of the other type is kept for
            // this button.
            if (builder.negativeListener != null) {
                builder.negativeListener.onButtonClick(this, DialogAction.NEGATIVE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before the callback runs; with no callback the tap only closes the dialog.
        dismiss();
        if (builder.itemCallback != null) {
            // builder.items is read at tap time, so the text matches the tapped row only while it
            // is the array the list was built from.
            builder.itemCallback.onItemClick(this, view, position, builder.items[position]);
        }
    }

    /**
     * Several setters share one effect under different names: every content and message setter sets
     * the same text, and every positive listener setter sets the positive button's callback.
     */
    public static class Builder {

        final Context context;
        /**
         * Every message and content setter of the builder writes only this field.
         */
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        /**
         * Non-null turns the dialog into a list dialog.
         */
        CharSequence[] items;
        /**
         * Index of the item drawn in the accent colour, or -1 for none.
         */
        int highlightIndex = -1;
        DialogGravity gravity = DialogGravity.CENTER;
        boolean cancelable = true;
        /**
         * The positive button has two separate slots, one per interface, and the negative button
         * has one.
         */
        ButtonClickListener positiveListener;
        ButtonCallback positiveCallback;
        ButtonClickListener negativeListener;
        DialogItemCallback itemCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The int overloads below resolve the resource at once with the builder's context, so the
         * dialog receives the text, not the id.
         */
        public Builder setMessage(CharSequence message) {
            this.content = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getText(messageRes));
        }

        public Builder setMessageRes(int messageRes) {
            return setMessage(messageRes);
        }

        public Builder setContent(int contentRes) {
            return setMessage(contentRes);
        }

        public Builder setContentText(int contentRes) {
            return setMessage(contentRes);
        }

        public Builder content(int contentRes) {
            return setMessage(contentRes);
        }

        /**
         * Resolved now; setPositiveButton, positiveText and setSingleButtonText all end here.
         */
        public Builder setPositiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder setPositiveButton(int textRes) {
            return setPositiveText(textRes);
        }

        public Builder positiveText(int textRes) {
            return setPositiveText(textRes);
        }

        /**
         * A dialog with only this button: no negative text is set here.
         */
        public Builder setSingleButtonText(int textRes) {
            return setPositiveText(textRes);
        }

        /**
         * Without a negative text the dialog shows no negative button, whatever negative listener
         * is set.
         */
        public Builder setNegativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder setNegativeButton(int textRes) {
            return setNegativeText(textRes);
        }

        public Builder negativeText(int textRes) {
            return setNegativeText(textRes);
        }

        /**
         * A null value is stored as given; it never equals BOTTOM, so the window is then placed as
         * for CENTER.
         */
        public Builder setGravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder gravity(DialogGravity gravity) {
            return setGravity(gravity);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setItems(CharSequence[] items) {
            // Resets highlightIndex to -1, so calling this after setItems(2, items) drops the
            // highlight.
            return setItems(-1, items);
        }

        /**
         * @param highlightIndex the item drawn in the accent colour, or -1 for none
         */
        public Builder setItems(int highlightIndex, CharSequence[] items) {
            // Any index outside 0 to items.length - 1, such as -1, matches no row, so no row is
            // highlighted.
            this.highlightIndex = highlightIndex;
            this.items = items;
            return this;
        }

        public Builder items(CharSequence[] items) {
            return setItems(items);
        }

        public Builder items(int highlightIndex, CharSequence[] items) {
            return setItems(highlightIndex, items);
        }

        /**
         * All five item setters store into this one slot, so the last call wins.
         */
        public Builder setItemCallback(DialogItemCallback callback) {
            this.itemCallback = callback;
            return this;
        }

        public Builder setItemListener(DialogItemCallback callback) {
            return setItemCallback(callback);
        }

        public Builder itemsCallback(DialogItemCallback callback) {
            return setItemCallback(callback);
        }

        public Builder setListener(DialogItemCallback callback) {
            return setItemCallback(callback);
        }

        public Builder setOnActionListener(DialogItemCallback callback) {
            return setItemCallback(callback);
        }

        public Builder setOnButtonClickListener(ButtonClickListener listener) {
            // Sets only positiveListener; the ButtonCallback overload below sets positiveCallback,
            // so one of each can be set and both fire on the positive button.
            this.positiveListener = listener;
            return this;
        }

        public Builder setOnButtonClickListener(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder setButtonClickListener(ButtonClickListener listener) {
            return setOnButtonClickListener(listener);
        }

        public Builder setButtonClickListener(ButtonCallback callback) {
            return setOnButtonClickListener(callback);
        }

        public Builder onPositive(ButtonClickListener listener) {
            return setOnButtonClickListener(listener);
        }

        public Builder onPositive(ButtonCallback callback) {
            return setOnButtonClickListener(callback);
        }

        /**
         * Overloaded with setListener(DialogItemCallback): a two-parameter lambda resolves here
         * and a four-parameter one to the item slot.
         */
        public Builder setListener(ButtonClickListener listener) {
            return setOnButtonClickListener(listener);
        }

        public Builder setOnActionListener(ButtonClickListener listener) {
            return setOnButtonClickListener(listener);
        }

        public Builder setActionListener(ButtonClickListener listener) {
            return setOnButtonClickListener(listener);
        }

        public Builder callback(ButtonClickListener listener) {
            return setOnButtonClickListener(listener);
        }

        /**
         * The only slot for the negative button; setOnNegativeListener writes here too.
         */
        public Builder setNegativeListener(ButtonClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnNegativeListener(ButtonClickListener listener) {
            return setNegativeListener(listener);
        }

        public MaxDialog build() {
            // Each call makes a new dialog over this same builder, so every dialog built from it
            // sees its later listener changes.
            return new MaxDialog(this);
        }
    }
}
