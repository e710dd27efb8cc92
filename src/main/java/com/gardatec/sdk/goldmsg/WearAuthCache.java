package com.gardatec.sdk.goldmsg;

import java.util.concurrent.ConcurrentHashMap;

/** The watch pay authorisation (its JSON) kept per report sequence, for showWearPayAuthor. */
public final class WearAuthCache {

	private static final ConcurrentHashMap<Long, WearAuthCache> CACHE = new ConcurrentHashMap<Long, WearAuthCache>();

	public final String json;

	private WearAuthCache(String json) {
		this.json = json;
	}

	public static void put(long seqno, String json) {
		CACHE.put(seqno, new WearAuthCache(json));
	}

	/** The authorisation of seqno; one with no JSON when none was kept. */
	public static WearAuthCache get(long seqno) {
		WearAuthCache cache = CACHE.get(seqno);
		return cache != null ? cache : new WearAuthCache(null);
	}
}
