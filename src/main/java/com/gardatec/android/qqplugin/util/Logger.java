/*
 * Offers static logging entry points that each take a tag and any number of values; every body is
 * empty, so a call emits nothing, though the caller still builds its varargs array. Loading the
 * class sets debugFlag and infoFlag to 0 and keeps the current day, formatted yyyy-MM-dd, in
 * todayDate.
 */
package com.gardatec.android.qqplugin.util;

import android.text.format.DateFormat;

import java.util.Date;

public class Logger
{
	public static int debugFlag;
	public static int infoFlag;
	private static String todayDate;

	public static void debug(String tag, Object... args)
	{
	}

	public static void info(String tag, Object... args)
	{
	}

	public static void d(String tag, Object... args)
	{
	}

	public static void i(String tag, Object... args)
	{
	}

	public static void log(String tag, Object... args)
	{
	}

	public static void logInfo(String tag, Object... args)
	{
	}

	public static void logTrace(String tag, Object... args)
	{
	}

	public static void verbose(String tag, Object... args)
	{
	}

	public static void warn(String tag, Object... args)
	{
	}

	public static void error(String tag, Object... args)
	{
	}

	public static void infoError(String tag, Object... args)
	{
	}

	public static void warnError(String tag, Object... args)
	{
	}

	public static void debugException(String tag, Object... args)
	{
	}

	public static void debugValue(String tag, Object... args)
	{
	}

	static
	{
		debugFlag = 0;
		infoFlag = 0;
		todayDate = DateFormat.format("yyyy-MM-dd", new Date()).toString();
	}
}
