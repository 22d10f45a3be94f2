package com.elsaria.libframe.base;

import java.util.Locale;

/**
 * Text for a VIP package's duration: a count from the server plus the unit named by its
 * packageTimeType code.
 */
public final class DurationText {

    private DurationText() {
    }

    /**
     * The display unit for a package time type code ("day", "week", "month", "year" or their
     * first letters, any case). A code that is already a unit, or unknown, is shown as given.
     */
    public static String unitOf(String packageTimeType) {
        if (packageTimeType == null) {
            return "";
        }
        String type = packageTimeType.trim();
        switch (type.toLowerCase(Locale.ROOT)) {
            case "d":
            case "day":
            case "days":
                return "天";
            case "w":
            case "week":
            case "weeks":
                return "周";
            case "m":
            case "month":
            case "months":
                return "个月";
            case "y":
            case "year":
            case "years":
                return "年";
            default:
                return type;
        }
    }

    /**
     * Tidies a duration such as "12个月" for display: a whole number of years of months is shown
     * in years, a missing count ("null") is dropped.
     */
    public static String format(String duration) {
        if (duration == null) {
            return "";
        }
        String text = duration.trim();
        if (text.startsWith("null")) {
            text = text.substring(4);
        }
        if (text.endsWith("个月")) {
            String count = text.substring(0, text.length() - 2).trim();
            try {
                int months = Integer.parseInt(count);
                if (months > 0 && months % 12 == 0) {
                    return (months / 12) + "年";
                }
            } catch (NumberFormatException ignored) {
                // not a plain count: shown as given
            }
        }
        return text;
    }
}
