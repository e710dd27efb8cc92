/*
 * ListView adapter that shows a list of amount strings as rows, one row per string, inflated from
 * a card list item layout, with the row position as the id. Rows are reused through convertView.
 * Each call resets the row's background and amount text, so a recycled row never keeps an earlier
 * row's look. The adapter keeps the caller's list itself, so later changes to it appear once the
 * list view is refreshed.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class CardListAdapter extends BaseAdapter {
    private List<String> items;
    private Context      context;

    public CardListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // An empty list gives zero rows, so getView is never called.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; with a null root, the layout root's own
        // layout params are not resolved against the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    APCommMethod.getLayoutId(context, "boss_unipay_mcard_list_item"), null);
        }
        // 设置边框背景
        LinearLayout layout = (LinearLayout) convertView.findViewById(APCommMethod.getId(context,
                "boss_unipay_id_mcardItemLayout"));
        // A single row gets the full list background. With several rows, the first gets that
        // background and each later row gets the item-bottom one; for three items, positions 0, 1
        // and 2 get list, itembottom and itembottom.
        if (this.items.size() == 1) {
            layout.setBackgroundResource(APCommMethod.getDrawableId(context, "boss_unipay_dr_list"));
        } else {
            if (position == 0) {
                layout
                        .setBackgroundResource(APCommMethod.getDrawableId(context,
                                "boss_unipay_dr_list"));
            } else {
                layout.setBackgroundResource(ResourceUtil
                        .getDrawableId(context, "boss_unipay_dr_list_itembottom"));
            }
        }
        // The row text is the stored amount followed by the yuan sign, so "10" shows as 10元.
        String ss = String.valueOf(this.items.get(position));
        // 设置描述性文字
        TextView itemTitle = (TextView) convertView.findViewById(APCommMethod.getId(context,
                "boss_unipay_id_apPayNum"));
        itemTitle.setText(ss + "元");

        return convertView;
    }
}
