/*
 * Orders strings by integer value, so "9" sorts before "10"; a non-integer left string compares as
 * less, and otherwise a non-integer right string compares as greater.
 */
package unnamed;

import java.util.Comparator;

final class NumericStringComparator implements Comparator {
	/**
	 * The holder argument is ignored.
	 */
	NumericStringComparator(SortedMapHolder holder) {
	}

	@Override
	public int compare(Object left, Object right) {
		return compareNumeric((String) left, (String) right);
	}

	public int compareNumeric(String leftText, String rightText) {
		Integer leftValue = null;
		Integer rightValue = null;
		try {
			leftValue = Integer.valueOf(leftText);
			rightValue = Integer.valueOf(rightText);
		} catch (Exception exception) {
		}

		int i = -1;
		if (leftValue == null)
			return i;
		if (rightValue == null)
			return -i;
		return leftValue.compareTo(rightValue);
	}
}
