/*
 * Converts date strings in several fixed wire formats into Date or Calendar values, and renders
 * dates for display. The wire formats are compact UTC stamps, ISO-style strings ending in a
 * literal Z, slash-separated dates and digit-only dates. Display patterns come from private
 * builders that read the date and time formats of the properties model returned by InputValidator,
 * fall back to market defaults when those are empty, and then pass through adjustTimePattern,
 * which applies the 24-hour choice from isTime24Hour. Parsers log and return null or the current
 * time on failure. Display methods mostly return an empty string, a dash or their input instead of
 * throwing. Formatters are created per call and never kept in fields.
 */
package app.util;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocaleUtils;

import com.talrevia.mymazda.models.auth.SDMPropertiesModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMServiceDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {
    /**
     * Reads "MM/dd/yyyy HH:mm" in the device's default time zone and returns null when the text
     * does not parse.
     */
    public static Date parseTpmsUpdateTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatTPMSUpdateTime", e);
        }
        return d;
    }

    /**
     * Reads a 14-digit stamp as UTC wall-clock time, so the resulting instant does not depend on
     * the device zone. Returns null on a parse failure; the inbox and refresh formatters below
     * pass that null straight to format, catch the resulting exception and return an empty string.
     */
    public static Date parseUtcDate(String date) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = utcFormat.parse(date);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatUTCData", e);
        }
        return d;
    }

    public static String formatIsoToCommonDate(String dateStr)
    {

        // The trailing Z is matched as literal text and no zone is set on this parser, so the
        // clock time is read in the device's default zone, unlike formatIsoDateOrDash, which
        // parses the same pattern as UTC.
        SimpleDateFormat sdf  =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

        SimpleDateFormat sdf2  =new SimpleDateFormat(getCommonDatePattern(), LocaleUtils.getAppLocale());
        try {
            Date dt = sdf.parse(dateStr);
            if (dt!=null)
            return sdf2.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a compact UTC stamp and renders it with the combined inbox date-and-time pattern.
     * Empty or null input gives an empty string, and so does an unparsable stamp, because the null
     * Date makes format throw inside the try.
     */
    public static String formatVehicleStopDate(String dateString) {
        String formattedDate = "";
        if (!TextUtils.isEmpty(dateString)) {
            SimpleDateFormat formatter = new SimpleDateFormat(getInboxPattern(), LocaleUtils.getAppLocale());
            try {
                Date date = parseUtcDate(dateString);
                formattedDate = formatter.format(date);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatVehicleStopDate",e);
            }
        }

        return formattedDate;
    }


    /**
     * Maps Calendar.DAY_OF_WEEK, which runs from Sunday = 1 to Saturday = 7, onto a Monday-first
     * numbering: Wednesday is 4 in Calendar terms and 4 - 1 = 3 here. Uses the device's current
     * day and zone.
     */
    public static int getWeekdayIndex()
    {
        Calendar cal = Calendar.getInstance();
        int i = cal.get(Calendar.DAY_OF_WEEK);
        if (i>Calendar.SUNDAY)
        {
            return i - 1;
        }else
        {
            return 7;//Sun: 7, Mon: 1, ...
        }
    }


    /**
     * Formats epoch milliseconds with English month abbreviations regardless of the app locale, in
     * the device's default zone.
     */
    public static String formatMillisDate(long desc)
    {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

        return format.format(new Date(desc));
    }

    /**
     * Makes a date-time pattern follow the 24-hour setting. In 24-hour mode every lowercase "a" is
     * deleted, the ends trimmed, each double space replaced by one and hh turned into HH, so
     * "MM/dd/yyyy hh:mm a" becomes "MM/dd/yyyy HH:mm". Otherwise HH becomes hh and an am/pm field
     * is added when missing. Any exception returns the pattern as it stands at that point.
     */
    private static String adjustTimePattern(String pattern) {
        try {
            // A two-line pattern keeps its shape: "yyyy/MM/dd\na hh:mm" loses its "a" and becomes
            // "yyyy/MM/dd\n HH:mm", keeping the space after the newline because trim only touches
            // the ends.
            if (isTime24Hour())
                return pattern.replace("a", "").trim().replace("  ", " ").replace("hh", "HH");

            // 12-hour path: "HH:mm" turns into "hh:mm", then into "hh:mm a" outside the MJO market
            // or "a hh:mm" inside it.
            pattern = pattern.replace("HH", "hh");

            // A pattern that already has an am/pm field, such as the inbox fallback "hh:mma
            // MM/dd/yyyy", is returned without a second one being added.
            if (pattern.contains("a"))
                return pattern;

            if (FeatureFlags.isMarketMJO())
                return "a " + pattern;

            return pattern + " a";
        } catch (Exception e) {
            return pattern;
        }
    }
    /**
     * Builds a month/day/year string from the service date's parts and parses it in the default
     * zone. Numeric fields separated by slashes accept single digits, so a month of 3 parses the
     * same as 03. The default parser is lenient, so out-of-range parts roll over rather than fail.
     * A null service date or a parse failure leaves the current date and time as the result.
     */
    public static Date serviceDateToDate(SDMServiceDate serviceDate) {
        Date date = new Date();
        if (serviceDate != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String dateAsString = serviceDate.getMonth() + "/" + serviceDate.getDay() + "/" + serviceDate.getYear();
            try {
                date = formatter.parse(dateAsString);
            } catch (ParseException e) {
                LogUtil.debug("DateFormatUtils", "formatDate", e);
            }
        }

        return date;
    }

    /**
     * Drops the time of day by formatting to month/day/year and parsing it back, giving local
     * midnight of the same day in the default zone. Only ParseException is caught, so the argument
     * must be non-null.
     */
    public static Date normalizeDate(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        Date result = null;
        try {
            result = formatter.parse(formatter.format(date));
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatDateData", e);
        }
        return result;
    }

    /**
     * Returns the Monday-first weekday number, Monday 1 through Sunday 7, of an ISO UTC timestamp,
     * but only when it falls in the current week as isSameWeek defines it. Otherwise, or when the
     * string does not parse, returns null. The weekday is read in the device's default zone after
     * the UTC parse.
     */
    public static Integer getWeekdayFromString(String dateString)
    {
        Date dt = parseIsoDate(dateString);

        if (dt != null && isSameWeek(dt))
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);

            int i = cal.get(Calendar.DAY_OF_WEEK);
            if (i>Calendar.SUNDAY)
            {
                return i - 1;
            }else
            {
                return 7;
            }

        }
        return null;
    }



    /**
     * Builds the charging-schedule pattern with the date and the time on separate lines, then
     * passes it through adjustTimePattern.
     */
    private static String getChargedScheduleTimePattern() {

        String pattern = "";
        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);
        if (props != null) {
            String timeFormat = props.getTimeFormat(false, false, false);
            String dateFormat = props.getDateFormat();

            // Both formats are required; a model with only one of them set still falls through to
            // the market defaults below.
            if (!TextUtils.isEmpty(dateFormat) && !TextUtils.isEmpty(timeFormat))
                pattern = dateFormat + "\n" + timeFormat;
        }

        if (TextUtils.isEmpty(pattern)) {
            if (FeatureFlags.isMarketMJO())
                pattern = "yyyy/MM/dd\na hh:mm";
            else
                pattern = "MM/dd/yyyy\nhh:mm a";
        }

        LogUtil.debug("DateFormatUtils", "getChargedScheduleTimeFormatPattern-format pattern : " + pattern);

        return adjustTimePattern(pattern);

    }


    /**
     * Prints only the time of day, with the pattern from getMapRangeUpdatePattern rebuilt on each
     * call.
     */
    public static String formatMapRangeUpdate(Date date)
    {
        SimpleDateFormat sdf  = new SimpleDateFormat(getMapRangeUpdatePattern(), LocaleUtils.getAppLocale());

        return sdf.format(date);

    }



    /**
     * Date-only pattern taken from the properties model, or a market default when the model is
     * absent or its date format is empty. It skips adjustTimePattern because it carries no time
     * fields.
     */
    private static String getCommonDatePattern()
    {
        String pattern = "";
        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);
        if(props != null && !TextUtils.isEmpty(props.getDateFormat()))
        {
            pattern = props.getDateFormat();
        }

        if (TextUtils.isEmpty(pattern))
        {
            if(FeatureFlags.isMarketMJO())
                pattern = "yyyy/MM/dd";
            else
                pattern = "MM/dd/yyyy";
        }

        LogUtil.debug("DateFormatUtils", "getCommonDateFormatPattern-format pattern : " + pattern);

        return pattern;
    }

    public static String formatTimeOnly(String dateString)
    {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // The string is parsed as UTC but the output formatter keeps the default zone, so the
        // result is local clock time: on a device at UTC+9, "...T14:05:00Z" yields "23:05".
        // Unparsable input gives an empty string.
        Date dt = parseIsoDate(dateString);

        return dt != null ? sf.format(dt) : "";
    }

    /**
     * Formats with the common date-only pattern; a null date yields an empty string.
     */
    public static String formatInboxDate(Date dt) {
        String formattedDate = "";
        if (dt != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(getCommonDatePattern(), LocaleUtils.getAppLocale());
            try {
                formattedDate = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxDate",e);
            }
        }

        return formattedDate;
    }

    /**
     * Today's calendar date in the device's default zone, with year, month and day in ISO-style
     * order.
     */
    public static String getTodayDate()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getAppLocale());
        return sdf.format(new Date());
    }


    /**
     * Same handling as formatInboxDate but with the combined inbox date-and-time pattern.
     */
    public static String formatInboxDetailDate(Date dt){
        String formattedDate = "";
        if (dt != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(getInboxPattern(), LocaleUtils.getAppLocale());
            try {
                formattedDate = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxDetailDate",e);
            }
        }

        return formattedDate;
    }

    /**
     * Parses a digit-only month-day-year string. A null argument or a parse failure falls back to
     * the current date and time rather than null.
     */
    public static Date parseDealerHistoryDate(String date) {
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy", Locale.getDefault());
            try {
                return formatter.parse(date);
            } catch (ParseException e) {
                LogUtil.debug("DateFormatUtils", "formatDealerHistoryDate", e);
            }
        }

        return new Date();
    }

    /**
     * Today's date in the month/day/year form that the three time-of-day helpers below prepend to
     * a bare "HH:mm" string.
     */
    private static String getTodayDateSlash()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Reformats a bare 24-hour "HH:mm" string with the configured time pattern. Parsed without a
     * date, the value lands on the epoch day in the default zone, which is harmless because only
     * time fields are printed. With the 12-hour fallback "hh:mm a", "14:05" becomes "02:05"
     * followed by the locale's PM marker. Empty, null or unparsable input is returned unchanged.
     */
    public static String formatTimeToMapRange(String timeString)
    {

        if (!TextUtils.isEmpty(timeString)) {

            SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.getDefault());

            SimpleDateFormat sdf  = new SimpleDateFormat(getMapRangeUpdatePattern(), LocaleUtils.getAppLocale());

            try {
                Date dt = sf.parse(timeString);

                if (dt != null) {
                    return sdf.format(dt);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeString;

    }



    /**
     * Time-only rendering with getInboxTimePattern; a null date gives an empty string.
     */
    public static String formatInboxTime(Date dt){
        String formattedTime = "";
        if (dt != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(getInboxTimePattern(), LocaleUtils.getAppLocale());
            try {
                formattedTime = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxTime",e);
            }
        }

        return formattedTime;
    }


    /**
     * Today's date as eight digits taken in UTC, so near midnight it can differ from the device's
     * local date.
     */
    public static String getUtcDateCompact()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", LocaleUtils.getAppLocale());

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date());
    }

    /**
     * Full weekday name in the app locale; a null date gives an empty string.
     */
    public static String formatInboxWeekday(Date dt) {
        String formattedTime = "";
        if (dt != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE", LocaleUtils.getAppLocale());
            try {
                formattedTime = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxWeek",e);
            }
        }

        return formattedTime;
    }


    //------start E Gift--------//

    public static Date parseEgiftDate(String date) {
        // Parses month/day/year in the default zone; null or unparsable input yields the current
        // date and time.
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            try {
                return formatter.parse(date);
            } catch (ParseException e) {
                LogUtil.debug("DateFormatUtils", "formatEgiftDate", e);
            }
        }

        return new Date();
    }


    /**
     * Unlike getCurrentUtcIsoDateTime, no zone is set here, so the digits are the device's local
     * clock time followed by a literal Z.
     */
    public static String getCurrentIsoDateTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleUtils.getAppLocale());

        return sdf.format(new Date());
    }


    /**
     * Converts month/day/year text into an English short month name and the year. Only
     * ParseException is caught, and an unparsable string gives an empty string.
     */
    public static String formatEgiftMonthYear(String date) {
        String formattedDate = "";
        SimpleDateFormat formatterOut = new SimpleDateFormat("MMM yyyy", Locale.US);
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            Date d = formatter.parse(date);
            if (d != null)
                formattedDate = formatterOut.format(d);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatEgiftDateString", e);
        }

        return formattedDate;
    }
    //------end E Gift--------//

    /**
     * Date format for the profile page
     */
    public static String formatProfileBirthDate(Date dt) {
        // A null date makes format throw inside the try, so the method then returns the empty
        // string.
        String formattedDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(getCommonDatePattern(), LocaleUtils.getAppLocale());
            return formatter.format(dt);
        } catch (Exception e) {
            LogUtil.debug("DateFormatUtils","formatProfileBirth",e);
        }

        return formattedDate;
    }

    /**
     * Current instant as UTC wall-clock time with a literal Z suffix, the same shape that
     * parseIsoDate and parseEmailVerifyExpireTime read as UTC.
     */
    public static String getCurrentUtcIsoDateTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleUtils.getAppLocale());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date());
    }

    /**
     * Takes the same input as formatEgiftMonthYear but prints an English abbreviated month, day
     * and year; parse failures give an empty string.
     */
    public static String formatEgiftDetailDate(String date){

        String formattedDate = "";
        SimpleDateFormat formatterOut = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            Date d = formatter.parse(date);
            if ( d != null )
                formattedDate = formatterOut.format(d);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils","formatEgiftDetailString",e);
        }

        return formattedDate;
    }


    /**
     * Takes the calendar date in the default zone and appends a fixed midnight-UTC time, so the
     * argument's time of day is discarded rather than converted.
     */
    public static String formatDateAsIsoMidnight(Date dt)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getAppLocale());
        String datePart = sdf.format(dt);

        return datePart + "T00:00:00Z";

    }

    /**
     * Date and time on one line, separated by a space, using a market default when either property
     * format is empty. The time format is requested with the other-market flag as its second
     * argument.
     */
    private static String getHealthReportPattern() {
        String pattern = "";

        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);

        if (props != null) {
            String timeFormat = props.getTimeFormat(false, FeatureFlags.isOtherMarket(), false);
            String dateFormat = props.getDateFormat();

            if (!TextUtils.isEmpty(dateFormat) && !TextUtils.isEmpty(timeFormat))
                pattern = dateFormat + " " + timeFormat;
        }

        if (TextUtils.isEmpty(pattern)) {
            if(FeatureFlags.isMarketMJO())
                pattern = "yyyy/MM/dd a hh:mm";
            else
                pattern = "MM/dd/yyyy hh:mm a";
        }

        LogUtil.debug("DateFormatUtils", "getHealthReportFormatPattern-format pattern : " + pattern);

        return adjustTimePattern(pattern);

    }


    /**
     * The pattern is rebuilt from the properties on every call, and there is no null handling for
     * the date.
     */
    public static String formatHealthReportDate(Date dt) {
        SimpleDateFormat formatter = new SimpleDateFormat(getHealthReportPattern(), LocaleUtils.getAppLocale());
        return formatter.format(dt);
    }

    /**
     * Reads an ISO-style timestamp as UTC and returns null when it does not parse.
     */
    public static Date parseEmailVerifyExpireTime(String expirationTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date result = null;
        try {
            result = formatter.parse(expirationTime);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatEmailVerifyExpireTime", e);
        }

        return result;
    }
    /**
     * Combined pattern whose order depends on the market: date first for MJO and time first
     * elsewhere, both when built from the properties and in the fallback. In 12-hour mode the
     * fallback "hh:mma MM/dd/yyyy" already has its "a" and is kept; in 24-hour mode it becomes
     * "HH:mm MM/dd/yyyy". Only this builder passes true as the third argument to getTimeFormat.
     */
    private static String getInboxPattern() {
        String pattern = "";
        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);
        if (props != null) {

            String dateFormat = props.getDateFormat();
            String timeFormat = props.getTimeFormat(false, FeatureFlags.isOtherMarket(), true);


            if (!TextUtils.isEmpty(dateFormat) && !TextUtils.isEmpty(timeFormat)) {
                if(FeatureFlags.isMarketMJO())
                    pattern = dateFormat + " " + timeFormat;
                else
                    pattern = timeFormat + " " + dateFormat;
            }

        }

        if (TextUtils.isEmpty(pattern)) {
            if(FeatureFlags.isMarketMJO())
                pattern = "yyyy/MM/dd a hh:mm";
            else
                pattern = "hh:mma MM/dd/yyyy";
        }

        LogUtil.debug("DateFormatUtils", "getInboxFormatPattern-format pattern : " + pattern);

        return adjustTimePattern(pattern);

    }

    /**
     * Parses a compact UTC stamp and formats it with the refresh pattern, which includes seconds.
     * An unparsable stamp leaves the date null, so format throws and the empty string is returned.
     */
    public static String formatHealthReportRefreshDate(String dateString){

        Date date = parseUtcDate(dateString);

        SimpleDateFormat formatter = new SimpleDateFormat(getRefreshTimePattern(), LocaleUtils.getAppLocale());

        String formattedDate = "";
        try {
            formattedDate = formatter.format(date);
        } catch (Exception e) {
            LogUtil.debug("DateFormatUtils","formatHealthReportRefreshDate",e);
        }

        return formattedDate;
    }

    /**
     * Round-trips through a minute-precision US-locale pattern, which drops seconds and
     * milliseconds while keeping the day and the time of day in the default zone. Returns null
     * only on a parse failure.
     */
    public static Date parseReminderDate(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);

        Date result = null;

        try {
            result = formatter.parse(formatter.format(date));
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatReminderToDate", e);
        }

        return result;
    }

    /**
     * Time-only pattern for inbox items, falling back to a market default when the time format is
     * empty.
     */
    private static String getInboxTimePattern() {
        String pattern = "";
        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);
        if(props != null)
        {
            String timeFormat = props.getTimeFormat(false, FeatureFlags.isOtherMarket(), false);

            if (!TextUtils.isEmpty(timeFormat)) {
                pattern = timeFormat;
            }
        }

        if (TextUtils.isEmpty(pattern)) {
            if(FeatureFlags.isMarketMJO())
                pattern = "a hh:mm";
            else
                pattern = "hh:mm a";
        }

        LogUtil.debug("DateFormatUtils", "getInboxTimeFormatPattern-format pattern : " + pattern);

        return adjustTimePattern(pattern);

    }

    /**
     * Parses a compact UTC stamp and shows only its date with the common pattern; empty input or
     * an unparsable stamp gives an empty string.
     */
    public static String formatInboxDateString(String dtString) {
        String formattedDate = "";
        if (!TextUtils.isEmpty(dtString))
        {
            SimpleDateFormat formatter = new SimpleDateFormat(getCommonDatePattern(), LocaleUtils.getAppLocale());
            try {
                Date dt=parseUtcDate(dtString);

                formattedDate = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxDate",e);
            }
        }

        return formattedDate;
    }

    /**
     * Uses the two-line charging pattern, so the result has a newline between the date and the
     * time. A null date is caught and gives an empty string.
     */
    public static String formatScheduledChargeTime(Date dt) {
        String formattedTime = "";

        SimpleDateFormat formatter = new SimpleDateFormat(getChargedScheduleTimePattern(), LocaleUtils.getAppLocale());

        try {
            formattedTime = formatter.format(dt);
        } catch (Exception e) {
            LogUtil.debug("DateFormatUtils","formatScheduledChargeTime",e);
        }

        return formattedTime;
    }

    /**
     * Same structure as getInboxTimePattern, but the time format is requested with all three flags
     * false.
     */
    private static String getMapRangeUpdatePattern()
    {
        String pattern = "";
        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);
        if(props != null)
        {
            String timeFormat = props.getTimeFormat(false, false, false);

            if (!TextUtils.isEmpty(timeFormat)) {
                pattern = timeFormat;
            }
        }

        if (TextUtils.isEmpty(pattern)) {
            if(FeatureFlags.isMarketMJO())
                pattern = "a hh:mm";
            else
                pattern = "hh:mm a";
        }

        LogUtil.debug("DateFormatUtils", "getMapRangeUpdateFormatPattern-format pattern : " + pattern);

        return adjustTimePattern(pattern);
    }

    /**
     * Renders a compact UTC stamp with the combined inbox pattern; empty or unparsable input
     * yields the empty string.
     */
    public static String formatInboxDetailDateString(String dtString){
        String formattedDate = "";

        if (!TextUtils.isEmpty(dtString))
        {


            SimpleDateFormat formatter = new SimpleDateFormat(getInboxPattern(), LocaleUtils.getAppLocale());

            try {
                Date dt=parseUtcDate(dtString);

                formattedDate = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxDetailDate",e);
            }


        }

        return formattedDate;
    }


    /**
     * Year digits taken in the default zone, with no null handling.
     */
    public static String formatYear(Date dt)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", LocaleUtils.getAppLocale());

        return sdf.format(dt);
    }

    /**
     * Date and time with seconds, using the market default patterns below when either property
     * format is empty. The time format is requested with true as its second flag.
     */
    private static String getRefreshTimePattern() {

        String pattern = "";

        SDMPropertiesModel props = InputValidator.getPropertiesModel(null);

        if (props != null) {

            String dateFormat = props.getDateFormat();
            String timeFormat = props.getTimeFormat(false, true, false);

            if (!TextUtils.isEmpty(dateFormat) && !TextUtils.isEmpty(timeFormat))
                pattern = dateFormat + " " + timeFormat;

        }

        if (TextUtils.isEmpty(pattern)) {

            if (FeatureFlags.isMarketMJO())
                pattern = "yyyy/MM/dd a hh:mm:ss";
            else
                pattern = "MM/dd/yyyy hh:mm:ss a";

        }

        LogUtil.debug("DateFormatUtils", "getRefreshTimeFormatPattern-format pattern : " + pattern);

        return adjustTimePattern(pattern);
    }

    /**
     * Renders a compact UTC stamp as time only; empty or unparsable input yields the empty string.
     */
    public static String formatInboxTimeString(String dtString) {
        String formattedTime = "";

        if (!TextUtils.isEmpty(dtString))
        {

            SimpleDateFormat formatter = new SimpleDateFormat(getInboxTimePattern(), LocaleUtils.getAppLocale());


            try {

                Date dt=parseUtcDate(dtString);

                formattedTime = formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatInboxTime",e);
            }
        }

        return formattedTime;
    }


    /**
     * Year and month with no zero padding on the month, so month 3 prints as "3", the same shape
     * formatRegistrationDateToSingleMonth produces from a string.
     */
    public static String formatYearMonthSlash(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M", LocaleUtils.getAppLocale());

        return sdf.format(date);

    }



    /**
     * Current instant as a 14-digit UTC stamp, the form parseUtcDate reads back.
     */
    public static String getCurrentUtcCompactDateTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", LocaleUtils.getAppLocale());

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date());
    }

    /**
     * Three outcomes: a null date gives "-", a failure inside format gives "", and otherwise the
     * date comes out in the refresh pattern with seconds.
     */
    public static String formatVehicleStatusRefreshDate(Date dt){
        if (dt != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(getRefreshTimePattern(), LocaleUtils.getAppLocale());
            try {
                return formatter.format(dt);
            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils","formatVehicleStatusRefreshDate",e);
                return "";
            }
        }

        return "-";
    }


    /**
     * Parses ISO-style year-month-day in the default zone, giving local midnight, and returns null
     * on failure.
     */
    public static Date parseMaintenanceScheduleDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return formatter.parse(time);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatMaintenanceScheduleDate()", e);
        }

        return null;
    }

    /**
     * Parses year/month/day as UTC midnight. It then prints the year with the app locale and the
     * full month name through String.format's %tB, which uses the default locale. The result is
     * the year, a space and the month name, or an empty string for empty or unparsable input.
     */
    public static String formatManualDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy", LocaleUtils.getAppLocale());
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date d = formatter.parse(date);
                if (d != null) {
                    String strYear = formatterYear.format(d);

                    return strYear + " " +String.format("%tB",d);

                }

            } catch (Exception e) {
                LogUtil.debug("DateFormatUtils", "formatManualDate", e);
            }
        }

        return "";
    }

    /**
     * Returns whether times are shown in 24-hour format.
     *
     * @return true for the 24-hour format.
     */
    public static boolean isTime24Hour() {
        // A guest session, or an empty stored status, falls back to the properties model, and a
        // missing model means 12-hour. Otherwise only the stored value "1" selects 24-hour.
        String time24HourStatus = SDMAppDataUtil.getInstance().getTime24hourStatus();
        if (SDMAppDataUtil.getInstance().isGuest() || TextUtils.isEmpty(time24HourStatus)) {
            SDMPropertiesModel propertiesModel = InputValidator.getPropertiesModel(null);
            return (propertiesModel != null && propertiesModel.is24HourFormat());
        } else {
            return time24HourStatus.equals("1");
        }
    }

    /**
     * Zeroes the time fields of both today and the argument in the default zone and compares the
     * two midnights. A moment earlier today therefore returns false, and only a previous calendar
     * day returns true.
     */
    public static boolean isBeforeToday(Date date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar compare = Calendar.getInstance();
        compare.setTime(date);

        compare.set(Calendar.HOUR_OF_DAY, 0);
        compare.set(Calendar.MINUTE, 0);
        compare.set(Calendar.SECOND, 0);
        compare.set(Calendar.MILLISECOND, 0);
        long diff = today.getTime().getTime() - compare.getTime().getTime();
        return diff > 0;
    }

    /**
     * Does the same conversion as formatIsoToCommonDate but parses as UTC and returns "-" for
     * empty or unparsable input. The displayed day follows the device zone, so "...T23:00:00Z"
     * shows the next day at UTC+9.
     */
    public static String formatIsoDateOrDash(String dateStr){

        if (!TextUtils.isEmpty(dateStr))
        {
            SimpleDateFormat sdf  =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            SimpleDateFormat sdf2  =new SimpleDateFormat(getCommonDatePattern(), LocaleUtils.getAppLocale());
            try {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date dt = sdf.parse(dateStr);
                if (dt!=null)
                    return sdf2.format(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "-";

    }



    /**
     * Compares the WEEK_OF_YEAR of now and of the given date, shifting Sunday back one week number
     * so Monday through Sunday count as one week when the calendar starts its weeks on Sunday. If
     * today is Sunday, another day matches when its number is one lower; if only the given date is
     * Sunday, its number must be one higher; otherwise both must be equal. The years must match in
     * every case.
     */
    private static boolean isSameWeek(Date date2){
        Date date1 = new Date();

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        int cal2WeekOfMonth = cal2.get(Calendar.DAY_OF_WEEK);
        int cal1WeekOfMonth = cal1.get(Calendar.DAY_OF_WEEK);

        // Now is Sunday and the other date is not: the other date matches when its week number is
        // one below today's.
        if (cal1WeekOfMonth == Calendar.SUNDAY && cal2WeekOfMonth != Calendar.SUNDAY) {
            return (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR) && cal2.get(Calendar.WEEK_OF_YEAR) == (cal1.get(Calendar.WEEK_OF_YEAR) - 1));
        } else if (cal1WeekOfMonth != Calendar.SUNDAY && cal2WeekOfMonth == Calendar.SUNDAY) {
            return (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR) && (cal2.get(Calendar.WEEK_OF_YEAR) - 1) == cal1.get(Calendar.WEEK_OF_YEAR));
        } else {
            return (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR) && cal2.get(Calendar.WEEK_OF_YEAR) == cal1.get(Calendar.WEEK_OF_YEAR));
        }

    }



    /**
     * Needs at least ten characters and parses only the first ten as year-month-day, so a trailing
     * time part such as "T00:00:00Z" is ignored. Shorter, empty or unparsable input gives null.
     */
    public static Date parseBirthDate(String date) {
        if (!TextUtils.isEmpty(date) && date.length() >= 10 ) {

            String pureDt =  date.substring(0, 10);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                return formatter.parse(pureDt);
            } catch (ParseException e) {
                LogUtil.debug("DateFormatUtils", "formatProfileBirth", e);
            }
        }

        return null;
    }

    /**
     * Package-private, and it catches every Exception, so null as well as unparsable input returns
     * null.
     */
    static Date parsePurchaseDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy", Locale.getDefault());
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            LogUtil.debug("DateFormatUtils","formatPurchaseDate",e);
        }

        return null;
    }


    /**
     * Converts a plain year-month-day string to the common display pattern; empty or unparsable
     * input gives an empty string.
     */
    public static String formatIsoDateToCommon(String dateStr)
    {
        if (!TextUtils.isEmpty(dateStr))
        {

            SimpleDateFormat sdf  =new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            SimpleDateFormat sdf2  =new SimpleDateFormat(getCommonDatePattern(), LocaleUtils.getAppLocale());
            try {
                Date dt = sdf.parse(dateStr);
                if (dt!=null)
                    return sdf2.format(dt);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }


    /**
     * Pads the month to two digits, so a month written as 3 becomes 03. Empty input and any
     * failure return the input unchanged. Here the parser uses the default locale and the
     * formatter the app locale, the reverse of formatRegistrationDateToSingleMonth.
     */
    public static String formatRegistrationDateToDoubleMonth(String dateStr)
    {
        try {
            if (!TextUtils.isEmpty(dateStr)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", LocaleUtils.getAppLocale());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/M", Locale.getDefault());

                Date dt = sdf2.parse(dateStr);

                if (dt != null)
                    return sdf.format(dt);
            }

        }
        catch (Exception ex) {
            LogUtil.debug("DateFormatUtils", "formatRegistrationDateToDoubleMonth", ex);
        }

        return dateStr;
    }

    /**
     * Reverse of formatRegistrationDateToDoubleMonth: a month of 03 becomes 3. Empty input and any
     * failure return the input unchanged.
     */
    public static String formatRegistrationDateToSingleMonth(String dateStr)
    {
        try {
            if (!TextUtils.isEmpty(dateStr)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", Locale.getDefault());

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/M", LocaleUtils.getAppLocale());

                Date dt = sdf.parse(dateStr);

                if (dt != null)
                    return sdf2.format(dt);
            }

        }
        catch (Exception ex) {
            LogUtil.debug("DateFormatUtils", "formatRegistrationDateToSingleMonth", ex);
        }
        return dateStr;
    }

    /**
     * Attaches today's local date to a bare "HH:mm", reads the result as UTC and prints it in the
     * device zone with the configured time pattern. On a device at UTC+9, "14:05" comes out as
     * 11:05 with the PM marker in 12-hour mode. Empty or unparsable input gives an empty string.
     */
    public static String formatTimeWithToday(String timeStr){
        if (!TextUtils.isEmpty(timeStr))
        {
            timeStr = getTodayDateSlash() + " " + timeStr;

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());

            SimpleDateFormat sdf2  =new SimpleDateFormat(getMapRangeUpdatePattern(), LocaleUtils.getAppLocale());
            try {

                // The zone must be set before parse, because it decides which instant the
                // wall-clock text stands for.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date dt = sdf.parse(timeStr);
                if (dt != null)
                    return sdf2.format(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Reads today's date plus "HH:mm" as UTC, the same way formatTimeWithToday does, and returns
     * it as a Calendar in the default zone, so its HOUR_OF_DAY is the local hour. Returns null for
     * empty or unparsable input.
     */
    public static Calendar parseTodayTimeToCalendar(String timeStr){

        if (!TextUtils.isEmpty(timeStr))
        {
            timeStr = getTodayDateSlash() + " " + timeStr;

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());

            try {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date dt = sdf.parse(timeStr);
                if (dt != null) {
                    Calendar ca = Calendar.getInstance();

                    ca.setTime(dt);

                    return ca;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }


    /**
     * Handles zones the other way round: the text is read as device-local time and the Calendar is
     * in UTC, so at UTC+9 "14:05" gives HOUR_OF_DAY 5. Returns null for empty or unparsable input.
     */
    public static Calendar parseTodayTimeInUtcCalendar(String timeStr){

        if (!TextUtils.isEmpty(timeStr))
        {
            timeStr = getTodayDateSlash() + " " + timeStr;

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());

            try {

                Date dt = sdf.parse(timeStr);
                if (dt != null) {
                    // Only the Calendar's zone is UTC here; the instant itself was fixed by the
                    // default-zone parse above.
                    Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

                    ca.setTime(dt);

                    return ca;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Reads yyyy-MM-dd'T'HH:mm:ss'Z' as UTC and returns null when the text does not parse;
     * getWeekdayFromString and formatTimeOnly build on it.
     */
    public static Date parseIsoDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatTCData", e);
        }
        return d;
    }

    /**
     * Parses month/day/year in the default zone, giving local midnight, and returns null on
     * failure.
     */
    public static Date parseTpmsMaintenanceDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            LogUtil.debug("DateFormatUtils", "formatTPMSMaintenanceTime", e);
        }
        return d;
    }
}
