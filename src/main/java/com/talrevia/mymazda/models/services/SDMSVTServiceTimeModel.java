/*
 * Pairs weekday flags with a start and end time, and converts between the stored field form and
 * the forms used for display. Time strings are built as "hour:minute" and passed to
 * DateFormatUtils, while the weekday flags become a seven-slot array with Monday first.
 * getWeekOffsetToUTC derives a shift of -1, 0 or 1 days from the start time. formatWeekToUTC and
 * getWeekToLocal rotate the array in opposite directions for that shift, so running one after the
 * other with the same offset restores the original order. The setters create the nested time or
 * week object the first time it is needed.
 */
package com.talrevia.mymazda.models.services;

import app.util.DateFormatUtils;

import java.io.Serializable;
import java.util.Calendar;

public class SDMSVTServiceTimeModel implements Serializable {

    //igonSettings -> settingTime -> DayOfTheWeek
    //igonSettings -> settingTime -> time

    private SDMSVTServiceDetailWeekModel DayOfTheWeek;
    private SDMSVTServiceDetailTimeModel time;


    /**
     * Returns 0 when the start hour or minute is missing, or when the parse returns null.
     * Otherwise it subtracts the parsed calendar's day of year from today's day of year. Across a
     * year boundary it uses only the sign of the year difference. Any result of more than one day
     * is treated as 0. Example: if today is day 100 and the parsed date is day 99, the result is
     * 1.
     */
    private int getWeekOffsetToUTC() {
        if (time == null || time.getStartTimeHour() == null || time.getStartTimeMinute() == null) {
            return 0;
        }
        // Minutes are not zero-padded, so hour 9 and minute 5 give "9:5".
        Calendar c = DateFormatUtils.parseTodayTimeToCalendar(time.getStartTimeHour() + ":" + time.getStartTimeMinute());
        Calendar current = Calendar.getInstance();
        int day = 0;
        if (c != null) {
            day = current.get(Calendar.YEAR) != c.get(Calendar.YEAR)
                    ? Integer.compare(current.get(Calendar.YEAR), c.get(Calendar.YEAR))
                    : current.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (day == 1 || day == -1 || day == 0) {
                return day;
            }
        }
        return 0;
    }

    public int[] formatWeekToUTC(int[] weekArray) {
        int offset = getWeekOffsetToUTC();
        if (offset == 1) {
            // An offset of 1 rotates right: the last slot (Sunday) moves to the front, and every
            // other day moves one slot later. weekArray must have at least seven slots.
            return new int[]{weekArray[6], weekArray[0], weekArray[1], weekArray[2], weekArray[3], weekArray[4], weekArray[5]};
        } else if (offset == -1) {
            // An offset of -1 rotates left: with Monday-first input, the first slot takes
            // Tuesday's flag and Monday's flag moves to the last slot.
            return new int[]{weekArray[1], weekArray[2], weekArray[3], weekArray[4], weekArray[5], weekArray[6],weekArray[0]};
        }

        // With an offset of 0, the same array instance is returned, not a copy.
        return weekArray;
    }

    public SDMSVTServiceDetailWeekModel getDayOfTheWeek() {
        return DayOfTheWeek;
    }

    public String getServiceEndTime() {
        return time != null && time.getEndTimeHour() != null && time.getEndTimeMinute() != null ? DateFormatUtils.formatTimeWithToday(time.getEndTimeHour().intValue() + ":" + time.getEndTimeMinute().intValue()) : "";
    }

    public String getServiceStartTime() {
        return time != null && time.getStartTimeHour() != null && time.getStartTimeMinute() != null ? DateFormatUtils.formatTimeWithToday(time.getStartTimeHour().intValue() + ":" + time.getStartTimeMinute().intValue()) : "";
    }

    public String getServiceTime() {
        // Each side is empty when its hour or minute is missing, so an entry with no time gives "
        // ~ ".
        return getServiceStartTime() + " ~ " + getServiceEndTime();
    }

    public int[] getServiceWeekArray() {
        // Order is Monday first and Sunday last; every slot is 0 when no week object is set.
        return DayOfTheWeek != null ?
                new int[]{DayOfTheWeek.getMon(), DayOfTheWeek.getTue(), DayOfTheWeek.getWed(), DayOfTheWeek.getThu(), DayOfTheWeek.getFri(), DayOfTheWeek.getSat(), DayOfTheWeek.getSun()}
                : new int[]{0, 0, 0, 0, 0, 0, 0};
    }

    public SDMSVTServiceDetailTimeModel getTime() {
        return time;
    }

    public int[] getWeekToLocal() {
        int[] weekArray = getServiceWeekArray();
        int utcOffset = getWeekOffsetToUTC();
        // Negating the offset makes this the inverse of formatWeekToUTC: an offset of 1 from
        // getWeekOffsetToUTC rotates left here.
        int offset = -utcOffset;
        if (offset == 1) {
            return new int[]{weekArray[6], weekArray[0], weekArray[1], weekArray[2], weekArray[3], weekArray[4], weekArray[5]};
        } else if (offset == -1) {
            return new int[]{weekArray[1], weekArray[2], weekArray[3], weekArray[4], weekArray[5], weekArray[6],weekArray[0]};
        }

        return weekArray;

    }

    public void setDayOfTheWeek(SDMSVTServiceDetailWeekModel dayOfTheWeek) {
        DayOfTheWeek = dayOfTheWeek;
    }

    public void setServiceEndTime(int endHour, int endMinute) {
        if (time == null) {
            // Creating the time object here leaves the start fields null until setServiceStartTime
            // runs, and getServiceStartTime returns "" until then.
            time = new SDMSVTServiceDetailTimeModel();
        }
        time.setEndTimeHour(endHour);
        time.setEndTimeMinute(endMinute);
    }

    public void setServiceStartTime(int startHour, int startMinute) {
        if (time == null) {
            time = new SDMSVTServiceDetailTimeModel();
        }
        time.setStartTimeHour(startHour);
        time.setStartTimeMinute(startMinute);

    }


    public void setServiceWeekArray(int[] weekArray) {
        if (DayOfTheWeek == null) {
            DayOfTheWeek = new SDMSVTServiceDetailWeekModel();
        }
        // Days are assigned in order, so an array shorter than seven sets only the leading days
        // before the index exception is caught and printed. A null array is caught the same way,
        // after the week object has already been created.
        try {
            DayOfTheWeek.setMon(weekArray[0]);
            DayOfTheWeek.setTue(weekArray[1]);
            DayOfTheWeek.setWed(weekArray[2]);
            DayOfTheWeek.setThu(weekArray[3]);
            DayOfTheWeek.setFri(weekArray[4]);
            DayOfTheWeek.setSat(weekArray[5]);
            DayOfTheWeek.setSun(weekArray[6]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTime(SDMSVTServiceDetailTimeModel time) {
        this.time = time;
    }
}
