/*
 * Row holder kept in a price-cut row view's tag; the adapter argument is not kept.
 */
package com.gardatec.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 营销列表使用的ViewHolder，使用了ViewHolder对象模式来降低对象new开销以及减少findById扫描开销
 */
final class PriceCutViewHolder {
    /** 优惠的描述 */
    TextView title;
    /** 选中这个优惠描述 */
    ImageView icon;
    PriceCutViewHolder(ChooseOnePriceCutAdapter adapter){
    }
}
