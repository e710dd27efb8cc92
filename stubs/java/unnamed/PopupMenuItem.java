// Stand-in for the host's pop-up menu item.
package unnamed;

public class PopupMenuItem {
    public int id;
    public String title;
    public String contentDescription;
}
