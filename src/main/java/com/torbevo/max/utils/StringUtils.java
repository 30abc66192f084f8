package com.torbevo.max.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringUtils {

    /**
     * Checks if a CharSequence is whitespace, empty ("") or null.
     *
     *<pre>
     * isBlank(null)      = true
     * isBlank("")        = true
     * isBlank(" ")       = true
     * isBlank("bob")     = false
     * isBlank("  bob  ") = false
     *</pre>
     *
     *@param cs the CharSequence to check, may be null
     *@return {@code true} if the CharSequence is null, empty or whitespace
     *
     */
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        // The length is cached in the condition for the loop below.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Character.isWhitespace is false for the non-breaking space U+00A0, so a string of
            // those is not blank.
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a CharSequence contains at least one non-whitespace character.
     *
     *<pre>
     * isNotBlank(null)      = false
     * isNotBlank("")        = false
     * isNotBlank(" ")       = false
     * isNotBlank("bob")     = true
     * isNotBlank("  bob  ") = true
     *</pre>
     *
     *@param cs the CharSequence to check, may be null
     *@return {@code true} if the CharSequence is not null, not empty and not only whitespace
     *
     */
    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }


    /**
     * Joins lines with the platform separator and no trailing one: "a\r\nb\n" gives "a" +
     * separator + "b". Uses the default charset. The caller keeps the stream and closes it.
     */
    public static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        try {
            String line = null;
            boolean isFirst = true;
            while ((line = in.readLine()) != null) {
                if (!isFirst) {
                    sb.append(System.getProperty("line.separator"));
                } else {
                    isFirst = false;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any partial content is dropped when reading fails.
            return null;
        }
        return sb.toString();
    }
}
