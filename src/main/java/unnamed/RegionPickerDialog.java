/*
 * Shows a province, city and district wheel picker built from a tree of AddressNode entries rooted
 * at node "1". The tree comes from the given AddressTable or else from the admin_region_config
 * asset. Construction matches the default region text to child keys by partial name. It then fills
 * a child list per column down the chosen path, along with each column's selected node and
 * position. show hands those positions to the picker, while RegionPickerAdapter and
 * RegionPickListener work on the same package-level fields; the key "0" marks an unset level
 * throughout.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegionPickerDialog {
	public static final int COLUMN_PROVINCE = 0, COLUMN_CITY = 1, COLUMN_DISTRICT = 2;

	public static String REGION_CONFIG_FILE = ResourceUtil.resolve("admin_region_config");
	AddressNode[] selectedNodes;
	int columnCount = 0;
	/**
	 * Each slot holds the ArrayList<AddressNode> shown in that column; slots beyond the one after
	 * the chosen path stay null.
	 */
	Object[] columnData;
	ActionSheetDialog dialog;
	IphonePickerView pickerView;

	/** 保存选中的省、市、区的节点ID */
	String[] selectedKeys = {"0", "0", "0"};
	/**
	 * Positions per column fed to setSelection in show; null until loadRegionData finds a root
	 * node.
	 */
	int[] selectedIndexes;
	/** 默认：北京 东城 */
	private String defaultRegion = "北京 东城";

	private Context context;
	private AddressNode rootNode;
	/** 保存解析好的行政区域数据 */
	private AddressTable regionConfig = null;
	RegionConfirmListener confirmListener;
	WheelAdapter pickerAdapter;
	WheelPickListener pickListener;
	private int viewId;
	private int layoutId;

	public RegionPickerDialog(Context context, String defaultRegion, int viewId, int layoutId, AddressTable table) {
		this.pickerAdapter = new RegionPickerAdapter(this);
		this.pickListener  = new RegionPickListener(this);
		this.context = context;
		this.viewId = viewId;
		this.layoutId = layoutId;
		this.regionConfig = table;
		if (!TextUtils.isEmpty(defaultRegion)) this.defaultRegion = defaultRegion;

		loadRegionData();
	}

	/** 解析行政区域数据 */
	private void loadRegionData() {
		if (regionConfig == null) {
			try {
				regionConfig = AddressLoader.loadFromStream(context.getResources().getAssets().open("admin_region_config"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (regionConfig != null) rootNode = regionConfig.nodes.get("1");
		// Without a root node no arrays are allocated and columnCount stays 0, so show sets no
		// selections.
		if (rootNode == null) return;
		resolveDefaultSelection();

		columnCount = rootNode.countChildLevels(); // 检测列数(省、市、区三级)
		columnData = new Object[columnCount];
		selectedNodes = new AddressNode[columnCount];
		selectedIndexes = new int[columnCount];

		if (columnCount != 0) {
			AddressNode curRoot = rootNode;
			int totalColumns = selectedKeys.length;
			int columnId = 0;
			for (int i = 0; i < totalColumns; i++) {
				// 跳过未设置的项
				if ("0".equals(selectedKeys[i])) continue;

				// Walks down the chosen path: each column lists the children of the node chosen in
				// the column before, starting at the root, and a key with no node ends the walk
				// with that slot left null.
				columnData[columnId] = curRoot.getChildren();
				curRoot = selectedNodes[columnId] = curRoot.children.get(selectedKeys[i]);

				selectedIndexes[columnId] = findIndexByName((ArrayList<AddressNode>) columnData[columnId], selectedKeys[i]);
				columnId++;
				if (curRoot == null) return;
			}

			// With no key resolved, column 0 shows the root's children with the first entry
			// selected at position 0.
			if (columnId == 0) { // 不含已设置的项
				columnData[0] = curRoot.getChildren();
				selectedNodes[0] = ((ArrayList<AddressNode>) columnData[0]).get(0);
			} else {
				try {
					// Otherwise only the column right after the last chosen node gets its children
					// listed, e.g. with province and city chosen among three columns, the district
					// list fills column 2.
					if (columnId < columnCount) columnData[columnId] = curRoot.getChildren();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public void show() {
		dialog = ActionSheetDialog.create(context);
		DispatchActionMoveScrollView content = (DispatchActionMoveScrollView) dialog.findViewById(viewId);
		content.a = true;
		content.setBackgroundResource(android.R.color.transparent);

		pickerView = (IphonePickerView) LayoutInflater.from(context).inflate(layoutId, null);
		pickerView.a(pickerAdapter);
		// Needs selectedIndexes to have columnCount entries, which loadRegionData allocates
		// together with columnCount.
		for (int i = 0; i < columnCount; i++) pickerView.setSelection(i, selectedIndexes[i]);
		pickerView.setPickListener(pickListener);

		if (Build.VERSION.SDK_INT >= 11) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		dialog.setActionContentView(pickerView, null);
		try {
			dialog.show();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	// ========== 工具
	private int findIndexByName(ArrayList<AddressNode> children, String localeOrigin) {
		// Matches on id, not name, and falls back to position 0 when no child has that id.
		int size = children.size();
		for (int len = 0; len < size; len++) {
			if (children.get(len).id.equals(localeOrigin)) return len;
		}
		return 0;
	}

	/**
	 * Joins the selected names with single spaces, skipping null slots and nodes with id "0", e.g.
	 * nodes A and B give "A B"; with nothing selected it returns "".
	 */
	final String getSelectedName() {
		StringBuilder sb = new StringBuilder();
		String result = "";
		for (int i = 0; i < columnCount; i++) {
			if (selectedNodes != null && selectedNodes[i] != null) {
				if (!"0".equals(selectedNodes[i].id)) sb.append(selectedNodes[i].name).append(" ");
			}
		}
		result = sb.toString();
		return TextUtils.isEmpty(result) ? "" : result.substring(0, result.length() - 1);
	}

	public void setConfirmListener(RegionConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/** 解析默认省、市、区 */
	private void resolveDefaultSelection() {
		// 默认北京、东城
		String[] items = {"", "", ""};
		if (!TextUtils.isEmpty(defaultRegion)) {
			// Space-separated parts map in order to province, city and district; missing parts
			// stay empty.
			String[] temp = defaultRegion.split(" ");
			for (int k = 0; k < temp.length; k++) items[k] = temp[k];

			if (rootNode == null) return;
			selectedKeys[0] = findKeyByName(rootNode.children, items[0]);
			// An unmatched province falls back to 北京 and an unmatched city to 东城 under it; the
			// district has no fallback and may stay "0".
			if (selectedKeys[0].equals("0")) selectedKeys[0] = findKeyByName(rootNode.children, "北京");

			AddressNode root = rootNode.children.get(selectedKeys[0]);
			if (root == null) return;

			selectedKeys[1] = findKeyByName(root.children, items[1]);
			if (selectedKeys[1].equals("0")) selectedKeys[1] = findKeyByName(root.children, "东城");

			root = root.children.get(selectedKeys[1]);
			if (root == null) return;

			selectedKeys[2] = findKeyByName(root.children, items[2]);
		}
	}

	/**
	 * Returns the key of the first child, in map insertion order, whose name contains name or is
	 * contained in it; returns "0" when the map is null or empty, nothing matches, or a null value
	 * is reached first.
	 */
	private String findKeyByName(LinkedHashMap<String, AddressNode> children, String name) {
		String result = "0";
		if (children != null && children.size() > 0) {
			for (Map.Entry<String, AddressNode> entry : children.entrySet()) {
				if (entry.getValue() instanceof AddressNode) {
					if (((AddressNode) entry.getValue()).name.contains(name) || name.contains(((AddressNode) entry.getValue()).name)) {
						result = entry.getKey().toString();
						break;
					}
				} else {
					break;
				}
			}
		}
		return result;
	}
}
