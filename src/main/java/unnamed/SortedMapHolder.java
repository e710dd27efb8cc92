/*
 * Lazily creates one shared TreeMap whose keys are ordered by numeric value through
 * NumericStringComparator; callers change it directly through getSortedMap and empty it with
 * clearMap.
 */
package unnamed;

import java.util.TreeMap;

public final class SortedMapHolder {

	private static SortedMapHolder instance = null;
	private TreeMap<String, String> sortedMap = new TreeMap<String, String>(
			new NumericStringComparator(this));

	private SortedMapHolder() {
	}

	public static SortedMapHolder getInstance() {
		if (instance == null)
			instance = new SortedMapHolder();
		return instance;
	}

	public TreeMap<String, String> getSortedMap() {
		return sortedMap;
	}

	public void clearMap() {
		sortedMap.clear();
	}
}
