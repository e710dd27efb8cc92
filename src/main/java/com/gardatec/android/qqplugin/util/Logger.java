package com.gardatec.android.qqplugin.util;

import android.text.format.DateFormat;

import java.util.Date;

/**
 * Both flags start at 0.
 */
public class Logger
{
	public static int debugFlag;
	public static int infoFlag;
	private static String todayDate;

	public static void debug(String s, Object... aobj)
	{
	}

	public static void info(String s, Object... aobj)
	{
	}

	public static void d(String s, Object... aobj)
	{
	}

	public static void i(String s, Object... aobj)
	{
	}

	public static void log(String s, Object... aobj)
	{
	}

	public static void logInfo(String s, Object... aobj)
	{
	}

	public static void logTrace(String s, Object... aobj)
	{
	}

	public static void verbose(String s, Object... aobj)
	{
	}

	public static void warn(String s, Object... aobj)
	{
	}

	public static void error(String s, Object... aobj)
	{
	}

	public static void infoError(String s, Object... aobj)
	{
	}

	public static void warnError(String s, Object... aobj)
	{
	}

	public static void debugException(String s, Object... aobj)
	{
	}

	public static void debugValue(String s, Object... aobj)
	{
	}

	static
	{
		debugFlag = 0;
		infoFlag = 0;
		// Computed once when the class loads, so it is not refreshed if the process outlives the
		// day.
		todayDate = DateFormat.format("yyyy-MM-dd", new Date()).toString();
	}
}
