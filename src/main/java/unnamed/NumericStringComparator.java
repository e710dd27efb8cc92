package unnamed;

import java.util.Comparator;

final class NumericStringComparator implements Comparator {
	NumericStringComparator(SortedMapHolder holder) {
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareNumeric((String) obj1, (String) obj2);
	}

	/**
	 * Orders keys by integer value, so "9" comes before "10" where string order would put it
	 * after.
	 */
	public int compareNumeric(String str1, String str2) {
		Integer localInteger1 = null;
		Integer localInteger2 = null;
		try {
			localInteger1 = Integer.valueOf(str1);
			localInteger2 = Integer.valueOf(str2);
		} catch (Exception exception) {
		}

		int i = -1;
		if (localInteger1 == null)
			return i;
		if (localInteger2 == null)
			return -i;
		return localInteger1.compareTo(localInteger2);
	}
}
