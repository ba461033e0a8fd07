package com.syratix.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing.
 */
public class DayUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /** Parses the text with the pattern; null for a null or unparsable text. */
    public static Date formate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
