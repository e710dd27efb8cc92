/*
 * A node of the region tree holding a name, a code, a level and its children in insertion order.
 * That order is file order, and therefore the order of picker rows. RegionConfig sets the hasLevel
 * flags only on the root.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegionNode {
	
    public int level;
    public String displayName;
    public String code;
    
    public LinkedHashMap<String, RegionNode> children;
    
    public boolean hasLevel2, hasLevel3, hasLevel4;
    
    /**
     * Yields 0 to 3; RegionPicker uses it as the number of picker columns.
     */
    public int getLevelCount(){
        int count = 0;
        if(hasLevel2)count++;
        if(hasLevel3)count++;
        if(hasLevel4)count++;
        return count;
    }
    
	public RegionNode(String displayName, String code, int level) {
		super();
		this.displayName = displayName;
		this.code = code;
		this.level = level;
		children = new LinkedHashMap<String, RegionNode>(15);
	}


	@Override
    public boolean equals(Object other){
        if(other != null && other instanceof RegionNode){
            String c = ((RegionNode)other).code;
            return c != null && c.equals(this.code);
        }
        return false;
    }
    
    @Override
    public int hashCode(){
        return this.code.hashCode();
    }
    
    @Override
    public String toString() {
    	return displayName;
    }

	/**
	 * Returns a new list on each call, so callers can hold it while the map changes.
	 */
	public ArrayList<RegionNode> getChildList() {
		return children != null ? new ArrayList<RegionNode>(children.values()) : null;
	}
}
