/*
 * Supplies rows for a list of document types held in the activity's cardTypes list, with one fixed
 * placeholder row shown above them. getView reads the activity's mContext, cardTypes and mCardType
 * each time a row is drawn. Each row gets a click listener built with this adapter, and real
 * entries also pass their JSON object to it.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import com.tencent.mobileqq.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import org.json.JSONException;
import org.json.JSONObject;

class BindBankActivity$CardTypesAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  final BindBankActivity activity;

  BindBankActivity$CardTypesAdapter(BindBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // A null cardTypes gives an empty list. Otherwise there is one extra row for the placeholder,
    // so three types give four rows.
    int i = 0;
    if (this.activity.cardTypes != null)
      i = 1 + this.activity.cardTypes.size();
    return i;
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The inflater is fetched lazily on the first draw, which is the only place mContext is used.
    if (this.inflater == null)
      this.inflater = ((LayoutInflater)this.activity.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.qb_tenpay_custom_cretype_item, null);
      BindBankActivity$CardTypesAdapter$Holder newHolder = new BindBankActivity$CardTypesAdapter$Holder(this);
      newHolder.textView = ((TextView)convertView.findViewById(R.id.item_text));
      convertView.setTag(newHolder);
    }
    BindBankActivity$CardTypesAdapter$Holder holder = (BindBankActivity$CardTypesAdapter$Holder)convertView.getTag();
    if (holder.textView != null)
    {
      if (position == 0)
      {
        // first row is the "choose a document type" placeholder
        holder.textView.setText("-选择证件类型-");
        holder.textView.setPressed(false);
        holder.textView.setOnClickListener(new BindBankActivity$CardTypesAdapter$PlaceholderClickListener(this));
      }
      else
      {
        // Row positions are shifted by one for the placeholder, so position 1 reads entry 0.
        JSONObject cardType = (JSONObject)this.activity.cardTypes.get(position - 1);
        try
        {
          holder.textView.setText(cardType.getString("cre_desc"));
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // Highlights the entry whose cre_type matches the activity's mCardType. optString does not
        // throw when the key is missing, unlike the getString call above.
        holder.textView.setPressed(cardType.optString("cre_type").equals(this.activity.mCardType));
        holder.textView.setOnClickListener(new BindBankActivity$CardTypesAdapter$CardTypeClickListener(this, cardType));
      }
      // The padding is saved before the background changes because setting a background resource
      // can replace the view's padding with the drawable's.
      int paddingTop = holder.textView.getPaddingTop();
      int paddingLeft = holder.textView.getPaddingLeft();
      int paddingRight = holder.textView.getPaddingRight();
      int paddingBottom = holder.textView.getPaddingBottom();
      if (position == 0)
      {
        holder.textView.setBackgroundResource(R.drawable.qb_tenpay_cretype_bg_selector_top);
      }
      else
      {
        // The last row sits at position size, not size minus one, because of the placeholder. With
        // three types, position 3 gets the bottom background.
        if (position == this.activity.cardTypes.size())
          holder.textView.setBackgroundResource(R.drawable.qb_tenpay_cretype_bg_selector_btm);
      }
      holder.textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    return convertView;
  }
}
