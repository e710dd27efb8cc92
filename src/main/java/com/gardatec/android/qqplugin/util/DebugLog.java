/*
 * Logging helpers that forward to QLog only while QLog.isColorLevel() is true. Each message is
 * prefixed with a tag and the file, line and method of the first caller outside this class, which
 * prependCaller finds by walking the current stack trace.
 */
package com.gardatec.android.qqplugin.util;

import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class DebugLog
{
  private static final Object TAG_PREFIX = "CFT-debug";
  private static String LOCATION_FORMAT = "(%s:%s)";
  static
  {
    DebugLog.class.getSimpleName();
  }

  public static void logArray(String tag, Object[] values)
  {
    if ((QLog.isColorLevel()) && (values != null))
    {
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < values.length; ++i)
      {
        buffer.append(i + " => " + values[i] + "\n");
      }
      info(tag, buffer.toString());
    }
  }

  public static void error(String tag, String message)
  {
    // Levels are 2 for error, 1 for info and 0 for debug.
    log(tag, message, 2);
  }

  public static void info(String tag, String message)
  {
    log(tag, message, 1);
  }

  public static void debug(String tag, String message)
  {
    log(tag, message, 0);
  }

  private static void log(String tag, String message, int level)
  {
    if (QLog.isColorLevel())
    {
      switch (level)
      {
      case 1:
        QLog.i(tag, 2, prependCaller(message));
        break;
      case 2:
        QLog.e(tag, 2, prependCaller(message));
        break;
      // Level 0 (debug) also goes to QLog.i, so debug and info output look the same.
      default:
        QLog.i(tag, 2, prependCaller(message));
        break;
      }
    }
  }

  private static String prependCaller(String message)
  {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    StackTraceElement caller = null;
    int length = stackTrace.length;
    int j = 0;
    boolean inDebugLog = false;
    // the caller is the first frame after the frames of this class
    while (j < length)
    {
      StackTraceElement element = stackTrace[j];
      boolean isDebugLog = element.getClassName().equals(DebugLog.class.getName());
      // The stack starts with the stack-trace call's own frames, then this class's frames
      // (prependCaller, log, info), then the caller. The first non-DebugLog frame after a DebugLog
      // frame is the caller.
      if ((inDebugLog) && (!isDebugLog))
      {
        caller = element;
        break;
      }
      inDebugLog = isDebugLog;
      ++j;
    }
    if (caller != null)
    {
      String location = String.format(LOCATION_FORMAT, new Object[] { caller.getFileName(), Integer.valueOf(caller.getLineNumber()) });
      // Example result: "【CFT-debug】(Foo.java:42){bar}hello".
      return String.format("【%s】%s{%s}%s", new Object[] { TAG_PREFIX, location, caller.getMethodName(), message });
    }
    // If no frame outside this class follows, the message is returned without a prefix.
    return message;
  }

  public static String listToString(List list)
  {
    if ((QLog.isColorLevel()) && (list != null))
    {
      StringBuffer buffer = new StringBuffer("");
      for (int i = 0; i < list.size(); ++i)
      {
        // Each element is followed by " | ", so [a, b] gives "a | b | ". When logging is off or
        // the list is null, the result is "".
        buffer.append(list.get(i) + " | ");
      }
      return buffer.toString();
    }
    return "";
  }
}
