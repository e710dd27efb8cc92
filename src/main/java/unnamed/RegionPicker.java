/*
 * Sets up and shows a cascading region picker of up to three columns inside an action sheet. The
 * constructor loads the config if none is given and matches the default region text against the
 * tree to preselect codes. It then fills the per-column lists, nodes and indexes; show builds the
 * view afterwards. RegionPickerAdapter reads those arrays to draw rows, and RegionPickListener
 * rewrites them as the user scrolls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.widget.DispatchActionMoveScrollView;
import com.tencent.widget.ActionSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegionPicker {

	public static String configPath = AppStorage.getPath("admin_region_config");
	
	RegionConfirmListener confirmListener;
	private Context context;
	
	private int layoutId;
	private int viewId;
	
	private RegionConfig regionConfig;
	private RegionNode rootNode;
	int levelCount = 0;
	int[] selectedIndexes;
	RegionNode[] selectedNodes;
	Object[] levelLists;
	/**
	 * Picked code per level; "0" means no pick at that level.
	 */
	String[] selectedCodes = new String[] { "0", "0", "0" };
	ActionSheet dialog;
	/**
	 * Used when the constructor receives an empty region; holds space-separated names, one per
	 * level.
	 */
	private String defaultRegion = "北京 东城";
	
	public RegionPicker(Context context, String region, int viewId, int layoutId, RegionConfig regionCfg) {
		this.context = context;
		this.viewId = viewId;
		this.layoutId = layoutId;
		this.regionConfig = regionCfg;
		if(!TextUtils.isEmpty(region))
			defaultRegion = region;
		initSelection();
	}
	
	private void initSelection() {
		if (this.regionConfig == null)
			this.regionConfig = RegionConfigLoader.loadConfig(new File(configPath));
		
		if (this.regionConfig != null)
			rootNode = this.regionConfig.rootNodes.get("1");
		
		if (rootNode != null) {
			parseDefaultRegion();
			levelCount = rootNode.getLevelCount();
			levelLists = new Object[levelCount];
			selectedNodes = new RegionNode[levelCount];
			selectedIndexes = new int[levelCount];

			if (levelCount != 0) {
				RegionNode find = rootNode;
				int len = selectedCodes.length, count = 0;
				// Each matched code fills its column with the parent's children and locates the
				// node and row. A code missing from the tree stops the loop here, leaving later
				// columns null.
				for (int i = 0; i < len; i++) {
					if (!"0".equals(selectedCodes[i])) {
						levelLists[count] = find.getChildList();
						selectedNodes[count] = find.children.get(selectedCodes[i]);
						find = selectedNodes[count];
						selectedIndexes[count] = findIndex((ArrayList<? extends RegionNode>) levelLists[count], selectedCodes[i]);
						count++;
						if (find == null) {
							return;
						}
					}
				}

				// Nothing matched, so column 0 lists the root's children. The empty name matches
				// the first of them, since every name contains "".
				if (count == 0) {
					levelLists[0] = find.getChildList();
					selectedNodes[0] = find.children.get(findKeyByName(find.children, ""));
				} else {
					try {
						// Partial match: the next column is listed, but its node stays null and
						// its row 0 until the user picks.
						if (count < levelCount) {
							levelLists[count] = find.getChildList();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public void show() {
		dialog = ActionSheet.create(context);
		DispatchActionMoveScrollView dispatchView = (DispatchActionMoveScrollView) (dialog.findViewById(this.viewId));
		dispatchView.isPicker = true;
		dispatchView.setBackgroundResource(android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		pickerView = (IphonePickerView) LayoutInflater.from(context).inflate(this.layoutId, null);
		pickerView.setAdapter(pickerDataSource);
		// Initial rows are set before the pick listener is attached, so RegionPickListener does
		// not receive them.
		for (int i = 0; i < levelCount; i++) {
			pickerView.setSelection(i, selectedIndexes[i]);
		}
		pickerView.setPickListener(pickListener);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		dialog.setActionContentView(pickerView, null);
		try {
			dialog.show();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	IphonePickerView pickerView;
	IphonePickerView.PickerViewAdapter pickerDataSource = new RegionPickerAdapter(this);
	IphonePickerView.IphonePickListener pickListener = new RegionPickListener(this);

	/**
	 * Returns 0 when the code is absent, so an unmatched code selects the first row.
	 */
	private int findIndex(ArrayList<? extends RegionNode> search, String code) {
		int len = search.size();
		for (int i = 0; i < len; i++) {
			if (search.get(i).code.equals(code)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Joins the names of picked nodes, skipping nulls and "0" placeholders, then drops the
	 * trailing space; e.g. nodes A, B and a placeholder give "A B", and no picks give "".
	 */
	final String getSelectedText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < levelCount; i++) {
			if (selectedNodes != null && selectedNodes[i] != null && !"0".equals(selectedNodes[i].code)) {
				sb.append(selectedNodes[i].displayName).append(" ");
			}
		}

		String s = sb.toString();
		return TextUtils.isEmpty(s) ? "" : s.substring(0, s.length() - 1);
	}

	public void setConfirmListener(RegionConfirmListener listener) {
		this.confirmListener = listener;
	}
	
	/**
	 * Splits on single spaces into up to three names and resolves them level by level. An
	 * unmatched first or second name falls back to the built-in default names. The third has no
	 * fallback, but an empty third name matches the first child, so a two-name region selects the
	 * first child of the second-level node.
	 */
	private void parseDefaultRegion(){
		String[] regionArray = new String[]{"","",""};
		if(!TextUtils.isEmpty(defaultRegion)){
			String[] split = defaultRegion.split(" ");
			for(int i = 0;i < split.length;i++){
				regionArray[i] = split[i];
			}
			
			if(rootNode != null){
				String code = findKeyByName(rootNode.children, regionArray[0]);
				selectedCodes[0] = (code.equals("0")) ? findKeyByName(rootNode.children,"北京") : code;
				RegionNode subregion1 = rootNode.children.get(selectedCodes[0]);
				if(subregion1 != null){
					code = findKeyByName(subregion1.children, regionArray[1]);
					selectedCodes[1] = (code.equals("0")) ? findKeyByName(subregion1.children,"东城") : code;
					RegionNode subregion2 = subregion1.children.get(selectedCodes[1]);
					if(subregion2 != null){
						selectedCodes[2] = findKeyByName(subregion2.children, regionArray[2]);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the key of the first entry, in insertion order, whose name contains the query or is
	 * contained in it. It returns "0" for a null or empty map, for no match, or on reaching a null
	 * value.
	 */
	private String findKeyByName(LinkedHashMap<String, RegionNode> map, String name){
		if(map != null && map.size() > 0){
			for(Map.Entry<String, RegionNode> entry : map.entrySet()){
				if(entry.getValue() instanceof RegionNode){
					if(!entry.getValue().displayName.contains(name) && !name.contains(entry.getValue().displayName))
						continue;
					return entry.getKey().toString();
				} else
					return "0";
			}
		}
		return "0";
	}
}
