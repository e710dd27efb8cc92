/*
 * Marks an unrestricted address choice; the one-argument form uses ANY_VALUE and ROOT_ID "0".
 */
package unnamed;

/**
 * 表示不限定的地址菜单
 */
public final class AnyAddressNode extends AddressNode {

    public AnyAddressNode(int level) {
        this(AddressTable.ANY_VALUE, AddressTable.ROOT_ID, level);
    }

    public AnyAddressNode(String name, String id, int level) {
        super(name, id, level);
    }
}
