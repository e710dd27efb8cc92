/*
 * Builds a region tree from pipe-separated text lines, one line at a time. RegionConfigLoader
 * feeds each line to parseLine. parseLine keeps only rows whose first field is "1" and uses that
 * field as the root key. It then walks up to three code/name pairs, creating or reusing a child at
 * each depth. The root's hasLevel flags record which depths occur, and RegionPicker later reads
 * the root keyed "1" to size its columns.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class RegionConfig {
	
	/**
	 * Keyed by the first field; since only rows starting with "1" are kept, it holds at most one
	 * entry.
	 */
	public HashMap<String, RegionNode> rootNodes;
	
	public RegionConfig(){
		rootNodes = new HashMap<String, RegionNode>(30);
	}

	// Returns false only at the compatibility-list marker, which ends loading.
	public boolean parseLine(String line) {
		if (line.startsWith("#兼容列表"))
			return false;
		// Limit -1 keeps trailing empty fields, so "1|Root|11|A|" yields five fields rather than
		// four.
		String[] parts = line.split("\\|", -1);
		if (line.startsWith("#") || parts.length < 2)
			return true;
		if (!"1".equals(parts[0]))
			return true;

		int plen = parts.length;
		String possibleCode = parts[0];
		String possibleName = parts[1];
		
		RegionNode rootNode = rootNodes.get(possibleCode);
		if (rootNode == null) {
			rootNode = new RegionNode(possibleName, possibleCode, levelOf(1));
			rootNodes.put(possibleCode, rootNode);
		}
		int result, start = 2;
		// Example: "1|Root|11|A|1101|B" finds pairs at 2 and then 4, giving levelOf(3)=1 and
		// levelOf(5)=2; the search from 6 returns -1.
		if ((result = findNextPairIndex(start, plen, parts)) == -1)
			return true;
		possibleCode = parts[result++];
		possibleName = parts[result++];
		// A code seen on an earlier line reuses the existing node, so the name from the first line
		// wins.
		RegionNode nodeLevel2 = rootNode.children.get(possibleCode);
		if (nodeLevel2 == null) {
			nodeLevel2 = new RegionNode(possibleName, possibleCode, levelOf(result - 1));
			rootNode.children.put(possibleCode, nodeLevel2);
			rootNode.hasLevel2 = true;
		}
		start = result;
		if ((result = findNextPairIndex(start, plen, parts)) == -1)
			return true;
		possibleCode = parts[result++];
		possibleName = parts[result++];
		RegionNode nodeLevel3 = nodeLevel2.children.get(possibleCode);
		if (nodeLevel3 == null) {
			nodeLevel3 = new RegionNode(possibleName, possibleCode, levelOf(result - 1));
			nodeLevel2.children.put(possibleCode, nodeLevel3);
			rootNode.hasLevel3 = true;
		}
		start = result;
		if ((result = findNextPairIndex(start, plen, parts)) == -1)
			return true;
		possibleCode = parts[result++];
		possibleName = parts[result++];
		RegionNode nodeLevel4 = nodeLevel3.children.get(possibleCode);
		if (nodeLevel4 == null) {
			nodeLevel4 = new RegionNode(possibleName, possibleCode, levelOf(result - 1));
			nodeLevel3.children.put(possibleCode, nodeLevel4);
			rootNode.hasLevel4 = true;
		}
		return true;
	}

	// Index of the next code/name pair where both fields are non-empty, or -1.
	private int findNextPairIndex(int start, int max, String[] fields) {
		// Fields are read in two-field steps from start, so a blank code or a blank name skips the
		// whole pair; e.g. from 2, with fields 2,3 = "",X and 4,5 = 11,A, it returns 4.
		int index = start;
		for (; index < max;) {
			String code = fields[index++];
			if (!TextUtils.isEmpty(code)) {
				String name = fields[index++];
				if (!TextUtils.isEmpty(name)) {
					return index - 2;
				}
			} else {
				index++;
			}
			if (index >= max - 1)
				break;
		}
		return -1;
	}

	/**
	 * Callers pass the index of the pair's name field: 2–3 give 1, 4–5 give 2, 6–7 give 3, and any
	 * other index gives 0.
	 */
	private int levelOf(int index) {
		int result = 0;
		switch (index) {
		case 2:
		case 3:
			result = 1;
			break;
		case 4:
		case 5:
			result = 2;
			break;
		case 6:
		case 7:
			result = 3;
			break;
		}
		return result;
	}
}
