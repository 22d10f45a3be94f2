package com.elsaria.libframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the lists show them.
 */
public class DateUtil {

    private static final String[] INPUT_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * The day of a date-time given as text ("2021-03-04 10:20:30") or as epoch milliseconds, as
     * yyyy-MM-dd. Text that is neither is returned as given.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        String text = date.trim();
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (text.matches("\\d{10,13}")) {
            long time = Long.parseLong(text);
            if (text.length() == 10) {
                time *= 1000L;
            }
            return out.format(new Date(time));
        }
        for (String pattern : INPUT_FORMATS) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
            in.setLenient(false);
            try {
                return out.format(in.parse(text));
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return text;
    }
}
