package unnamed;

import android.view.View;

/**
 * A header laid over the top of a web page that scrolls with it (the wallet home's header over
 * the feeds page): which pages it shows on, its height, and the page's scroll.
 */
public interface PullContainer {
    /** Whether the header shows on the page at url. */
    boolean accepts(String url);

    /** A fixed header does not move with the page's scroll. */
    boolean isActive();

    void onHeaderScrollChanged(int l, int t, int oldl, int oldt);

    /** The height the page leaves free at its top for the header. */
    int getScrollRange();

    void onShown();

    void onHidden();

    void setBounds(int left, int top, int right, int bottom);

    View getContentView();
}
