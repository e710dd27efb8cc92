/*
 * Fills the certificate-type picker from the activity's cardTypes list of JSON objects. Position 0
 * is a fixed hint row, and each later position shows the cre_desc of cardTypes[position - 1]. The
 * row whose cre_type equals the activity's mCardType is drawn pressed. The first and last rows get
 * top and bottom backgrounds.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CheckBankActivity$CardTypesAdapter extends BaseAdapter {
   private LayoutInflater inflater;
   final CheckBankActivity activity;

   CheckBankActivity$CardTypesAdapter(CheckBankActivity activity) {
      this.activity = activity;
   }

   // One extra row for the hint at position 0
   @Override
   public int getCount() {
      // A null cardTypes gives no rows at all, not even the hint; three types give four rows.
      return this.activity.cardTypes != null?this.activity.cardTypes.size() + 1:0;
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // The inflater is fetched once, on the first getView call, and reused after that.
      if(this.inflater == null) {
         this.inflater = (LayoutInflater)this.activity.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      // Only new views build a Holder; recycled views already carry one in their tag, so
      // findViewById runs once per inflated view.
      if(convertView == null) {
         convertView = this.inflater.inflate(ResourceUtil.getLayoutId(this.activity.mContext, "qb_tenpay_custom_cretype_item"), (ViewGroup)null);
         CheckBankActivity$CardTypesAdapter$Holder newHolder = new CheckBankActivity$CardTypesAdapter$Holder(this);
         newHolder.textView = (TextView)convertView.findViewById(ResourceUtil.getId(this.activity.mContext, "item_text"));
         convertView.setTag(newHolder);
      }

      CheckBankActivity$CardTypesAdapter$Holder holder = (CheckBankActivity$CardTypesAdapter$Holder)convertView.getTag();
      if(holder.textView != null) {
         if(position == 0) {
            holder.textView.setText("-选择证件类型-");
            holder.textView.setPressed(false);
            holder.textView.setOnClickListener(new CheckBankActivity$CardTypesAdapter$1(this));
         } else {
            // The hint shifts rows by one, so position 1 reads cardTypes[0].
            JSONObject cardType = (JSONObject)this.activity.cardTypes.get(position - 1);

            try {
               holder.textView.setText(cardType.getString("cre_desc"));
            } catch (JSONException e) {
               e.printStackTrace();
            }

            // optString gives an empty string for a missing cre_type, so the comparison never sees
            // a null receiver.
            if(cardType.optString("cre_type").equals(this.activity.mCardType)) {
               holder.textView.setPressed(true);
            } else {
               holder.textView.setPressed(false);
            }

            holder.textView.setOnClickListener(new CheckBankActivity$CardTypesAdapter$2(this, cardType));
         }

         // Padding is read before the background is set and restored afterwards, because setting a
         // background drawable can replace the view's padding.
         int paddingTop = holder.textView.getPaddingTop();
         int paddingLeft = holder.textView.getPaddingLeft();
         int paddingRight = holder.textView.getPaddingRight();
         int paddingBottom = holder.textView.getPaddingBottom();
         if(position == 0) {
            holder.textView.setBackgroundResource(ResourceUtil.getDrawableId(this.activity.mContext, "qb_tenpay_cretype_bg_selector_top"));
         } else if(position != 0 && position == this.activity.cardTypes.size()) {
            holder.textView.setBackgroundResource(ResourceUtil.getDrawableId(this.activity.mContext, "qb_tenpay_cretype_bg_selector_btm"));
         }

         holder.textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
      }

      return convertView;
   }
}
