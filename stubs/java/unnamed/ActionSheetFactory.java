// Stand-in for the host's action sheet helper: a sheet with a title and one button per item (in
// the map's order; the value is the host's button style), each telling the listener its place.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.widget.ActionSheet;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionSheetFactory {
    public static ActionSheet create(Context context, String title, LinkedHashMap<String, Integer> items,
                                     ItemClickCallback listener, DialogInterface.OnCancelListener cancelListener) {
        ActionSheet sheet = new ActionSheet(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            list.addView(titleView);
        }
        int which = 0;
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            Button button = new Button(context);
            button.setText(item.getKey());
            final int place = which++;
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnClick(v, place);
                }
            });
            list.addView(button);
        }
        sheet.setContentView(list);
        sheet.setOnCancelListener(cancelListener);
        return sheet;
    }
}
