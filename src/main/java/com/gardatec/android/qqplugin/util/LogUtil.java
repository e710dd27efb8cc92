package com.gardatec.android.qqplugin.util;

/**
 * The plug-in's log calls. Like Logger, logging is off: the calls write nothing.
 */
public final class LogUtil
{
	public static void log(String tag, Object... args)
	{
	}

	public static void d(String tag, Object... args)
	{
	}

	public static void i(String tag, Object... args)
	{
	}

	public static void debug(String tag, Object... args)
	{
	}

	public static void error(String tag, Object... args)
	{
	}

	public static void logData(String tag, Object... args)
	{
	}
}
