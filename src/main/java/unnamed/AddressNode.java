/*
 * One entry in an address menu tree: a named node with an id, a level, and children keyed by id in
 * insertion order. Equality and hashing use only the id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AddressNode {
    public final static int LEVEL_ZERO = 0;
    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;
    public final static int LEVEL_THREE = 3;
    public String name;
    public String id;
    public int level;
    /**
     * AddressTable sets these on a top node when it adds a child from a row's first, second or
     * third nested pair.
     */
    public boolean hasLevel1Child, hasLevel2Child, hasLevel3Child;
    public LinkedHashMap children;

    /**
     * Returns 0 to 3, one per set flag.
     */
    public int countChildLevels() {
        int ret = 0;
        if (hasLevel1Child) {
            ret += 1;
        }
        if (hasLevel2Child) {
            ret += 1;
        }
        if (hasLevel3Child) {
            ret += 1;
        }
        return ret;
    }

    public AddressNode(String name, String id, int level) {
        this.name = name;
        this.id = id;
        this.level = level;
        children = new LinkedHashMap(15);
    }

    /**
     * 比较两个地址是否相同，这里认为id相同就是同一个对象
     *
     * @param o 被比较的地址对象，地址对象
     * @return 如果两个地址对象id相同返回true
     */
    @Override
    public boolean equals(Object o) {
        if ((o == null) || !(o instanceof AddressNode)) return false;
        String oId = ((AddressNode) o).id;
        return (oId != null) && oId.equals(this.id);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when id is null.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    public ArrayList getChildren() {
        // Copies the values on each call, keeping insertion order.
        return (children != null) ? new ArrayList(children.values()) : null;
    }

}
