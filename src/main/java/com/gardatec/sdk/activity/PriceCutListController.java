/*
 * Drives the price-cut list inside ChooseOnePriceCut. The constructor offsets the list layout from
 * the top by the screen height minus the "height" extra, routes clicks from the close view and
 * list rows to this controller, and attaches an adapter. setData hands a JSONArray to that
 * adapter, and show posts a layout adjuster onto the list. Picking a row returns the row's text
 * and JSON object as RESULT_OK and finishes the activity.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.sdk.util.DisplayUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class PriceCutListController implements View.OnClickListener, AdapterView.OnItemClickListener {
    final ChooseOnePriceCut cut;
    TextView closeView;
    ListView listView;
    private ChooseOnePriceCutAdapter adapter;

    PriceCutListController(ChooseOnePriceCut cut, View listLayout) {
        this.cut = cut;
        ViewGroup.LayoutParams lp = listLayout.getLayoutParams();
        ((FrameLayout.LayoutParams) lp).setMargins(0, DisplayUtil.getScreenHeight(cut.context) - cut.getIntent().getIntExtra("height", 0), 0, 0);
        listLayout.setLayoutParams(lp);
        this.closeView = (TextView) listLayout.findViewById(R.id.cl);
        this.closeView.setOnClickListener(this);
        this.listView = (ListView) listLayout.findViewById(R.id.jt);
        this.adapter = new ChooseOnePriceCutAdapter(cut);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // Overscroll mode 2 is View.OVER_SCROLL_NEVER, which is available from API level 9.
        if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
            this.listView.setOverScrollMode(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl:
                this.cut.finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter item at the tapped position is a JSONObject; its string form is returned as
        // promo_obj, and the row's R.id.sj text as promo_txt.
        JSONObject obj = (JSONObject) ((ChooseOnePriceCutAdapter) parent.getAdapter()).getItem(position);
        TextView txt = (TextView) view.findViewById(R.id.sj);
        Intent i = new Intent();
        i.putExtra("promo_txt", txt.getText().toString());
        i.putExtra("promo_obj", obj.toString());
        this.cut.setResult(Activity.RESULT_OK, i);
        this.cut.finish();
    }

    public void setData(JSONArray data) {
        this.adapter.setItems(data);
    }

    final void show() {
        // Posted to the list's message queue, so the adjuster runs later on the UI thread rather
        // than inside this call.
        this.listView.post(new ChoosePayTypeLayoutAdjuster(this));
    }
}
