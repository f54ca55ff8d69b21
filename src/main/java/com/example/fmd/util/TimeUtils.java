/*
 * Converts between epoch milliseconds, Date, Calendar and formatted strings, reads single calendar
 * fields, shifts dates, and renders durations as text with day, hour, minute and second units. The
 * parse and format helpers take a SimpleDateFormat from the caller or one of the shared constants.
 * IsToday and IsYesterday instead parse with a per-thread yyyy-MM-dd formatter from getDateFormat.
 * Field getters and date arithmetic build their Calendar with Calendar.getInstance, so results
 * follow the device's default time zone and locale. addDate, addMin and the subtract helpers go
 * through getMillisFromDate, which logs every value it returns. All members are static, and the
 * only state is the formatter constants and the thread-local.
 */
package com.example.fmd.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Formatters created with the default locale and the device time zone. The parse and format
     * helpers accept these or any formatter the caller supplies. DEFAULT_DATE_FORMAT backs
     * getTime(long) and getCurrentTimeInString().
     */
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat DATE_FORMAT_MINIUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat DATE_FORMAT_DATE_CHINESE = new SimpleDateFormat("yyyy年MM月dd");
    public final static SimpleDateFormat DATE_FORMAT_MONTH = new SimpleDateFormat("yyyy-MM");
    public final static SimpleDateFormat DATE_FORMAT_ONLY_TIME = new SimpleDateFormat("HH:mm");

    /**
     * Holds one yyyy-MM-dd formatter per thread, created lazily by getDateFormat, so each thread
     * parses with its own SimpleDateFormat instance.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    private TimeUtils() {
        // Throwing here, and not only hiding the constructor, also blocks creation through
        // reflection; callers use only the static members.
        throw new AssertionError();
    }

    /**
     * long time to string
     *
     * @param timeInMillis
     * @param dateFormat
     * @return
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * long time to string, format is {@link #DEFAULT_DATE_FORMAT}
     *
     * @param timeInMillis
     * @return
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static String getTime2(long timeInMillis) {
        // Same as getTime(long) but without seconds, producing yyyy-MM-dd HH:mm.
        return getTime(timeInMillis, DATE_FORMAT_MINIUTE);
    }

    /**
     * get current time in milliseconds
     *
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * get current time as string, format is {@link #DEFAULT_DATE_FORMAT}
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * get current time as string in the given format
     *
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 指定格式将string装换为Calendar
     *
     * @param dateStr
     * @param sdf
     * @return Calendar
     * @throws ParseException
     */
    public static Calendar stringToCalendar(String dateStr, SimpleDateFormat sdf) throws ParseException {
        // SimpleDateFormat.parse reads from the start of the string and ignores trailing text; if
        // the start cannot be parsed, the ParseException reaches the caller. The Calendar comes
        // from Calendar.getInstance, so it carries the default time zone and locale, not those of
        // sdf.
        Date date = sdf.parse(dateStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 格式化Date成某个format的字符串
     *
     * @param date
     * @param sdf
     * @return
     */
    public static String dateFormatToString(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    /**
     * 指定字符串及格式 转换为Date
     *
     * @param dateStr
     * @param sdf
     * @return
     */
    public static Date stringFormatToDate(String dateStr, SimpleDateFormat sdf) throws ParseException {
        return sdf.parse(dateStr);
    }

    /**
     * 指定时间的字符串以毫秒形式来显示
     *
     * @param dateStr
     * @param sdf
     * @return
     */
    public static long stringDateFormatToInLong(String dateStr, SimpleDateFormat sdf) throws ParseException {
        // The epoch value depends on the formatter's time zone, so the same text gives different
        // values under different zones.
        return sdf.parse(dateStr).getTime();
    }

    /**
     * 从date里面得到 年
     *
     * @param d
     * @return
     */
    public static int getYearFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 从date里面得到 月
     *
     * @param d
     * @return
     */
    public static int getMonthFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.MONTH is zero-based, so adding 1 yields 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 从date里面得到 日-几号
     *
     * @param d
     * @return
     */
    public static int getDayFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.DATE is the day of the month, 1 to 31.
        return calendar.get(Calendar.DATE);
    }

    /**
     * 从date里面得到星期几
     *
     * @param d
     * @return
     */
    public static int getWeekFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Uses Calendar's numbering, Sunday = 1 through Saturday = 7, not a Monday-based index.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 从date里面得到——小时(24小时制)
     *
     * @param d
     * @return
     */
    public static int getHourFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // HOUR_OF_DAY is the 0 to 23 clock hour, so 3 PM returns 15.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 从date里面得到——分钟
     *
     * @param d
     * @return
     */
    public static int getMinuteFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 从date里面得到——秒
     *
     * @param d
     * @return
     */
    public static int getSecondFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 时间==date + 月
     * return Date
     * 加月,另外加减 年、月、日、分钟、秒 类似
     *
     * @param d
     * @return
     */
    public static Date addMonth(Date d, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.add clamps to the end of a shorter month, so adding 1 month to the 31st, when
        // the next month has 30 days, lands on the 30th. A negative month subtracts.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }

    /**
     * 时间==date + 天
     * return Date
     *
     * @param d
     * @return
     */
    public static Date addDate(Date d, int day) {
        Calendar calendar = Calendar.getInstance();
        // Adds a fixed 86,400,000 ms per day rather than a calendar day, unlike addMonth, so
        // across a daylight-saving change the wall-clock time moves by an hour. The 24L literal
        // keeps the product in long: day = 3 adds 259,200,000 ms, and negative days go back.
        calendar.setTimeInMillis(getMillisFromDate(d) + day * 24L * 3600L * 1000L);
        return calendar.getTime();
    }

    /**
     * 两个date相减，返回相差的毫秒数
     *
     * @param d
     * @return
     */
    public static long subtractDateForDay(Date d, Date d2) {
        Log.e("四检查", "" + (getMillisFromDate(d) - getMillisFromDate(d2)));
        Long desc = getMillisFromDate(d) - getMillisFromDate(d2);

        // Returns d minus d2 in milliseconds, positive when d is later; nothing converts the value
        // to days.
        return getMillisFromDate(d) - getMillisFromDate(d2);
    }

    /**
     * 减date -秒
     *
     * @param d
     * @return
     */
    public static int subtractDateForSecond(Date d, Date d2) {
        // Integer division truncates toward zero, so 1,999 ms gives 1 and -1,500 ms gives -1. The
        // int result holds differences up to about 68 years.
        return (int) ((getMillisFromDate(d) - getMillisFromDate(d2)) / 1000);
    }

    /**
     * @param d
     * @return
     */
    public static long getMillisFromDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        Log.e("shijian ", calendar.getTimeInMillis() + "");
        // Equals d.getTime(), because the Calendar round trip keeps the instant. The value is
        // logged on every call, including the paired calls from the subtract helpers.
        return calendar.getTimeInMillis();
    }

    /**
     * 时间==date + 分钟
     *
     * @param d
     * @return
     */
    public static Date addMin(Date d, int min) {
        Calendar calendar = Calendar.getInstance();
        // min * 60L keeps the product in long; 90 minutes adds 5,400,000 ms.
        calendar.setTimeInMillis(getMillisFromDate(d) + min * 60L * 1000L);
        return calendar.getTime();
    }

    /**
     * @param minuts 由分钟改变为需要的格式，分，小时，天
     * @return
     */
    public static String changeMinuts2SpecFormat(String minuts) {
        String specFormatMin;
        Integer minute, hour, days;
        // A null input yields the zero-minutes text. A non-numeric one makes Double.valueOf throw
        // NumberFormatException.
        if (minuts != null) {
            Double dM = Double.valueOf(minuts);
            // Splits total minutes into whole days, leftover hours and leftover minutes. For 1500
            // that is days 1, hour 25 - 24 = 1 and minute 1500 - 60 - 1440 = 0. Fractions are
            // truncated, so 90.7 gives 1 hour and 30 minutes.
            days = (int) (dM / (60 * 24));
            hour = (int) (dM / 60 - days * 24);
            minute = (int) (dM - hour * 60 - days * 24 * 60);
            // The largest nonzero unit decides which units appear, so 1440 prints the day with
            // zero hours and zero minutes. The comma flag adds grouping separators to large
            // counts.
            if (days > 0) {
                specFormatMin = String.format("%1$,d天%2$,d小时%3$,d分", days, hour, minute);
            } else if (hour > 0) {
                specFormatMin = String.format("%1$,d小时%2$,d分", hour, minute);
            } else {
                specFormatMin = String.format("%1$,d分", minute);
            }
        } else
            specFormatMin = "0分";
        return specFormatMin;
    }

    /**
     * @param seconds 由秒改变为需要的格式，秒，分，小时，天
     * @return
     */
    public static String changeSecond2SpaceFormat(String seconds) {
        String specFormatSec;
        Integer second, minutes, hours, days;
        if (seconds != null) {
            Double dS = Double.valueOf(seconds);
            // Same split as changeMinuts2SpecFormat but in seconds. 3725 gives days 0, hours 1,
            // minutes (int)(62.08 - 60) = 2 and seconds 3725 - 120 - 3600 = 5, printed as hours,
            // minutes and seconds.
            days = (int) (dS / (60 * 60 * 24));
            hours = (int) (dS / 3600 - days * 24);
            minutes = (int) (dS / 60 - hours * 60 - days * 24 * 60);
            second = (int) (dS - minutes * 60 - hours * 60 * 60 - days * 24 * 60 * 60);
            if (days > 0) {
                specFormatSec = String.format("%1$,d天%2$,d时%3$,d分%4$,d秒", days, hours, minutes, second);
            } else if (hours > 0) {
                specFormatSec = String.format("%1$,d时%2$,d分%3$,d秒", hours, minutes, second);
            } else if (minutes > 0) {
                specFormatSec = String.format("%1$,d分%2$,d秒", minutes, second);
            } else
                specFormatSec = String.format("%1$,d秒", second);
        } else
            specFormatSec = "0秒";
        return specFormatSec;
    }

    /**
     * 计算两个时间相差，传递的是系统时间string
     * @param curTime
     * @param endTime
     * @return
     */
    public static String get_time_difference(String curTime,String endTime)
    {
        // Both strings must match yyyy-MM-dd HH:mm:ss. A null argument is replaced by the current
        // time in that pattern, so one null measures from or to now, and two nulls give a zero
        // difference.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = null;
        long timeMillis=System.currentTimeMillis();
        if (curTime==null){
            curTime=stampToDate(timeMillis);
        }

        if(endTime==null)
        {
            endTime=stampToDate(timeMillis);

        }
        Log.e("tag timeMillis =",""+timeMillis);
        Log.e("tag curTime =",""+curTime);
        Log.e("tag endTime =",""+endTime);
        Date endDate=null;
        try{
            curDate= formatter.parse(curTime);
            endDate= formatter.parse(endTime);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        long lcur_time=curDate.getTime();
        long lend_time=endDate.getTime();
        long diff=lend_time-lcur_time;


        Log.i("tag","时间差="+diff);



        // Each component subtracts the larger units already taken, and division truncates toward
        // zero, so no component has the opposite sign of diff. For example, 90,061,000 ms gives 1
        // day, 1 hour, 1 minute and 1 second.
        Long daysLong = diff/(60*60*1000*24);//天
        Long hourLong = diff/(60*60*1000)-daysLong*24;//小时
        Long minLong = diff/(60*1000)-daysLong*24*60-hourLong*60;//分钟
        Long secondLong = diff/1000-daysLong*24*60*60-hourLong*60*60-minLong*60;//秒

        Log.e("tag","day ="+daysLong);
        Log.e("tag","hour ="+hourLong);
        Log.e("tag","min ="+minLong);
        Log.e("tag","second ="+secondLong);


        // Only the largest positive unit is returned, rounded down, so the 90,061,000 ms case
        // yields just the day count. When endTime is earlier, the seconds branch returns the
        // leftover seconds, which are zero or negative; -5,000 ms gives -5.
        if (daysLong > 0) {
            return daysLong + "天";
        } else if (hourLong > 0) {
            return hourLong + "小时";
        } else if (minLong > 0) {
            return minLong + "分钟";
        } else {
            return secondLong + "秒";
        }
    }

    /**
     * 传递的是系统时间string  判断两个时间之间的时间差是否大于0
     * @param curTime
     * @param endTime
     * @return
     */
    public static boolean get_second_difference(String curTime, String endTime )
    {
        // Null handling and parsing match get_time_difference: a null side becomes the current
        // time at second precision.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = null;
        long timeMillis=System.currentTimeMillis();
        if (curTime==null){
            curTime=stampToDate(timeMillis);
        }

        if(endTime==null)
        {
            endTime=stampToDate(timeMillis);

        }
        Log.e("tag timeMillis =",""+timeMillis);
        Log.e("tag curTime =",""+curTime);
        Log.e("tag endTime =",""+endTime);
        Date endDate=null;
        try{
            curDate= formatter.parse(curTime);
            endDate= formatter.parse(endTime);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        long lcur_time=curDate.getTime();
        long lend_time=endDate.getTime();
        long diff=lend_time-lcur_time;


        Log.i("tag","时间差="+diff);



        Long daysLong = diff/(60*60*1000*24);//天
        Long hourLong = diff/(60*60*1000)-daysLong*24;//小时
        Long minLong = diff/(60*1000)-daysLong*24*60-hourLong*60;//分钟
        Long secondLong = diff/1000-daysLong*24*60*60-hourLong*60*60-minLong*60;//秒

        Log.e("tag","day ="+daysLong);
        Log.e("tag","hour ="+hourLong);
        Log.e("tag","min ="+minLong);
        Log.e("tag","second ="+secondLong);


        // Since no component has the opposite sign of diff and each truncates, this cascade is
        // true exactly when endTime is at least 1,000 ms after curTime; a 999 ms gap returns
        // false.
        if (daysLong > 0) {
            return true;
        } else if (hourLong > 0) {
            return true;
        } else if (minLong > 0) {
            return true;
        } else {
            return secondLong > 0;
        }
    }

    /*
	 * 将时间戳转换为时间
	 */
    public static String stampToDate(long millis){
        // Builds a new formatter on each call, in the default locale and time zone, with the same
        // pattern that get_time_difference and get_second_difference parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millis);
        return simpleDateFormat.format(date);
    }

    /**
     * 返回日期差，格式：X天X时X分X秒
     * @param millis
     * @return
     */
    public static String longToString(long millis){
        // Takes whole days, then hours and minutes from the remainders. 90,061,000 ms gives 1 day,
        // 1 hour, 1 minute and 1 second, with no zero padding. The divisors fit in int, and the
        // long millis keeps the arithmetic in long.
        long day=millis/(24*60*60*1000);
        long hour=millis%(24*60*60*1000)/(60*60*1000);
        long min=millis%(60*60*1000)/(60*1000);
        long s=millis%(60*1000)/1000;
        return day+"天"+hour+"时"+min+"分"+s+"秒";
    }

    /**
     * 毫秒数转换为 时:分:秒 (不含天数)
     * @return
     */
    public static String getCountTimeByLong(long millis) {
        // Hours come from the remainder after whole days, so they wrap to 0 at each full day.
        // 90,061,000 ms gives 1:1:1, with no zero padding.
        long day = millis / (24 * 60 * 60 * 1000);
        long rest = millis % (24 * 60 * 60 * 1000);
        long hour = rest / (60 * 60 * 1000);
        long restOfHour = rest % (60 * 60 * 1000);

        return hour + ":" + restOfHour / (60 * 1000) + ":" + restOfHour % (60 * 1000) / 1000;
    }

    /**
     * 秒数转换为 分:秒
     * @return
     */
    public static String getCountTimeByLong(int seconds) {

        // This overload takes seconds, not milliseconds, and Java picks it for any int argument.
        // Minutes are taken modulo 60, so hours drop out: 3725 gives 02:05.
        long tempSecond=seconds%60;
        long tempMinute=(seconds/60)%60;


        String strtime;
        if (tempMinute<10){
            strtime = "0"+tempMinute + ":" ;
        }
        else {
            strtime = ""+tempMinute + ":" ;

        }

        if (tempSecond<10){
            strtime += "0"+tempSecond;
        }
        else {
            strtime += ""+tempSecond;

        }
        return strtime;
    }


    /**
     * 今天时间 格式为：2014-07-30
     * 返回一个布尔量来判断参数date是否跟today是同一天
     *
     * @param date
     * @return
     */
    public static boolean IsToday(String date) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar today2 = Calendar.getInstance();
        // Parses with this thread's yyyy-MM-dd formatter, so any time part after the date is
        // ignored, and an unparsable start throws ParseException.
        today2.setTime(TimeUtils.getDateFormat().parse(date));

        // Same day means equal year and equal day of year, both in the default time zone.
        if (today2.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (today2.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0)
                return true;
        }
        return false;
    }

    /**
     * 判断参数date(格式：yyyy-MM-dd)是否是昨天
     *
     * @param date
     * @return
     */
    public static boolean IsYesterday(String date) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar today2 = Calendar.getInstance();
        today2.setTime(TimeUtils.getDateFormat().parse(date));
        // Both dates must fall in the same calendar year, so a date in the previous year returns
        // false.
        if (today2.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (today2.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1)
                return true;
        }
        return false;
    }

    /**
     * SimpleDateFormat 多并发的时候，在高并发情况下线程不安全，加锁操作比较耗时，并且也容易发生死锁
     *
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat getDateFormat() {
        // Creates this thread's formatter on first use and reuses it on later calls from the same
        // thread. Locale.CHINA fixes the locale whatever the device setting.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));

        }
        return DateLocal.get();
    }
}
