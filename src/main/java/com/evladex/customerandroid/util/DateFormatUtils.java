/*
 * Converts between epoch milliseconds, Date objects and ISO-like strings at minute or millisecond
 * precision, and builds localized day, time and duration labels. Each format object is created per
 * call with the default locale and time zone, so none is shared between threads. The string
 * parsers fall back instead of throwing: parseDateTime and parseDateWithMillis give the current
 * time, formatTimeOfDay returns its input and formatDateTimeLabel returns an empty string.
 */
package com.evladex.customerandroid.util;

import android.text.format.DateUtils;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

  public static String formatIsoDateTime(long date) {
    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
    return isoFormat.format(date);
  }

  public static String formatDayLabel(long date) {
    SimpleDateFormat df = new SimpleDateFormat("EEEE dd MMMM", Locale.getDefault());
    String day;
    // Today and tomorrow get resource labels; any other day shows the full weekday name, two-digit
    // day and month name.
    if (DateUtils.isToday(date)) {
      day = EvlaDexApplication.getInstance()
          .getString(R.string.today);
    } else if (DateFormatUtils.isTomorrow(date)) {
      day = EvlaDexApplication.getInstance()
          .getString(R.string.tomorrow);
    } else {
      day = df.format(date);
    }
    return day;
  }

  private static String formatFullDate(long date) {
    return new SimpleDateFormat("EEEE dd MMMM", Locale.getDefault()).format(date);
  }

  private static String formatFullDateTime(long date) {
    return new SimpleDateFormat("EEEE dd MMMM HH:mm", Locale.getDefault()).format(date);
  }

  public static String formatTimeOfDay(String date) {
    String hourOfDay;

    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

    try {
      // parse reads from the start and ignores trailing text, so a value with seconds after the
      // minutes still yields its HH:mm; a null or unparseable value is returned as given.
      hourOfDay = new SimpleDateFormat("HH:mm", Locale.getDefault())
          .format(isoFormat.parse(date).getTime());
    } catch (Exception e) {
      hourOfDay = date;
    }
    return hourOfDay;
  }

  private static boolean isTomorrow(long date) {
    Calendar calendarDate = Calendar.getInstance();
    calendarDate.setTimeInMillis(date);

    Calendar tomorrow = Calendar.getInstance();
    // Adding one calendar day to now handles month and year rollover, so the year, month and date
    // fields are compared against the real next day.
    tomorrow.add(Calendar.DATE, 1);

    return calendarDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
        && calendarDate.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
        && calendarDate.get(Calendar.DATE) == tomorrow.get(Calendar.DATE);
  }

  public static String formatDate(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
  }

  public static String formatFullDateLabel(String isoDate) {
    // Unparseable input falls back to the current time through parseDateTime, so this labels the
    // present moment instead of throwing.
    String result = formatFullDateTime(parseDateTime(isoDate).getTime());
    // Only the first character is upper-cased, because localized weekday names may begin in lower
    // case.
    return result.substring(0, 1).toUpperCase() + result.substring(1);
  }

  public static String formatDateTimeLabel( String dateTime ) {

    String result = "";
    // This pattern needs seconds and milliseconds; a minute-only string fails to parse and leaves
    // the result empty.
    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
    SimpleDateFormat formatDateTime = new SimpleDateFormat("EEEE dd MMMM HH:mm", Locale.getDefault());
    try {
      result = formatDateTime.format(isoFormat.parse(dateTime));
      result = result.substring(0, 1).toUpperCase() + result.substring(1);
    } catch (ParseException e) {
      //ignore, return ""
    }
    return result;
  }

    public static Date parseDateWithMillis(String isoDate)
    {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        Date date;
        try {
            date = isoFormat.parse(isoDate);
        } catch (ParseException e) {
            // The fallback to the current time means a caller cannot tell bad input from the
            // present moment.
            date = new Date();
        }
        return date;
    }

  public static String formatTime(long date) {
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    return timeFormat.format(date);
  }

  public static String formatDayLabelFromString(String utcDate) {
    String result = formatFullDate(parseDateTime(utcDate).getTime());
    return result.substring(0, 1).toUpperCase() + result.substring(1);
  }

  public static int minutesBetween(String departure, String arrival) {
    Date dep, arr;
    dep = parseDateTime(departure);
    arr = parseDateTime(arrival);

    // The long difference is divided by 60000 before rounding, so partial minutes are dropped: 90
    // seconds apart gives 1, and an arrival before departure gives a negative count.
    return Math.round((arr.getTime() - dep.getTime()) / 60000);
  }
  public static Date parseDateTime(String date) {
    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

    try {
      return isoFormat.parse(date);
    } catch (Exception e) {
      // Catching Exception covers a null argument as well as text that does not parse.
      return new Date();
    }
  }

  public static int minutesBetween(long departure, long arrival) {
    // Math.round acts on the millisecond difference and the integer division drops the remainder:
    // 150000 ms gives 2.
    return Math.round(arrival - departure) / 60000;
  }

  /**
   * A duration in minutes as the estimated-arrival text; zero or less gives "".
   */
  public static String formatDuration(int minutes) {
    return minutes > 0 ? EvlaDexApplication.getInstance().getString(R.string.estimated_arrival, minutes) : "";
  }
}
