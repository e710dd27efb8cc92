/*
 * Parses '|'-separated rows into a tree of AddressNode objects whose top nodes sit in nodes, keyed
 * by id. After a row's first two columns come up to three nested id/name pairs. parseLine locates
 * each pair with findPairIndex and adds it under the previous one unless that id is already
 * present. Rows are fed in order until the compatibility header ends parsing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AddressTable {
    public static final char SEPARATOR = '|';
    public static final String DATA_TAG = "QbAddressData";// 地址库标签
    public static final String COMPATIBLE_HEADER = "#兼容列表";// 兼容头标志
    public static final String ROOT_ID = "0";
    public static final String ANY_VALUE = "不限";

    public HashMap nodes = new HashMap(30);

    /**
     * Returns false only for the compatibility header; comment lines, rows with fewer than two
     * columns and rows whose first column is not "1" are skipped with true.
     */
    public boolean parseLine(String line) {
        if (line.startsWith(COMPATIBLE_HEADER)) {// 读到兼容列表，结束解析
            return false;
        }
        String[] columns = TextSplitter.split(line, SEPARATOR);
        if (line.startsWith("#")) {
            return true;
        }
        if (columns.length < 2) {
            return true;
        }

        String parentId2 = columns[0];
        if (!"1".equals(parentId2)) {
            return true;
        }
        // Only "1" passes the check above, so every accepted row attaches to the same top node
        // with id "1", named by the first such row.
        int parent2Len = columns.length;
        String id1 = columns[0];
        String name1 = columns[1];
        AddressNode node1 = (AddressNode) nodes.get(id1);
        // depthToLevel(LEVEL_ONE) is depthToLevel(1), which returns 0, so the top node gets level
        // 0.
        if (node1 == null) {
            // 新建一级菜单
            node1 = new AddressNode(name1, id1, depthToLevel(AddressNode.LEVEL_ONE));
            nodes.put(id1, node1);
        }

        int start2 = 2;
        int end2 = findPairIndex(start2, parent2Len, columns);
        if (end2 == -1) {
            return true;
        }

        // 出现新的二级菜单
        String id2 = columns[end2++];
        String name2 = columns[end2++];
        AddressNode node2 = (AddressNode) node1.children.get(id2);
        if (node2 == null) {
            // The level follows the name column's index, not nesting depth: a pair at columns 2,3
            // gives end2 - 1 = 3 and LEVEL_ONE, while the same pair at 4,5 gives LEVEL_TWO.
            node2 = new AddressNode(name2, id2, depthToLevel(end2 - 1));
            node1.children.put(id2, node2);
            node1.hasLevel1Child = true;
        }

        AddressNode node3;
        String name3;
        String id3;
        // The search resumes right after the second-level pair, so pairs must appear in nesting
        // order.
        int end3 = findPairIndex(end2, parent2Len, columns);
        if (end3 == -1) {
            return true;
        }

        id3 = columns[end3++];
        name3 = columns[end3++];
        node3 = (AddressNode) node2.children.get(id3);
        if (node3 == null) {
            node3 = new AddressNode(name3, id3, depthToLevel(end3 - 1));
            node2.children.put(id3, node3);
            // The depth flags are set on the top node, not on the parent that gained the child.
            node1.hasLevel2Child = true;
        }

        int end4 = findPairIndex(end3, parent2Len, columns);
        if (end4 == -1) {
            return true;
        }

        // 出现新的四级菜单
        String id4 = columns[end4++];
        String name4 = columns[end4++];
        if ((AddressNode) node3.children.get(id4) == null) {
            AddressNode thirdLevelNode = new AddressNode(name4, id4, depthToLevel(end4 - 1));
            node3.children.put(id4, thirdLevelNode);
            node1.hasLevel3Child = true;
        }
        return true;
    }

    /**
     * 在columns数组中根据start和end的范围，查找到第一个id非空，且name非空的项的下标
     *
     * @return 查找到的子项下标，-1表示查不到
     */
    private int findPairIndex(int startIndex, int endIndex, String[] columns) {
        // Example: for ["1","A","","","21","B"] starting at 2, this returns 4. An empty id moves
        // the scan by a whole pair, as an empty name does.
        int i = startIndex;
        int result = -1;
        // Each pass reads a whole pair, so a lone trailing column is never read: for length 5 from
        // index 2, only columns 2 and 3 are checked.
        while (i < endIndex - 1) {
            String id = columns[i++];
            String name = columns[i++];
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                if (!(i < endIndex - 1)) {
                    break;
                }
                continue;
            }
            result = i - 2;
            break;
        }
        return result;
    }

    /**
     * Leaves nodes null, so parseLine must not be called afterwards; a second clear does nothing.
     */
    public void clear() {
        if (nodes != null) {
            nodes.clear();
            nodes = null;
        }
    }

    /**
     * 转成level
     *
     * @param columnDepth 2，3 转成 AddressNode.LEVEL_ONE；4，5 转成 AddressNode.LEVEL_TWO；6，7 转成 AddressNode.LEVEL_THREE；其余为 0
     */
    private int depthToLevel(int columnDepth) {
        switch (columnDepth) {
            case 2:
            case 3:
                return AddressNode.LEVEL_ONE;
            case 4:
            case 5:
                return AddressNode.LEVEL_TWO;
            case 6:
            case 7:
                return AddressNode.LEVEL_THREE;
        }
        return 0;
    }

    /**
     * Scans a copy of the map's values and returns true when no node has exactly this name; values
     * must be AddressNode and name non-null.
     */
    private boolean isNameAbsent(String name, Map map) {
        Collection c = new ArrayList(map.values());
        Iterator iter = c.iterator();
        boolean isFinded = false;
        while (iter.hasNext()) {
            AddressNode node = (AddressNode) iter.next();
            if (name.equals(node.name)) {
                isFinded = true;
                break;
            }
        }
        return !isFinded;
    }

}
