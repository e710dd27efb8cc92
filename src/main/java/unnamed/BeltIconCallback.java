/*
 * Places a loaded icon into a belt view. The item's tag is a BeltViewTag: its position finds the
 * belt view through panel.findViewByTag, and its type picks one of two image views inside it. A
 * null item is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Applies a loaded icon to its belt view. Every result that is not applied is recycled.
 */
class BeltIconCallback extends ItemCallback {

    BeltIconCallback(BlueTipsBar panel)
    {
        this.panel = panel;
    }

    public void onItem(MainPageItem item)
    {
        if (item != null)
        {
            // Once the panel is finishing, the item is recycled before any view lookup.
            if (panel.isFinishing())
            {
                item.recycle();
            } else
            if (item.loaded && item.drawable != null && item.tag != null)
            {
                BeltViewTag tag = (BeltViewTag)item.tag;
                View belt = panel.findViewByTag(Integer.valueOf(tag.position));
                if (belt != null)
                {
                    ImageView img = null;
                    // Only types 0 and 1 select an image view; any other type leaves img null, so
                    // the item is recycled.
                    if (tag.type == 0)
                    {
                        img = (ImageView)belt.findViewById(2131439942);
                    } else
                    if (tag.type == 1)
                    {
                        img = (ImageView)belt.findViewById(2131439937);
                    }
                    if (img != null)
                    {
                        img.setImageDrawable(item.drawable);
                        img.setVisibility(View.VISIBLE);
                    } else
                    {
                        item.recycle();
                    }
                } else
                {
                    item.recycle();
                }
            } else
            {
                item.recycle();
            }
        }
    }

    final BlueTipsBar panel;
}
