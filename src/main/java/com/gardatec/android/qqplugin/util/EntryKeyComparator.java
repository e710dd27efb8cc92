/*
 * Orders Map.Entry objects by the string form of their keys, so keys compare lexicographically and
 * "10" sorts before "9".
 */
package com.gardatec.android.qqplugin.util;

import java.util.Comparator;
import java.util.Map;

/**
 * 按key的字符串形式比较Map.Entry
 * 
 */
final class EntryKeyComparator implements Comparator {
	@Override
	public final int compare(Object obj1, Object obj2) {
		return ((Map.Entry) obj1).getKey().toString().compareTo(((Map.Entry) obj2).getKey().toString());
	}
}
