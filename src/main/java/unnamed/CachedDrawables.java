/*
 * A normal and a pressed drawable kept together in BankCardBinder's drawableCache; release
 * destroys both.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class CachedDrawables {
    public Drawable normalDrawable;
    public Drawable pressedDrawable;
}
