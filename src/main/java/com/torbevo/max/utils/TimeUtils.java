package com.torbevo.max.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the app. The parameter form is the API's "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    private static final String PARAM_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDateAsParam(Date date) {
        return format(PARAM_PATTERN, date);
    }

    /**
     * null for an empty or unparsable text.
     */
    public static Date parseStringToDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PARAM_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * For example "2016-06-05 14:30".
     */
    public static String formatDateAndTime(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * For example "6月5日 星期日".
     */
    public static String formatDateAndDayOfWeekAsLabel(Date date) {
        return format("M月d日 EEEE", date);
    }

    /**
     * For example "6月5日".
     */
    public static String formatDateForHomePage(Date date) {
        return format("M月d日", date);
    }

    /**
     * seconds as "02:05" for style "colon", and as 2'05" for any other style.
     */
    public static String formatVideoDuration(long seconds, String style) {
        long minutes = seconds / 60;
        long rest = seconds % 60;
        if ("colon".equals(style)) {
            return String.format(Locale.US, "%02d:%02d", minutes, rest);
        }
        return String.format(Locale.US, "%d'%02d\"", minutes, rest);
    }

    /**
     * Same calendar day; false when either date is null.
     */
    public static boolean isSameDate(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Same second, since stored dates keep only seconds; false when either date is null.
     */
    public static boolean isSameTime(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        return first.getTime() / 1000 == second.getTime() / 1000;
    }
}
