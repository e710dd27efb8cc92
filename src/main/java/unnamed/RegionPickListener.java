/*
 * Keeps the picker's cascading columns consistent as the user scrolls. When column 0 or 1 changes,
 * it rebuilds every column to its right from the newly picked node's children and selects the
 * first row. If there are no children, it fills the column with a placeholder "0" node and a null
 * list instead. It works directly on RegionPicker's shared levelLists, selectedNodes and
 * selectedIndexes arrays. It reports the current text to the confirm listener after every pick as
 * well as on confirm.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

class RegionPickListener implements com.tencent.mobileqq.conditionsearch.widget.IphonePickerView.IphonePickListener {

	final RegionPicker outer;

	RegionPickListener(RegionPicker outer) {
		this.outer = outer;
	}

	public void onItemSelected(int level, int index) {
		if (outer.pickerView == null)
			return;
		switch (level) {
		case 0:
			// The listener is detached while columns are refreshed and reselected, so pick events
			// raised by those calls do not reach this method; it is reattached at the end.
			outer.pickerView.setPickListener(null);
			outer.selectedIndexes[0] = index;
			outer.selectedNodes[0] = ((ArrayList<RegionNode>) outer.levelLists[0]).get(index);
			ArrayList<RegionNode> findResult = outer.selectedNodes[0].getChildList();

			// Example with three columns: picking a region with no children turns columns 1 and 2
			// into placeholders, which getSelectedText skips.
			if (findResult.size() > 0) {
				outer.levelLists[1] = findResult;
				outer.selectedNodes[1] = findResult.get(0);
				outer.selectedIndexes[1] = 0;
				findResult = (outer.selectedNodes[1].getChildList());
				if (findResult.size() > 0) {
					outer.levelLists[2] = findResult;
					outer.selectedNodes[2] = findResult.get(0);
					outer.selectedIndexes[2] = 0;
				} else if (outer.levelCount == 3) {
					outer.selectedNodes[2] = new UnlimitedRegionNode(3);
					outer.levelLists[2] = null;
					outer.selectedIndexes[2] = 0;
				}
			} else if (outer.levelCount > 1) {
				outer.selectedNodes[1] = new UnlimitedRegionNode(2);
				outer.levelLists[1] = null;
				outer.selectedIndexes[1] = 0;
				if (outer.levelCount == 3) {
					outer.selectedNodes[2] = new UnlimitedRegionNode(3);
					outer.levelLists[2] = null;
					outer.selectedIndexes[2] = 0;
				}
			}

			if (outer.levelCount > 1) {
				outer.pickerView.refreshColumn(1);
				outer.pickerView.setSelection(1, outer.selectedIndexes[1]);
				if (outer.levelCount == 3) {
					outer.pickerView.refreshColumn(2);
					outer.pickerView.setSelection(2, outer.selectedIndexes[2]);
				}
			}

			outer.pickerView.setPickListener(this);
			break;
		case 1:
			outer.selectedIndexes[1] = index;
			outer.pickerView.setPickListener(null);
			try{
				// When column 1 holds a placeholder, its list is null, so get throws and a fresh
				// node with code "0" is used instead.
				outer.selectedNodes[1] = ((ArrayList<RegionNode>) outer.levelLists[1]).get(index);
			}catch(Exception e){
				outer.selectedNodes[1] = new RegionNode("不限", "0", 2);
			}
			findResult = outer.selectedNodes[1].getChildList();

			if (findResult.size() > 0) {
				outer.levelLists[2] = findResult;
				outer.selectedNodes[2] = findResult.get(0);
				outer.selectedIndexes[2] = 0;
			} else if (outer.levelCount > 2) {
				outer.selectedNodes[2] = new UnlimitedRegionNode(3);
				outer.levelLists[2] = null;
				outer.selectedIndexes[2] = 0;
			}

			if (outer.levelCount > 2) {
				outer.pickerView.refreshColumn(2);
				outer.pickerView.setSelection(2, outer.selectedIndexes[2]);
			}
			outer.pickerView.setPickListener(this);
			break;
		case 2:
			// An empty or null list leaves the selection unchanged, and an out-of-range index is
			// ignored.
			ArrayList<RegionNode> readResult = Collections.emptyList().equals(outer.levelLists[2]) ? null : (ArrayList<RegionNode>) outer.levelLists[2];
			if(readResult != null && index < readResult.size() && index >= 0){
				outer.selectedNodes[2] = readResult.get(index);
				outer.selectedIndexes[2] = index;
			}
			break;
		}
		
		if (outer.confirmListener != null) {
			outer.confirmListener.onConfirmBtClicked(outer.getSelectedText());
		}
	}

	public void onConfirmBtClicked() {
		outer.dialog.dismiss();
		if (outer.confirmListener != null) {
			outer.confirmListener.onConfirmBtClicked(outer.getSelectedText());
		}
	}
}
