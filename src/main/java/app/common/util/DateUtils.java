/*
 * Static helpers that turn millisecond timestamps into calendar boundaries, differences and
 * formatted text, and parse text back into timestamps. Each calendar method builds a fresh
 * Calendar in the default time zone, moves or reads its fields, and returns epoch milliseconds, so
 * calls share no state. Formatting and parsing likewise create a new SimpleDateFormat per call,
 * from one of the pattern constants or a pattern the caller supplies. Text input is screened by
 * isEmptyOrNull before parsing, and a parse failure is logged and leaves the timestamp at zero
 * instead of throwing.
 */
package app.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    // 格式：2024.01.15 10:30
    public static final String dotDateMinuteFormat = "yyyy.MM.dd HH:mm";
    /**
     * Pattern used by parseDateTime, with the default locale.
     */
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String dateTimeMillisFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String slashDateFormat = "yyyy/MM/dd";
    // 格式：08:30
    public static final String timeFormat = "HH:mm";

    // 格式：01-15 10:30:45
    public static final String monthDayTimeFormat = "MM-dd HH:mm:ss";
    // 格式：01-15 10:30
    public static final String monthDayMinuteFormat = "MM-dd HH:mm";

    // 一天的毫秒数
    public static final long MS_PER_DAY = 24 * 3600 * 1000L;

    /**
     * Returns a two-element array: index 0 is the day of month (1-31) and index 1 is the hour of
     * day (0-23), both read in the default time zone.
     */
    public static int[] getDayAndHour(long ts) {
        int[] result = new int[2];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        int n1 = cal.get(Calendar.DAY_OF_MONTH);
        int n2 = cal.get(Calendar.HOUR_OF_DAY);
        result[0] = n1;
        result[1] = n2;
        return result;
    }

    /**
     * Steps back one calendar day with Calendar.add rather than subtracting MS_PER_DAY, so the
     * wall-clock time is kept.
     */
    public static long previousDay(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTimeInMillis();
    }

    /**
     * Moves back n days and then zeroes hour, minute and second of that earlier day; an n of 0
     * keeps ts's own date, and a negative n moves forward.
     */
    public static long startOfDaysAgo(long ts, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.add(Calendar.DATE, -n);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    // 在日期startTimeMillis开始的一年中，endTimeMillis在相差的天数
    public static int dayDiff(long startTimeMillis, long endTimeMillis) {
        // Reversed arguments are not an error; they give 0 days.
        if (startTimeMillis > endTimeMillis) {
            return 0;
        }

        Calendar startTimeCal = Calendar.getInstance();
        startTimeCal.setTimeInMillis(startTimeMillis);
        Calendar endTimeCal = Calendar.getInstance();
        endTimeCal.setTimeInMillis(endTimeMillis);

        int startYear = startTimeCal.get(Calendar.YEAR);
        int endYear = endTimeCal.get(Calendar.YEAR);

        int startDay = startTimeCal.get(Calendar.DAY_OF_YEAR);
        int endDay = endTimeCal.get(Calendar.DAY_OF_YEAR);

        // When the end falls in a later year, the length of the start year (365 or 366) is added
        // so the day-of-year numbers can be subtracted. For example, start day 364 of a 365-day
        // year and end day 2 of the next year give 2 + 365 - 364 = 3.
        if (startYear < endYear) {
            int daysOfYear = startTimeCal.getActualMaximum(Calendar.DAY_OF_YEAR);
            endDay = endDay + daysOfYear;
        }

        return endDay - startDay;
    }

    /**
     * Counts whole 24-hour spans in either order and drops the remainder, so timestamps 36 hours
     * apart give 1 and 23 hours apart give 0; unlike dayDiff, it ignores calendar-day boundaries.
     */
    public static int dayGap(long ts1, long ts2) {
        return (int) (Math.abs(ts1 - ts2) / MS_PER_DAY);
    }

    /**
     * Keeps the date of ts and sets its clock to 23:59:59.
     */
    public static long endOfDay(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTimeInMillis();
    }

    /**
     * Same as endOfDay, applied to the current time.
     */
    public static long endOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTimeInMillis();
    }

    public static long endOfMonth(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);

        // getActualMaximum gives 28 to 31 depending on the month and leap year, so the date lands
        // on the month's last day before the clock is set.
        final int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTimeInMillis();
    }

    /**
     * Calendar month arithmetic clamps the day when the target month is shorter, so day 31 plus
     * one month into a 30-day month lands on day 30.
     */
    public static long plusMonths(long ts, int duration) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.add(Calendar.MONTH, duration);
        return cal.getTimeInMillis();
    }

    /**
     * Mirror of plusMonths with the count negated; the same day clamping applies.
     */
    public static long minusMonths(long ts, int duration) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.add(Calendar.MONTH, -duration);
        return cal.getTimeInMillis();
    }

    public static int monthsBetween(long ts1, long ts2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts1);

        // Encodes year and month as one running month count so differences cross year boundaries.
        // A March and the following January give (Y+1)*12 + 1 minus Y*12 + 3 = 10. Day of month is
        // ignored, and the result is unsigned.
        final int month1 = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 1;
        cal.setTimeInMillis(ts2);
        final int month2 = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) + 1;
        return Math.abs(month1 - month2);
    }

    /**
     * 获取年月
     */
    public static String formatYearMonthChinese(long ts) {
        Date date = new Date(ts);
        // Pattern with Chinese year and month markers, in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(date);
    }

    public static String formatYearMonth(long ts) {
        Date date = new Date(ts);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);
    }

    public static String formatDate(long ts) {
        Date date = new Date(ts);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(date);
    }

    /**
     * 所在月第一天 00:00:00 的时间戳
     */
    public static long startOfMonth(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        // Day 1 is set first, then hour, minute and second are zeroed.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Keeps the date of ts and zeroes its hour, minute and second; startOfToday does the same for
     * the current time.
     */
    public static long startOfDay(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * @param ts 毫秒
     */
    public static String format(long ts, String format) {
        // An empty pattern is rejected with NullPointerException, just as a null one is, before
        // any formatting.
        if (TextUtils.isEmpty(format)) {
            throw new NullPointerException(
                    "ERROR: format can not be NULL");
        }

        // Negative timestamps are not formatted, and callers get a fixed placeholder string
        // instead; zero formats normally.
        if (ts < 0) {
            return "未知";
        }

        Date date = new Date(ts);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static String formatNow(String format) {
        // Delegates to format with nowInMillis, so the same empty-pattern exception applies.
        return format(nowInMillis(), format);
    }

    public static long nowInMillis() {
        long ts = System.currentTimeMillis();
        // A reading below 100000000000 is treated as seconds and multiplied by 1000; otherwise the
        // clock value is returned as it is.
        if (ts < 100000000000L) {
            ts = ts * 1000;
        }
        return ts;
    }

    public static long nowInSeconds() {
        long ts = System.currentTimeMillis();
        // Mirror of nowInMillis: a reading above the same threshold is taken as milliseconds and
        // divided by 1000, with truncation.
        if (ts > 100000000000L) {
            ts = ts / 1000;
        }
        return ts;
    }

    /**
     * 格式：yyyy.MM.dd HH:mm
     */
    public static long minutesUntil(final String dateTime) {
        // Blank input, or the literal text null, yields -1 without parsing.
        if (isEmptyOrNull(dateTime)) {
            return -1;
        }

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dotDateMinuteFormat,
                Locale.CHINA);
        // If parsing throws, futureTs stays 0 and the stack trace is printed.
        long futureTs = 0;
        try {
            Date date = simpleDateFormat.parse(dateTime);
            futureTs = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Long division by FileUriHelper.MILLIS_PER_MINUTE truncates toward zero, so partial
        // minutes are dropped and a past target gives a zero or negative count.
        return (futureTs - nowInMillis()) / FileUriHelper.MILLIS_PER_MINUTE;
    }

    public static long parseDateTime(final String dateTime) {
        // Blank or null-like input returns 0, which is the same value a failed parse leaves in ts.
        if (isEmptyOrNull(dateTime)) {
            return 0;
        }

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing the parse.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTimeFormat);
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(dateTime);
            ts = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ts;
    }

    /**
     * True for null, for an empty string, or for the word null in any letter case.
     */
    public static boolean isEmptyOrNull(String s) {
        return TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    /**
     * Zero-pads each value to at least two digits and adds the Chinese minute and second markers,
     * so 5 and 7 give 05分07秒; the comma flag adds locale grouping from 1000 upward.
     */
    public static String formatMinutesSeconds(int minutes, int seconds) {
        return String.format("%1$,02d" + "分" + "%2$,02d" + "秒", minutes, seconds);
    }

    /**
     * Same padding as formatMinutesSeconds, joined by a colon, so 8 and 5 give 08:05.
     */
    public static String formatClock(int hours, int minutes) {
        return String.format("%1$,02d" + ":" + "%2$,02d", hours, minutes);
    }

    /**
     * True only when targetDate falls on a calendar day strictly earlier than the day of now
     * shifted by offsetDays; time of day is ignored.
     */
    public static boolean isDateBeforeOffset(final long now, final long targetDate,
                                              final int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.add(Calendar.DATE, offsetDays);

        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(targetDate);

        // Compares year, then month, then day of month; && binds tighter than ||, so each later
        // field counts only when the earlier ones are equal. With offsetDays 0, a target earlier
        // on the same day returns false.
        return target.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)
                || target.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && (target.get(Calendar.MONTH) < calendar.get(Calendar.MONTH)
                || target.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && target.get(Calendar.DATE) < calendar.get(Calendar.DATE));
    }

    /**
     * Clears the minute and second fields before recomputing, so the result keeps the date and
     * hour of ts.
     */
    public static long truncateToHour(final long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        return cal.getTimeInMillis();
    }


    /**
     * Compares at hour granularity and returns 1, -1 or 0. The year decides first, then the day of
     * year, then the hour of day, so two times in the same clock hour compare equal.
     */
    public static int compareHours(long t1, long t2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(t1);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(t2);

        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {
            if (c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)) {
                if (c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY)) {
                    return 0;
                } else {
                    return c1.get(Calendar.HOUR_OF_DAY) > c2.get(Calendar.HOUR_OF_DAY) ? 1 : c1.get(
                            Calendar.HOUR_OF_DAY) < c2.get(Calendar.HOUR_OF_DAY) ? -1 : 0;
                }
            } else {
                return c1.get(Calendar.DAY_OF_YEAR) > c2.get(Calendar.DAY_OF_YEAR) ? 1 : c1.get(
                        Calendar.DAY_OF_YEAR) < c2.get(Calendar.DAY_OF_YEAR) ? -1 : 0;
            }
        } else {
            return c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR) ? 1 : c1.get(Calendar.YEAR) < c2.get(
                    Calendar.YEAR) ? -1 : 0;
        }
    }

}
