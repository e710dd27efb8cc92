/*
 * Shows a list of price-cut entries held in a JSONArray. Each row shows the text the owning
 * ChooseOnePriceCut builds for its entry. A check icon appears only on the row whose promotion_id
 * equals the owner's mSelectedPromotionId. setItems swaps the array and refreshes the list, and
 * the inflater comes from the owner's mContext at construction.
 */
package com.gardatec.sdk.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 营销优惠列表的适配器
 */
final class ChooseOnePriceCutAdapter extends BaseAdapter {
    public ChooseOnePriceCutAdapter(ChooseOnePriceCut p){
        cut = p;
        inflater = LayoutInflater.from(cut.mContext);
    }
    @Override
    public int getCount() {
        // A null array counts as empty, so the list can be bound before setItems is first called.
        return items == null? 0:items.length();
    }

    @Override
    public Object getItem(int position) {
        return items.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        PriceCutViewHolder viewHolder = null;
        // A view with no holder tag is inflated fresh and tagged; a recycled view reuses the
        // holder in its tag, which skips the findViewById lookups.
        if (view == null || view.getTag() == null) {
            // 如果没有设置过视图
            viewHolder = new PriceCutViewHolder(this);
            view = inflater.inflate(R.layout.be, parent, false);
            viewHolder.title = (TextView) view.findViewById(R.id.sj);
            viewHolder.icon = (ImageView) view.findViewById(R.id.bz);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PriceCutViewHolder) view.getTag();
        }

        JSONObject info = items.optJSONObject(position);

        String priceCutDesc = cut.getPriceCutDesc(info);
        viewHolder.title.setText(priceCutDesc);

        // Both branches below set the icon visibility because a recycled row view still carries
        // the previous row's icon state.
        String promotionId = info.optString("promotion_id");

        // 如果是被选中的营销信息
        if (promotionId != null && promotionId.equals(cut.mSelectedPromotionId)) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 更新最新的营销优惠信息
     */
    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** 营销优惠信息列表 */
    JSONArray items;
    private LayoutInflater inflater;
    final ChooseOnePriceCut cut;
}
