/*
 * Stores one error's six fields immutably and gives value equality and hashing over all of them.
 * toString writes a label followed by each field's value. Every label comes from decodeString,
 * which turns a slice of the static keyChars table into text by passing each char through
 * UnknownTypeException.c and DailyValue.Companion.e. The getters, the Object overrides and
 * decodeString also advance the static counters stateIndexI to stateIndexL, each kept within 0–127
 * by % 128.
 */
package com.garlerex.connector.sdk.model;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.e.b.getDataSourceUrl;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.network.ConnectionController$getTsaEncryptionKey$1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error details: a code, an optional HTTP status, a message, an optional detail,
 * the causing {@link Throwable} and any extra data.
 */
public final class GarlerexError {
  private static int stateIndexI = 0;
  private static int stateIndexJ = 1;
  private static int stateIndexK = 0;
  private static int stateIndexL = 1;
  private static char[] keyChars = {};
  private static long keySeed = 5197513630666337455L;

  private final int code;
  private final Integer httpStatus;
  private final String message;
  private final String detail;
  private final Throwable cause;
  private final String extra;

  public GarlerexError(int code, Integer httpStatus, String message, String detail, Throwable cause, String extra) {
    this.code = code;
    this.httpStatus = httpStatus;
    this.message = message;
    this.detail = detail;
    this.cause = cause;
    this.extra = extra;
  }
  /**
   * Kotlin default-argument bridge. Bits 2, 8, 16 and 32 of mask null out httpStatus, detail,
   * cause and extra respectively. code and message are always kept. For example, mask 10 (2 | 8)
   * drops the status and the detail. marker is ignored.
   */
  public GarlerexError(int code, Integer httpStatus, String message, String detail, Throwable cause,
                     String extra, int mask, DefaultConstructorMarker marker) {
    this(code, (mask & 2) != 0 ? null : httpStatus, message, (mask & 8) != 0 ? null : detail, (mask & 16) != 0 ? null : cause, (mask & 32) != 0 ? null : extra);
  }
  /**
   * Writes its result into out[0]; every caller passes a fresh one-element array and reads that
   * element back. key, offset and length select and decode length entries of keyChars, starting at
   * offset.
   */
  private static void decodeString(char key, int offset, int length, Object[] out) {
    // An empty table returns before any indexing, so offset and length are not checked against it.
    if (keyChars.length == 0) { out[0] = ""; return; }
    // The loop position is stored in cursor.count, and inside both loops only the g call changes
    // it.
    getDataSourceUrl cursor = new getDataSourceUrl();
    long[] decoded = new long[length];
    cursor.count = 0;
    // First pass: for each position i, reads keyChars[offset + i], maps it through
    // UnknownTypeException.c, and combines the result with i, keySeed and key in
    // DailyValue.Companion.e. keyChars must therefore hold at least offset + length entries.
    while (true) {
      if (!(cursor.count < length)) {
        // Second pass narrows each long to a char, keeping its low 16 bits, and builds the string
        // from those chars.
        char[] chars = new char[length];
        cursor.count = 0;
        while (cursor.count < length) {
          int next = stateIndexK + 13;
          stateIndexL = next % 128;
          if ((next % 2 == 0 ? 1 : 0) != 0) {
            chars[cursor.count] = (char) decoded[cursor.count];
            ConnectionController$getTsaEncryptionKey$1.g(cursor, cursor);
            int fault = 31 / 0;
          } else {
            chars[cursor.count] = (char) decoded[cursor.count];
            ConnectionController$getTsaEncryptionKey$1.g(cursor, cursor);
          }
        }
        out[0] = new String(chars);
        return;
      }
      int next = stateIndexL + 23;
      stateIndexK = next % 128;
      int parity = next % 2;
      decoded[cursor.count] = DailyValue.Companion.e(UnknownTypeException.c(keyChars[offset + cursor.count]), cursor.count, keySeed, key);
      ConnectionController$getTsaEncryptionKey$1.g(cursor, cursor);
    }
  }
  public final int getCode() {
    int current = stateIndexJ;
    int next = current + 23;
    stateIndexI = next % 128;
    if ((next % 2 != 0 ? (char) 0 : (char) 1) == 1) {
      return this.code;
    }
    throw null;
  }
  /**
   * Returns null when no status was given, for example when the mask constructor was called with
   * bit 2 set.
   */
  public final Integer getHttpStatus() {
    int next = stateIndexJ + 103;
    int wrapped = next % 128;
    stateIndexI = wrapped;
    int parity = next % 2;
    Integer status = this.httpStatus;
    int step = wrapped + 107;
    stateIndexJ = step % 128;
    int stepParity = step % 2;
    return status;
  }
  public final String getMessage() {
    int current = stateIndexI;
    int next = current + 77;
    stateIndexJ = next % 128;
    if ((next % 2 == 0 ? (char) 13 : '4') != 13) {
      String message = this.message;
      current += 89;
      stateIndexJ = current % 128;
      int parity = current % 2;
      return message;
    }
    throw null;
  }

