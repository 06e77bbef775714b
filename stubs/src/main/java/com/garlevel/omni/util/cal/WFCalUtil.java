/*
 * Stand-in for the maker's working-calendar library com.garlevel.omni.util.cal.WFCalUtil (cannot be had).
 * It knows one calendar only, a plain 24x7 one: every process and calendar id moves the date by the
 * given amounts as java.util.Calendar does.
 */
package com.garlevel.omni.util.cal;

import java.util.Calendar;
import java.util.Date;

public class WFCalUtil
{
    private static final WFCalUtil sharedInstance = new WFCalUtil();

    public static WFCalUtil getSharedInstance()
    {
        return sharedInstance;
    }

    public Date getNextDateTime(Date date, int days, int hours, int minutes, int processDefId, int calId)
    {
        return getNextDateTime(date, 0, 0, days, hours, minutes, 0, processDefId, calId);
    }

    public Date getNextDateTime(Date date, int years, int months, int days, int hours, int minutes, int seconds,
            int processDefId, int calId)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, years);
        cal.add(Calendar.MONTH, months);
        cal.add(Calendar.DATE, days);
        cal.add(Calendar.HOUR_OF_DAY, hours);
        cal.add(Calendar.MINUTE, minutes);
        cal.add(Calendar.SECOND, seconds);
        return cal.getTime();
    }
}
