/*
 * Wraps the input method and clipboard system services. It shows, hides and probes the soft
 * keyboard for an EditText, and it writes, reads and blanks plain-text clip data for a Context.
 * showSoftInput, hideSoftInput and isSoftInputShown are plain aliases for showKeyboard,
 * hideKeyboard and isKeyboardActive.
 */
package com.torbevo.max.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

    public static void showKeyboard(EditText editText) {
        // The field is made focusable and focused first, because the input method only serves the
        // view that holds input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // This works through the field's window token. Before the view is attached to a window
        // that token is null, and nothing is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        showKeyboard(editText);
    }

    public static void hideSoftInput(EditText editText) {
        hideKeyboard(editText);
    }

    public static boolean isSoftInputShown(EditText editText) {
        return isKeyboardActive(editText);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the whole primary clip with one unlabelled plain-text item.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Returns the text of the item at index in the primary clip. It returns an empty string when
     * there is no clip, the clip is not plain text, index is at or past the item count, or the
     * item has no text.
     */
    public static CharSequence getClipboardText(Context context, int index) {
        CharSequence result = "";
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                && clipboardManager.getPrimaryClip().getItemCount() > index) {
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(index).getText();
            result = text == null ? "" : text;
        }

        return result;

    }

    /**
     * Checks the same three conditions as getClipboardText. It then replaces the whole primary
     * clip with empty text, rather than removing only the item at index.
     */
    public static void clearClipboardItem(Context context, int index) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                && clipboardManager.getPrimaryClip().getItemCount() > index) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }

    }

    /**
     * isActive(view) reports whether this view is the one the input method is currently serving.
     * That is not the same as whether the keyboard is visible.
     */
    public static boolean isKeyboardActive(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager.isActive(editText);
    }

}
