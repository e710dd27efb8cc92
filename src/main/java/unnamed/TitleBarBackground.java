package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * The background drawables of one title bar style (kept in the screen's style cache): the bar's,
 * and optionally the left and right buttons'.
 */
public class TitleBarBackground {

    public Drawable barDrawable;
    public Drawable leftDrawable;
    public Drawable rightDrawable;
    private SparseArray<TitleBarBackground> cache;

    public TitleBarBackground(Drawable barDrawable, Drawable leftDrawable, Drawable rightDrawable,
            SparseArray<TitleBarBackground> cache) {
        this.barDrawable = barDrawable;
        this.leftDrawable = leftDrawable;
        this.rightDrawable = rightDrawable;
        this.cache = cache;
    }

    /** Drops the drawables and takes this style out of the cache. */
    public void release() {
        barDrawable = null;
        leftDrawable = null;
        rightDrawable = null;
        if (cache != null) {
            int i = cache.indexOfValue(this);
            if (i >= 0) {
                cache.removeAt(i);
            }
            cache = null;
        }
    }
}
