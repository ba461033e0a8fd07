package com.syratix.commonlib.utils;

/**
 * App-wide formatting helpers.
 */
public class AppUtil {
    /**
     * Formats a yuan amount, or a "min-max" range of them, in 万 with two decimals:
     * "129800-189800" gives "12.98-18.98万". Text that is no number is returned as is.
     */
    public static String formatMoney(String yuan) {
        if (yuan == null) {
            return "";
        }
        String[] parts = yuan.split("-");
        StringBuilder sb = new StringBuilder();
        try {
            for (String part : parts) {
                sb.append(sb.length() > 0 ? "-" : "").append(String.format(java.util.Locale.US, "%.2f", Double.parseDouble(part.trim()) / 10000));
            }
        } catch (NumberFormatException e) {
            return yuan;
        }
        return sb.append("万").toString();
    }
}
