// Stand-in for the host ad service's request item (one ad position and how many ads it wants).
package unnamed;

public class AdRequestItem {
    public int positionId;
    public int count;
}
