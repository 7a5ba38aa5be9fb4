/*
 * Provides Date and Calendar helpers that shift a Date by minutes or days, set time-of-day fields,
 * snap to the start or end of a local day, truncate to whole seconds and format with a pattern and
 * time zone. The day-based helpers copy the receiver into Calendar.getInstance(), which uses the
 * default zone and locale, change that copy and return a new Date, so the receiver is never
 * modified. The minute helpers use plain millisecond arithmetic instead. endOfDay, startOfDay and
 * normalizeTime all go through setTimeFields, and formatDateWithDefaults goes through formatDate.
 * Every Java-bodied method also advances the static counters stateIndex and nextStateIndex,
 * keeping them within 0–127 by % 128.
 */
package com.garlerex.connector.sdk.extension;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class Date_ExtensionsKt {
  private static int stateIndex = 0;
  private static int nextStateIndex = 1;
  private static char[] keyChars = {};
  private static long minuteMillisSeed = 760633105417380912L;
  private static long dayMillisSeed = 1664497286236729300L;

  /**
   * Returns a new Date 60,000 ms after the receiver, so 10:15:30.250 becomes 10:16:30.250. Because
   * this is pure millisecond arithmetic, time zones and DST shifts play no part.
   */
  public static final Date addOneMinute(Date $this$addOneMinute) {
    Intrinsics.checkNotNullParameter($this$addOneMinute, "");
    Date date = new Date($this$addOneMinute.getTime() + TimeUnit.MINUTES.toMillis(1L));
    int next = stateIndex + 95;
    nextStateIndex = next % 128;
    int parity = next % 2;
    return date;
  }

  /**
   * minutes is widened to long before it is multiplied by 60,000, so large counts cannot overflow
   * int. For example, 90 adds 5,400,000 ms, and a negative count moves the date backwards.
   */
  public static final Date addMinutes(Date $this$addMinutes, int minutes) {
    Intrinsics.checkNotNullParameter($this$addMinutes, "");
    Date date = new Date($this$addMinutes.getTime() + minutes * TimeUnit.MINUTES.toMillis(1L));
    int next = stateIndex + 111;
    nextStateIndex = next % 128;
    int parity = next % 2;
    return date;
  }

  /**
   * Changes the given Calendar in place, setting each non-null field and leaving null fields
   * untouched. On a lenient Calendar, which is what getInstance returns by default, out-of-range
   * values roll over when the time is next computed: minute 75 becomes 15 minutes past the
   * following hour.
   */
  public static final void setTimeFields(Calendar $this$setTimeFields,
      Integer hourOfDay, Integer minute,
      Integer second, Integer millisecond) {
    int next = stateIndex + 51;
    nextStateIndex = next % 128;
    int parity = next % 2;
    Intrinsics.checkNotNullParameter($this$setTimeFields, "");
    if (parity != 0) {
      if ((hourOfDay != null)) {
        $this$setTimeFields.set(Calendar.HOUR_OF_DAY, hourOfDay);
      }

      if (((minute != null) ? 36 : 16) == 36) {
        $this$setTimeFields.set(Calendar.MINUTE, minute);
      } else {
        int step = nextStateIndex + 23;
        stateIndex = step % 128;
        int stepParity = step % 2;
      }

      if (second != null) {
        $this$setTimeFields.set(Calendar.SECOND, second);
      }

      if (millisecond != null) {
        $this$setTimeFields.set(Calendar.MILLISECOND, millisecond);
        int step = stateIndex + 83;
        nextStateIndex = step % 128;
        int stepParity = step % 2;
      }
      return;
    }
    throw null;
  }

  /**
   * Kotlin default-argument bridge. A set bit 2, 4 or 8 in mask replaces minute, second or
   * millisecond with null before delegating, so that Calendar field keeps its current value. For
   * example, mask 10 (2 | 8) leaves minute and millisecond as they were. marker is ignored.
   */
  public static void setTimeFieldsWithDefaults(Calendar $this$setTimeFields,
      Integer hourOfDay, Integer minute,
      Integer second, Integer millisecond, int mask,
      Object marker) {
    int next = nextStateIndex + 69;
    int wrapped = next % 128;
    stateIndex = wrapped;
    if (next % 2 != 0 ? (mask ^ 1) != 0 : (mask & 1) != 0) {
      hourOfDay = null;
    }

    if ((((2) & mask) != 0)) {
      int step = wrapped + 77;
      nextStateIndex = step % 128;
      int stepParity = step % 2;
      minute = null;
    }

    if ((((4) & mask) != 0)) {
      second = null;
    }

    if ((((8) & mask) != 0)) {
      wrapped += 99;
      nextStateIndex = wrapped % 128;
      int stepParity = wrapped % 2;
      millisecond = null;
    }

    setTimeFields($this$setTimeFields, hourOfDay, minute, second, millisecond);
  }

  /**
   * Subtracts calendar days in the default zone, so the wall-clock time is kept even across a DST
   * change, where the real gap becomes 23 or 25 hours. Going 3 days back from the 10th at 14:00
   * gives the 7th at 14:00, and a negative days value moves the date forward.
   */
  public static final Date minusDays(Date $this$minusDays, int days) {
    int next = stateIndex + 17;
    nextStateIndex = next % 128;
    int parity = next % 2;
    Intrinsics.checkNotNullParameter($this$minusDays, "");
    Calendar calendar = Calendar.getInstance();
    calendar.setTime($this$minusDays);
    calendar.add(Calendar.DATE, -days);
    Date time = calendar.getTime();
    Intrinsics.checkNotNullExpressionValue(time, "");
    int step = nextStateIndex + 5;
    stateIndex = step % 128;
    if ((step % 2 != 0 ? 26 : 55) == 55) {
      return time;
    }
    throw null;
  }

  /**
   * A new SimpleDateFormat is built on every call because that class holds mutable state and must
   * not be shared between threads. Locale.getDefault() chooses the month and day names. timezone
   * chooses the wall-clock time that is printed: the same instant formatted as "HH:mm" in UTC and
   * in UTC+2 differs by two hours.
   */
  public static final String formatDate(Date $this$format, String pattern, TimeZone timezone) {
    Intrinsics.checkNotNullParameter($this$format, "");
    Intrinsics.checkNotNullParameter(pattern, "");
    Intrinsics.checkNotNullParameter(timezone, "");
    SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
    formatter.setTimeZone(timezone);
    String formatted = formatter.format($this$format);
    Intrinsics.checkNotNullExpressionValue(formatted, "");
    int next = stateIndex + 57;
    nextStateIndex = next % 128;
    if ((next % 2 == 0 ? 25 : 5) != 25) {
      return formatted;
    }
    throw null;
  }

  /**
   * Default-argument bridge for formatDate. When the mask test succeeds, timeZone is replaced with
   * TimeZone.getDefault(). pattern is always passed through unchanged, and marker is ignored.
   */
  public static String formatDateWithDefaults(Date $this$formatWithDefaults, String pattern,
      TimeZone timeZone, int mask,
      Object marker) {
    int next = stateIndex + 93;
    nextStateIndex = next % 128;
    if (next % 2 == 0 ? (mask | 5) != 0 : (mask & 2) != 0) {
      timeZone = TimeZone.getDefault();
      Intrinsics.checkNotNullExpressionValue(timeZone, "");
      int step = stateIndex + 17;
      nextStateIndex = step % 128;
      int stepParity = step % 2;
    }

    return formatDate($this$formatWithDefaults, pattern, timeZone);
  }

  /**
   * Sets 23:59:59.999 on a Calendar copy of the receiver, giving the last millisecond of the
   * receiver's local day. Because the day is judged in the default zone, devices in different
   * zones can return different instants for the same input.
   */
  public static final Date endOfDay(Date $this$endOfDay) {
    int next = nextStateIndex + 19;
    stateIndex = next % 128;
    int parity = next % 2;
    Intrinsics.checkNotNullParameter($this$endOfDay, "");
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis($this$endOfDay.getTime());
    Intrinsics.checkNotNullExpressionValue(calendar, "");
    setTimeFields(calendar, 23, 59, 59, 999);
    Date time = calendar.getTime();
    Intrinsics.checkNotNullExpressionValue(time, "");
    int step = stateIndex + 93;
    nextStateIndex = step % 128;
    int stepParity = step % 2;
    return time;
  }

  /**
   * Sets 00:00:00.000 on a Calendar copy, so 18:42:07.531 becomes midnight at the start of that
   * same local day. The receiver itself is left unchanged.
   */
  public static final Date startOfDay(Date $this$startOfDay) {
    int next = stateIndex + 17;
    nextStateIndex = next % 128;
    int parity = next % 2;
    Intrinsics.checkNotNullParameter($this$startOfDay, "");
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis($this$startOfDay.getTime());
    Intrinsics.checkNotNullExpressionValue(calendar, "");
    setTimeFields(calendar, 0, 0, 0, 0);
    Date time = calendar.getTime();
    Intrinsics.checkNotNullExpressionValue(time, "");
    int step = stateIndex + 45;
    nextStateIndex = step % 128;
    int stepParity = step % 2;
    return time;
  }

  /**
   * Truncates the date to whole seconds: 10:15:30.250 becomes 10:15:30.000. Passing mask 7 makes
   * the bridge null out minute and second, which are already null here, while the clear bit 8 lets
   * the millisecond value 0 through.
   */
  public static final Date normalizeTime(Date $this$normalizeTime) {
    int next = nextStateIndex + 79;
    stateIndex = next % 128;
    int parity = next % 2;
    Intrinsics.checkNotNullParameter($this$normalizeTime, "");
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis($this$normalizeTime.getTime());
    Intrinsics.checkNotNullExpressionValue(calendar, "");
    // Only the millisecond field is set (to 0); the other fields are left as they are.
    setTimeFieldsWithDefaults(calendar, null, null, null, 0, 7, null);
    Date time = calendar.getTime();
    Intrinsics.checkNotNullExpressionValue(time, "");
    int step = stateIndex + 49;
    nextStateIndex = step % 128;
    if ((step % 2 == 0 ? 28 : 42) != 28) {
      return time;
    }
    throw null;
  }

  /**
   * Mirrors addMinutes. Widening to long before the multiply avoids int overflow, and a negative
   * minutes value moves the date forward.
   */
  public static final Date subtractMinutes(Date $this$subtractMinutes, int minutes) {
    Intrinsics.checkNotNullParameter($this$subtractMinutes, "");
    Date date = new Date($this$subtractMinutes.getTime() - minutes * TimeUnit.MINUTES.toMillis(1L));
    int next = nextStateIndex + 109;
    stateIndex = next % 128;
    if ((next % 2 != 0 ? 63 : 60) != 63) {
      return date;
    }
    throw null;
  }

  public static native char n(int positionIdx, int value);

}
