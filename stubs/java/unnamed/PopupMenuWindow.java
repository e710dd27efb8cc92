// Stand-in for the host's pop-up menu: a scroll view (id 2131437828) holding the menu box (id
// 2131428523) whose first child lists the items, each a text (id 2131443380); picking an item
// tells the listener and closes the menu.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mobileqq.widget.BounceScrollView;

import java.util.List;

public class PopupMenuWindow extends PopupWindow {
    private PopupMenuWindow(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static PopupMenuWindow create(Context context, List<PopupMenuItem> items, PopupMenuListener listener) {
        BounceScrollView scroll = new BounceScrollView(context);
        scroll.setId(2131437828);
        LinearLayout box = new LinearLayout(context);
        box.setId(2131428523);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        box.addView(list);
        scroll.addView(box);
        PopupMenuWindow window = new PopupMenuWindow(scroll);
        for (PopupMenuItem item : items) {
            TextView text = new TextView(context);
            text.setId(2131443380);
            text.setText(item.title);
            text.setContentDescription(item.contentDescription);
            text.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onMenuItemSelected(item);
                }
            });
            list.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return window;
    }
}
