package shared.helper.app.util;

import app.util.DateFormatUtils;

import java.util.Date;

public class DateParser {

    /**
     * e-gift dates, MM/dd/yyyy; null or unparseable text gives now.
     */
    public static Date parse(String date) {
        return DateFormatUtils.parseEgiftDate(date);
    }
}
