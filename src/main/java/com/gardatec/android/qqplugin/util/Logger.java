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

	static
	{
		debugFlag = 0;
		infoFlag = 0;
		// Computed once when the class loads, so it is not refreshed if the process outlives the
		// day.
		todayDate = DateFormat.format("yyyy-MM-dd", new Date()).toString();
	}
}
