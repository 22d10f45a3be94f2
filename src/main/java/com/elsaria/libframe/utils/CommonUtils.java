/*
 * Static helpers for display text: relative-time and duration strings in Chinese, date parts, HTML
 * tag stripping, MD5 hex digests, lenient integer parsing, and mapping of payment-channel and
 * share-source codes to labels or type numbers. friendlyTime depends on parseCalendar, which
 * parses each field with toInt, so a malformed field becomes zero instead of throwing. Dates are
 * formatted either with a per-thread SimpleDateFormat or with a new formatter on each call, so no
 * formatter instance is shared between threads.
 */
package com.elsaria.libframe.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    public static String stripHtml(String html) {
        if (CommonUtils.isEmpty(html))
            return "";
        // Removes each <...> or </...> tag whose first character after the optional slash is
        // neither '/' nor '?', so '<p>', '</p>' and '<br/>' are removed while '<?xml ...?>' stays;
        // text between tags is kept.
        return html.replaceAll("</?[^/?][^><]*>", "");
    }

    /**
     * Expects text shaped like 'yyyy-MM-dd HH:mm:ss'; text that parseCalendar cannot match is
     * returned unchanged.
     */
    public static String friendlyTime(String sdate) {
        if (sdate == null) {
            return "";
        }
        Calendar time = parseCalendar(sdate);
        if (time == null) {
            return sdate;
        }
        Calendar cal = Calendar.getInstance();
        // Positive for past times; a future time gives a negative distance and so falls into the
        // '刚刚' branch.
        long timeDistance = cal.getTimeInMillis() - time.getTimeInMillis();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (timeDistance < MINUTE) {
            return "刚刚";
        } else if (timeDistance >= MINUTE && timeDistance < HOUR) {
            // Whole minutes, truncated: a distance of 150000 ms gives 150000/60/1000 = 2, so the
            // result is '2分钟前'.
            return String.format("%s分钟前", timeDistance / 60 / 1000);
        }
        //判断是否是同一天
        cal.set(year, month, day, 0, 0, 0);
        // cal was just reset to today's midnight, so this value is the start of the current day; a
        // time after it but over an hour old gets whole hours, e.g. 7200000 ms gives 2.
        long dayEnd = cal.getTimeInMillis();
        if (time.getTimeInMillis() >= dayEnd) {
            return String.format("%s小时前", (timeDistance / HOUR));
        } else {
            // Times before today are rebuilt from the raw string rather than the Calendar: the
            // month and day fields of the date part are emitted as written, keeping leading zeros,
            // and fewer than three '-' fields give an empty result.
            String split[] = sdate.split(" ");
            if (split == null || split.length < 2) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            String split1[] = split[0].split("-");
            if (split1.length >= 3) {
                sb.append(split1[1]).append("月").append(split1[2]).append("日");
            }
            return sb.toString();
        }
    }

    /**
     * Returns {year, month, day} with a 1-based month as printed; any field that fails to parse
     * becomes 0.
     */
    public static int[] currentDateParts() {
        int[] ymd = new int[3];
        String[] ymdStr = formatNow("yyyy-MM-dd").split("-");
        for (int i = 0; i < ymd.length; i++) {
            try {
                ymd[i] = Integer.parseInt(ymdStr[i]);
            } catch (Exception e) {
                ymd[i] = 0;
            }
        }
        return ymd;
    }

    public static String nowDateTime() {
        return dateTimeFormat.get().format(new Date());
    }

    /**
     * Creates a new formatter on every call, so any pattern works and no instance is shared
     * between threads.
     */
    public static String formatNow(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Shows milliseconds as zero-padded days, hours and minutes, dropping seconds: 90061000 ms is
     * 1 day, the remaining 3661000 ms is 1 hour, the remaining 61000 ms is 1 minute, giving
     * '01天01时01分'.
     */
    public static String formatDuration(int duration) {
        StringBuilder sb = new StringBuilder();
        int i = duration / 24 / 60 / 60 / 1000;
        if (i < 10) {
            sb.append("0").append(i);
        } else {
            sb.append(i);
        }
        sb.append("天");
        duration = duration % (24 * 60 * 60 * 1000);
        i = 0;
        if (duration > 0) {
            i = duration / 60 / 60 / 1000;
        }
        if (i < 10) {
            sb.append("0").append(i);
        } else {
            sb.append(i);
        }
        sb.append("时");

        duration = duration % (60 * 60 * 1000);
        i = duration / 60 / 1000;
        if (i < 10) {
            sb.append("0").append(i);
        } else {
            sb.append(i);
        }
        sb.append("分");
        return sb.toString();
    }

    public static boolean isEmpty(final String s) {
        return s == null || s.length() == 0;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        // Signum 1 makes the digest a positive number, and toString(16) omits leading zero digits,
        // so the padding below restores the fixed 32-character width.
        StringBuilder hex = new StringBuilder(new BigInteger(1, hash).toString(16));
        // 左侧补零到32位
        while (hex.length() < 32) {
            hex.insert(0, "0");
        }
        return hex.toString();
    }

    /**
     * 解析日期的正则.
     */
    private static final Pattern dateTimePattern = Pattern.compile(
            "([0-9]{4})-([0-9]{2})-([0-9]{2})[\\s]+([0-9]{2}):([0-9]{2}):([0-9]{2})");

    /**
     * 解析日期.
     *
     * @param date 时间字符串.
     * @return 返回Calendar对象.
     */
    private static Calendar parseCalendar(final String date) {
        // find() accepts the date-time anywhere in the string and only the first match is used;
        // fields not set here, such as milliseconds, keep the current time's values.
        final Matcher m = dateTimePattern.matcher(date);
        final Calendar calendar = Calendar.getInstance();
        while (m.find()) {
            calendar.set(Calendar.YEAR, m.group(1) == null ? 0 : toInt(m.group(1)));
            // Calendar months are zero-based, so '07' becomes 6.
            calendar.set(Calendar.MONTH, m.group(2) == null ? 0 : toInt(m.group(2)) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, m.group(3) == null ? 0 : toInt(m.group(3)));
            calendar.set(Calendar.HOUR_OF_DAY, m.group(4) == null ? 0 : toInt(m.group(4)));
            calendar.set(Calendar.MINUTE, m.group(5) == null ? 0 : toInt(m.group(5)));
            calendar.set(Calendar.SECOND, m.group(6) == null ? 0 : toInt(m.group(6)));
            return calendar;
        }
        return null;
    }

    private static final Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private static final Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    private static final Pattern URL_LINK = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance on first use.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat> minuteFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
    };

    public static int toInt(Object obj) {
        if (obj == null)
            return 0;
        // Parses obj.toString(), so an Integer and a numeric string both work; null and unparsable
        // text give 0.
        return parseIntOrDefault(obj.toString(), 0);
    }

    public static int parseIntOrDefault(String intStr, int defaultInt) {
        int data;
        try {
            // Any exception, including a NumberFormatException for null or non-numeric text,
            // yields defaultInt.
            data = Integer.parseInt(intStr);
        } catch (Exception e) {
            data = defaultInt;
            Log.d("oschina", e.getMessage());
        }
        return data;
    }

    /**
     * Empty, null and unrecognised codes all get the same label as the last case.
     */
    public static String payChannelName(final String channelName) {
        if(TextUtils.isEmpty(channelName)){
            return "华为支付";
        }
        switch (channelName) {
            case "ALIPAY":
                return "支付宝支付";
            case "WEIXIN":
                return "微信支付";
            case "HUAWEI":
            default:
                return "华为支付";
        }
    }

    public static int getSourceType(String shareFrom) {
        int sourceType = 1;
        // Type 0 when the text after the last '.' is 'refer'; with no '.' the whole string is
        // tested, and a string ending in '.' skips this check.
        if (!TextUtils.isEmpty(shareFrom) && shareFrom.length() > shareFrom.lastIndexOf(".") + 1) {
            String suffixStr = shareFrom.substring(shareFrom.lastIndexOf(".") + 1, shareFrom.length());
            if (TextUtils.equals("refer", suffixStr)) {
                sourceType = 0;//推荐
            }
        }
        if (sourceType == 1 && !TextUtils.isEmpty(shareFrom)) {
            // Only 'normal.upload' changes the type, to 2; the other listed codes and any unknown
            // code keep 1.
            switch (shareFrom) {
                case "normal.refer"://推荐
                    sourceType = 0;
                    break;
                case "normal":
                case "normal.tips"://小tips
                    sourceType = 1;
                    break;
                case "normal.upload"://上传
                    sourceType = 2;
                    break;
                case "normal.sys.hot":
                case "normal.net.hot"://网络热点
                    sourceType = 1;
                    break;
                default:
                    break;
            }
        }
        return sourceType;
    }

    /**
     * Returns an empty string for null, empty or unlisted codes.
     */
    public static String getTipText(String shareFrom) {
        String alertText = "";
        if (!TextUtils.isEmpty(shareFrom)) {
            switch (shareFrom) {
                case "normal":
                case "normal.sys.hot":
                case "normal.tips":
                case "normal.net.hot"://网络热点
                    alertText = "AI写作，供您参考";
                    break;
                case "normal.refer"://推荐
                    alertText = "推荐文章，供您参考";
                    break;
                case "normal.upload"://上传
                    alertText = "您的文章上传成功";
                    break;
                default:
                    break;
            }
        }
        return alertText;
    }
}
