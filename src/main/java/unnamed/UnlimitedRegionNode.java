/*
 * Placeholder node with code "0" for columns without real children; getSelectedText skips it.
 */
package unnamed;

public final class UnlimitedRegionNode extends RegionNode {
    public UnlimitedRegionNode(int level){
    	this("不限","0",level);
    }
    
	public UnlimitedRegionNode(String str, String productType, int level) {
		super(str, productType, level);
	}
	
}
