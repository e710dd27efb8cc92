/*
 * Supplies picker rows from RegionPicker's levelLists, one column per level. A null list counts as
 * zero rows, and a null list or an out-of-range index shows "" text.
 */
package unnamed;

import java.util.List;

class RegionPickerAdapter implements com.tencent.mobileqq.conditionsearch.widget.IphonePickerView.PickerViewAdapter {
	final RegionPicker outer;

	RegionPickerAdapter(RegionPicker outer) {
		this.outer = outer;
	}

	public String getText(int level, int index) {
		try {
			if (outer.levelLists[level] != null) {
				return ((List<RegionNode>) outer.levelLists[level]).get(index).displayName;
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return "";
	}

	public int getRowCount(int level) {
		return outer.levelLists[level] != null ? ((List<RegionNode>) outer.levelLists[level]).size() : 0;
	}

	public int getColumnCount() {
		return outer.levelCount;
	}
}
