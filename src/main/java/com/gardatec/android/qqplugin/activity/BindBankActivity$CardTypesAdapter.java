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

/**
 * Lists document types from activity.cardTypes behind one extra leading placeholder row.
 */
class BindBankActivity$CardTypesAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  final BindBankActivity activity;

  BindBankActivity$CardTypesAdapter(BindBankActivity paramBindBankActivity)
  {
    this.activity = paramBindBankActivity;
  }

  @Override
  public int getCount()
  {
    // A null list yields no rows at all, not even the placeholder; otherwise the count is size +
    // 1, e.g. 3 types give 4 rows.
    int i = 0;
    if (this.activity.cardTypes != null)
      i = 1 + this.activity.cardTypes.size();
    return i;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The inflater is fetched lazily on the first getView call and kept.
    if (this.inflater == null)
      this.inflater = ((LayoutInflater)this.activity.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.qb_tenpay_custom_cretype_item, null);
      BindBankActivity$CardTypesAdapter$Holder localHolder = new BindBankActivity$CardTypesAdapter$Holder(this);
      localHolder.textView = ((TextView)paramView.findViewById(R.id.item_text));
      paramView.setTag(localHolder);
    }
    // Reused views carry the Holder set at inflation, so findViewById runs once per view.
    BindBankActivity$CardTypesAdapter$Holder localObject = (BindBankActivity$CardTypesAdapter$Holder)paramView.getTag();
    if (localObject.textView != null)
    {
      if (paramInt == 0)
      {
        // first row is the "choose a document type" placeholder
        localObject.textView.setText("-选择证件类型-");
        localObject.textView.setPressed(false);
        localObject.textView.setOnClickListener(new BindBankActivity$CardTypesAdapter$1(this));
      }
      else
      {
        // Shift by one for the placeholder: row 1 shows cardTypes[0].
        JSONObject localJSONObject = (JSONObject)this.activity.cardTypes.get(paramInt - 1);
        try
        {
          TextView localTextView1 = localObject.textView;
          String str1 = localJSONObject.getString("cre_desc");
          localTextView1.setText(str1);
        }
        catch (JSONException localJSONException)
        {
          // If "cre_desc" is missing, the row keeps whatever text it had before.
          localJSONException.printStackTrace();
        }
        // optString gives "" when the key is absent, so equals never throws here.
        String str2 = localJSONObject.optString("cre_type");
        String str3 = this.activity.mCardType;
        localObject.textView.setPressed(str2.equals(str3));
        localObject.textView.setOnClickListener(new BindBankActivity$CardTypesAdapter$2(this, localJSONObject));
      }
      TextView localTextView = localObject.textView;
      int j = localTextView.getPaddingTop();
      TextView localTextView2 = localObject.textView;
      int k = localTextView2.getPaddingLeft();
      TextView localTextView3 = localObject.textView;
      int m = localTextView3.getPaddingRight();
      TextView localTextView4 = localObject.textView;
      int n = localTextView4.getPaddingBottom();
      if (paramInt == 0)
      {
        localObject.textView.setBackgroundResource(R.drawable.qb_tenpay_cretype_bg_selector_top);
      }
      else
      {
        int i = this.activity.cardTypes.size();
        // The last row's index equals size because the count is size + 1.
        if (paramInt == i)
          localObject.textView.setBackgroundResource(R.drawable.qb_tenpay_cretype_bg_selector_btm);
      }
      TextView localTextView5 = localObject.textView;
      localTextView5.setPadding(k, j, m, n);
    }
    return paramView;
  }
}