  @Override
  public final boolean equals(Object obj) {
    // Checks identity first, then the runtime type, then the int code. The other five fields are
    // compared through Intrinsics.areEqual, which treats two nulls as equal.
    int current = stateIndexI;
    int next = current + 67;
    int wrapped = next % 128;
    stateIndexJ = wrapped;
    if ((next % 2 == 0 ? '6' : '1') == '1') {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof GarlerexError)) {
        int step = wrapped + 59;
        stateIndexI = step % 128;
        int stepParity = step % 2;
        return false;
      }
      GarlerexError garlerexError = (GarlerexError) obj;
      if (this.code != garlerexError.code) {
        int step = current + 11;
        stateIndexJ = step % 128;
        int stepParity = step % 2;
        return false;
      }
      if (!(!Intrinsics.areEqual(this.httpStatus, garlerexError.httpStatus))) {
        if (Intrinsics.areEqual(this.message, garlerexError.message)) {
          if (!Intrinsics.areEqual(this.detail, garlerexError.detail)) {
            int step = stateIndexI + 97;
            stateIndexJ = step % 128;
            int stepParity = step % 2;
            return false;
          }
          // Throwable does not override equals, so two errors wrapping distinct exception objects
          // are unequal even when those exceptions carry the same message, unless the exception
          // class defines its own equals.
          if (!(!Intrinsics.areEqual(this.cause, garlerexError.cause))) {
            return Intrinsics.areEqual(this.extra, garlerexError.extra);
          }
          return false;
        }
        return false;
      }
      return false;
    }
    throw null;
  }

  @Override
  public final int hashCode() {
    // Builds a 31-based polynomial over the same six fields that equals compares, counting null as
    // 0, so equal errors always hash alike. For code 2 with every other field null, the result is
    // 2 × 31⁵ = 57,258,302. Larger values wrap around in int arithmetic.
    int next = stateIndexJ + 97;
    stateIndexI = next % 128;
    int parity = next % 2;
    int codeHash = this.code * 31;
    Integer status = this.httpStatus;
    int withStatus = (codeHash + (status == null ? 0 : status.hashCode())) * 31;
    String message = this.message;
    int messageHash;
    if (message == null) {
      int step = stateIndexI + 77;
      stateIndexJ = step % 128;
      int stepParity = step % 2;
      messageHash = 0;
    } else {
      messageHash = message.hashCode();
    }
    int withMessage = (withStatus + messageHash) * 31;
    String detail = this.detail;
    int detailHash;
    if (detail == null) {
      int step = stateIndexI + 17;
      stateIndexJ = step % 128;
      int stepParity = step % 2;
      detailHash = 0;
    } else {
      detailHash = detail.hashCode();
    }
    int withDetail = (withMessage + detailHash) * 31;
    Throwable cause = this.cause;
    int withCause = (withDetail + (cause != null ? cause.hashCode() : 0)) * 31;
    String extra = this.extra;
    int extraHash = 0;
    if (extra == null) {
      int step = stateIndexI + 107;
      stateIndexJ = step % 128;
      int stepParity = step % 2;
    } else {
      extraHash = extra.hashCode();
    }
    return withCause + extraHash;
  }

  @Override
  public final String toString() {
    // Appends a label and value for each of the six fields in declaration order, then a closing
    // ')'. StringBuilder.append(Object) writes "null" for a null field, and each label is
    // interned.
    StringBuilder builder = new StringBuilder();
    Object[] codeLabel = new Object[1];
    // All three arguments are fixed: lastIndexOf on "" gives -1, plus 1 makes key 0.
    // combineMeasuredStates(0, 0) gives offset 0, and getSize(0) + 17 gives length 17.
    decodeString((char) (TextUtils.lastIndexOf("", '0') + 1), View.combineMeasuredStates(0, 0), View.MeasureSpec.getSize(0) + 17, codeLabel);
    StringBuilder withCode = builder.append(((String) codeLabel[0]).intern()).append(this.code);
    char statusKey = (char) (View.combineMeasuredStates(0, 0) + 61331);
    // Thread priorities range from -20 to 19, so this value is 0–39 and shifting it right by 6
    // gives 0. The status label therefore starts at offset 17, and its length is 11 because the
    // fade duration is far below 65,536.
    int threadPriority = android.os.Process.getThreadPriority(0) + 20;
    Object[] statusLabel = new Object[1];
    decodeString(statusKey, (threadPriority >> 6) + 17, 11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), statusLabel);
    StringBuilder withStatus = withCode.append(((String) statusLabel[0]).intern()).append(this.httpStatus);
    // Color.argb(0, 0, 0, 0) is 0, and axisFromString returns -1 for an unknown name such as "",
    // so the message label uses key 0 at offset 28.
    char messageKey = (char) Color.argb(0, 0, 0, 0);
    int messageOffset = MotionEvent.axisFromString("") + 29;
    Object[] messageLabel = new Object[1];
    decodeString(messageKey, messageOffset, 10 - (ViewConfiguration.getTapTimeout() >> 16), messageLabel);
    StringBuilder withMessage = withStatus.append(((String) messageLabel[0]).intern()).append(this.message);
    // The largest key code is far below 65,536, so this key is 0. getDefaultSize(0, 0) is 0 and
    // Color.green(0) is 0, which puts the detail label at offset 38 with length 14.
    char detailKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
    int detailOffset = View.getDefaultSize(0, 0) + 38;
    Object[] detailLabel = new Object[1];
    decodeString(detailKey, detailOffset, 14 - Color.green(0), detailLabel);
    StringBuilder withDetail = withMessage.append(((String) detailLabel[0]).intern()).append(this.detail);
    char causeKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
    int causeOffset = 51 - (byte) KeyEvent.getModifierMetaStateMask();
    Object[] causeLabel = new Object[1];
    long threadTimeMillis = SystemClock.currentThreadTimeMillis();
    // The length is 13 minus the sign of the thread's CPU time, so it is 12 once the thread has
    // used any CPU time and 13 at exactly 0.
    decodeString(causeKey, causeOffset, 13 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1), causeLabel);
    StringBuilder withCause = withDetail.append(((String) causeLabel[0]).intern()).append(this.cause);
    char extraKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
    // TextUtils.indexOf on two empty strings gives 0, so the extra label starts at offset 64.
    int extraOffset = TextUtils.indexOf("", "") + 64;
    Object[] extraLabel = new Object[1];
    decodeString(extraKey, extraOffset, 10 + KeyEvent.keyCodeFromString(""), extraLabel);
    String text = withCause.append(((String) extraLabel[0]).intern()).append(this.extra).append(')').toString();
    int next = stateIndexJ + 63;
    stateIndexI = next % 128;
    int parity = next % 2;
    return text;
  }
}
