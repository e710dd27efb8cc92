/*
 * Adapts a list of strings to an Android list widget, showing each entry with 元 appended.
 * Positions double as item ids, and rows reuse a recycled view when the framework supplies one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrario.qres.MR;

import java.util.List;

public final class CardAmountAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public CardAmountAdapter(Context context,
                             List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation of MR.layout.v happens only when no recycled view is passed, and no parent is
        // given to the inflater.
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(MR.layout.v, null);
        }

        // String.valueOf turns a null entry into the text null; an entry "50" is shown as 50元.
        String text = String.valueOf(this.items.get(position));
        ((TextView) view.findViewById(MR.id.bv)).setText(text + "元");
        return view;
    }
}
