// Stand-in for the host's pop-up menu listener: told which item was picked.
package unnamed;

public interface PopupMenuListener {
    void onMenuItemSelected(PopupMenuItem item);
}
