/*
 * Mutable x and y coordinates tied to the drop animation passed in.
 */
package unnamed;

import com.dorrario.anim.DorraRioDropAnimation;

public class DropPosition {
    final DorraRioDropAnimation animation;
    public int x;
    public int y;

    public DropPosition(DorraRioDropAnimation animation, int x, int y) {
        super();
        this.animation = animation;
        this.x = x;
        this.y = y;
    }
}
