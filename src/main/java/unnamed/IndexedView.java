/*
 * Pairs a view with an integer index; both fields are public and mutable.
 */
package unnamed;

import android.view.View;

public class IndexedView
{

    IndexedView(int i, View view1)
    {
        this.index = i;
        this.view = view1;
    }

    public int index;
    public View view;
}
