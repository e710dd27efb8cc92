package core;

/**
 * How APAndroidPayAPI delivers a result while orders are stacked: with callBackAll every pending
 * order hears it, else only the top one.
 */
public class CallbackMode {
	public static boolean callBackAll = true;
}
