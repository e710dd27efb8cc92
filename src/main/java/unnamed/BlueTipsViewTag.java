/*
 * Tag attached to a blue tips image download that names the tip id and which image slot of that
 * tip the image fills; the public constructor ignores its listener argument.
 */
package unnamed;

import com.dorrario.adapter.DorraRioBlueTipsManager;

public class BlueTipsViewTag {
    public int slot;
    public int tipId;
    final DorraRioBlueTipsManager manager;

    private BlueTipsViewTag(DorraRioBlueTipsManager manager) {
        this.manager = manager;
    }

    public BlueTipsViewTag(DorraRioBlueTipsManager manager, BlueTipsResizeListener listener) {
        this(manager);
    }
}
