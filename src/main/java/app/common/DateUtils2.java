/*
 * Converts between epoch milliseconds, Calendar values and date strings in MM/dd/yyyy or
 * yyyy-MM-dd form, and builds short relative-time phrases. Some methods use the device's default
 * zone and others pin UTC, so the same instant can give different day or month text depending on
 * which is called. The two device-zone parsers pass their result through adjustForTimeZone, while
 * parseUsDateMillis reads the string as UTC midnight. When parsing fails, the string parsers
 * return 0 or the current time instead of throwing.
 */
package app.common;

import android.content.Context;
import android.text.format.DateUtils;

import com.belriren.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {

    /**
     * Formats in the device's default zone and locale, so near midnight the same millis can give a
     * different day than formatDateUtc.
     */
    public static String formatDate(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        return simpleDateFormat.format(date);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Moves the date later by the absolute raw zone offset, because subtracting a negative offset
     * also adds. For a zone at UTC-5, 00:00 becomes 05:00.
     */
    private static Date adjustForTimeZone(Date date) {
        TimeZone timeZone = TimeZone.getDefault();
        Date timeZoneAdjustedDate;
        if (timeZone.getRawOffset() > 0) {
            timeZoneAdjustedDate = new Date(date.getTime() + timeZone.getRawOffset());
        }
        else {
            timeZoneAdjustedDate = new Date(date.getTime() - timeZone.getRawOffset());
        }
        // The daylight saving amount is removed only when the earlier time is also in daylight
        // time, so a result right at a switch keeps the full raw shift.
        if (timeZone.inDaylightTime(timeZoneAdjustedDate)) {
            Date dstDate = new Date(timeZoneAdjustedDate.getTime() - timeZone.getDSTSavings());

            if (timeZone.inDaylightTime(dstDate)) {
                timeZoneAdjustedDate = dstDate;
            }
        }
        return timeZoneAdjustedDate;
    }

    /**
     * Reads month and year in the device's default zone; the three-letter English abbreviations
     * are fixed in the array whatever the locale.
     */
    public static String formatMonthYear(Calendar yourCalendar)
    {

        Calendar calendar = Calendar.getInstance();
        // Copying into a fresh Calendar means only the caller's instant is used and its own zone
        // setting is ignored.
        calendar.setTime(yourCalendar.getTime());

        String[] monthArray = new String[] {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        };



        String title = monthArray[calendar.get(Calendar.MONTH)];
        title = title + " " +  calendar.get(Calendar.YEAR);


        return title;
    }

    /**
     * Same as formatMonthYear but in UTC: 23:00 UTC on a month's last day reads as that month
     * here, while formatMonthYear in a zone two hours ahead shows the next month.
     */
    public static String formatMonthYearUtc(Calendar yourCalendar)
    {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTime(yourCalendar.getTime());

        String[] monthArray = new String[] {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        };



        String title = monthArray[calendar.get(Calendar.MONTH)];
        title = title + " " +  calendar.get(Calendar.YEAR);


        return title;
    }

    /**
     * Formats the instant as a UTC calendar date, parses that text back to UTC midnight and
     * formats it again, giving the same MM/dd/yyyy string as the first format.
     */
    public static String formatDateUtc(long timeMillis) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));


        TimeZone tz = cal.getTimeZone();

        cal.setTimeInMillis(timeMillis);

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        sdf.setTimeZone(tz);

        String dateAsString = sdf.format(cal.getTime());

        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(dateAsString);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logDebug(e.getMessage());
        }

        cal.setTime(parsedDate);

        return sdf.format(parsedDate);
    }

    /**
     * Same UTC round trip as formatDateUtc, but the formatter is pinned to Locale.US so the output
     * does not depend on the device locale.
     */
    public static String formatDateUs(long timeMillis) {

        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(timeZone);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        calendar.setTimeInMillis(timeMillis);
        String date = simpleDateFormat.format(calendar.getTime());

        Date parsedDate = null;
        try {
            parsedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.logDebug(e.getMessage());
        }


        calendar.setTime(parsedDate);
        date = simpleDateFormat.format(parsedDate);

        return date;

    }

    /**
     * Parses in the device zone, then shifts via adjustForTimeZone. An unparseable string
     * returns 0.
     */
    public static long parseDateToMillis(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date parsedDate = null;
        long timeInMillis = 0;
        try {
            parsedDate = formatter.parse(dateStr);
            timeInMillis = parsedDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return timeInMillis;
        }

        return adjustForTimeZone(parsedDate).getTime();
    }

    /**
     * Like parseDateToMillis but for yyyy-MM-dd text. Unparseable input returns 0, and the zone
     * shift is applied only on success.
     */
    public static long parseIsoDateToMillis(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = null;
        long timeInMillis = 0;
        try {
            parsedDate = formatter.parse(dateStr);
            timeInMillis = parsedDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return timeInMillis;
        }

        return adjustForTimeZone(parsedDate).getTime();
    }

    /**
     * month is zero-based as in Calendar.MONTH, so (year, 0, 15) yields 01/15/ followed by the
     * year. The calendar is lenient by default, so day 32 rolls into the next month. The time of
     * day stays at the current time.
     */
    public static String formatDateFromParts(int year, int month, int date) {

        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, date);
        Date d = c.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        return formatter.format(d);
    }

    /**
     * Zero-based, so January returns 0, the same index getMonthName takes.
     */
    public static int getCurrentMonth() {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.MONTH);
    }

    /**
     * Full month names come from the default locale's DateFormatSymbols; an index outside 0 to 11
     * returns the literal "invalid".
     */
    public static String getMonthName(int month) {
        String months[] = new DateFormatSymbols().getMonths();
        return month >= 0 && month <= 11 ? months[month] : "invalid";
    }

    public static String getRelativeTime(Context context, long timeStamp) {
        // Values below 10^12 are taken as seconds. A ten-digit value such as 1,700,000,000 becomes
        // 1,700,000,000,000 ms.
        if (timeStamp < 1000000000000L) {
            timeStamp *= SECOND_IN_MILLIS;
        }
        // Future and non-positive times collapse to "just now" rather than producing a negative
        // difference.
        if (timeStamp > getCurrentTimeMillis() || timeStamp <= 0) {
            Logger.logDebug("Time is greater than current date " + timeStamp + " " + getCurrentTimeMillis());
            return "just now";
        }


        // Elapsed time is sorted into buckets. 45 minutes gives "45 minutes ago", 70 minutes gives
        // "an hour ago", and 5 hours gives "5 hours ago" by whole-hour division.
        final long diff = getCurrentTimeMillis() - timeStamp;
        if (diff < MINUTE_IN_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_IN_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_IN_MILLIS) {
            return diff / MINUTE_IN_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_IN_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_IN_MILLIS) {
            return diff / HOUR_IN_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_IN_MILLIS) {
            return "1 day ago";
        } else {
            // From here diff is at least 48 hours, so days is 2 or more. Weeks, months and years
            // use 7, 30 and 360 days with integer division. 45 days gives 1 with the month_ago
            // resource, and 400 days gives 1 with year_ago.
            int days = (int) (diff / DAY_IN_MILLIS);

            String daysStr = null;

            if (days >= 1) {
                if (days < 7) {
                    if (days == 1) {
                        daysStr = days + " " + context.getResources().getString(R.string.day_ago);
                    } else {
                        daysStr = days + " " + context.getResources().getString(R.string.days_ago);
                    }

                } else if (days >= 7 && days < 30) {
                    days = days / 7;
                    if (days == 1) {
                        daysStr = days + " " + context.getResources().getString(R.string.week_ago);
                    } else {
                        daysStr = days + " " + context.getResources().getString(R.string.weeks_ago);
                    }
                } else if (days >= 30 && days < 360) {
                    days = days / 30;
                    if (days == 1) {
                        daysStr = days + " " + context.getResources().getString(R.string.month_ago);
                    } else {
                        daysStr = days + " " + context.getResources().getString(R.string.months_ago);
                    }
                } else if (days >= 360) {
                    days = days / 360;
                    if (days == 1) {
                        daysStr = days + " " + context.getResources().getString(R.string.year_ago);
                    } else {
                        daysStr = days + " " + context.getResources().getString(R.string.years_ago);
                    }
                }


                return daysStr;
            }
        }

        return null;

    }

    /**
     * Parses the text as midnight UTC in US format. On failure the calendar keeps the time it was
     * created with, so the current moment is returned, not 0 as in parseDateToMillis.
     */
    public static long parseUsDateMillis(String dateStr) {

        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(timeZone);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        try {

            Date date = simpleDateFormat.parse(dateStr);
            calendar.setTimeInMillis(date.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis();
    }

    public static int getCurrentYear() {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.YEAR);
    }

    /**
     * The platform check compares against the current day in the device's default zone.
     */
    public static boolean isToday(long timeInMillis) {
        return DateUtils.isToday(timeInMillis);
    }

    /**
     * Millisecond unit constants used by getRelativeTime; DAY_IN_MILLIS works out to 86,400,000.
     */
    public static final long SECOND_IN_MILLIS = 1000;
    public static final long MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS;
    public static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    public static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;
}
