/*
 * Plain data holder with public fields and no behaviour.
 */
package unnamed;

public class PayInfo {
    public String title;
    public int count;
    public String desc;
    public String url;
    public int type;
}
