/*
 * Text checks where isBlank also treats whitespace as blank, but isNotEmpty accepts " " as
 * content.
 */
package com.torbevo.max.utils;

import android.text.TextUtils;

public class ValidateUtils {

    /**
     * null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
