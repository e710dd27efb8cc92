package com.gardatec.android.qqplugin.util;

import android.content.Context;

import java.util.List;

/**
 * The names of red-packet senders and grabbers as members of a group (fetchNicks: a group or its
 * temporary chat) or of a discussion (fetchNicksAlt), read in the plug-in's process. The member
 * lists stay in the host; the plug-in has no copy, so these answer null and the callers ask the
 * host over IPC instead (QQNickUtil, HbDetailActivity$QQInfoGetterNew).
 */
public final class NickFetcher
{
	private NickFetcher()
	{
	}

	/** One name per uin, in order, or null when no list is at hand. */
	public static List<String> fetchNicks(Context context, List<String> uins, String selfUin, String groupId)
	{
		return null;
	}

	public static List<String> fetchNicksAlt(Context context, List<String> uins, String selfUin, String groupId)
	{
		return null;
	}
}
