/*
 * List adapter for a custom dialog. It inflates a list-item row for a position, or reuses a
 * recycled row through the ItemViewHolder kept in its tag, then binds text, a click listener and a
 * row background while keeping the text view's padding.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.mobileqq.R;

final class DialogListAdapter extends BaseAdapter
{
  /**
   * Dialog that owns the LayoutInflater shared by every row.
   */
  private CustomDialog dialog;

  DialogListAdapter(CustomDialog customDialog)
  {
    dialog = customDialog;
  }

  public final int getCount()
  {
    return 0;
  }

  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Created on first use and stored on the dialog, so later rows reuse the same inflater.
    if (dialog.inflater == null)
    {
      dialog.inflater = ((LayoutInflater)dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
    ItemViewHolder holder;
    // New rows are inflated without a parent and tagged with a holder. Recycled rows take their
    // holder from the tag and skip findViewById.
    if (convertView == null)
    {
      convertView = dialog.inflater.inflate(R.layout.custom_dialog_list_item, null);
      holder = new ItemViewHolder();
      holder.textView = ((TextView)convertView.findViewById(R.id.item_text));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder)convertView.getTag();
    }
    // If the layout has no item_text view, the holder field stays null and the row is returned
    // unbound.
    if (holder.textView == null)
    {
      return convertView;
    }
    String text = null;
    holder.textView.setText(text);
    // Setting any click listener makes the text view clickable, so taps are handled by it rather
    // than by the list row.
    holder.textView.setOnClickListener(new NoOpClickListener());
    // setBackgroundResource resets the padding, so keep it
    int paddingTop = holder.textView.getPaddingTop();
    int paddingLeft = holder.textView.getPaddingLeft();
    int paddingRight = holder.textView.getPaddingRight();
    int paddingBottom = holder.textView.getPaddingBottom();
    if (((Object[]) null).length == 1)
    {
      holder.textView.setBackgroundResource(R.drawable.custom_dialog_list_item_single_bg_selector);
    }
    else if (position == 0)
    {
      holder.textView.setBackgroundResource(R.drawable.custom_dialog_list_item_up_bg_selector);
    }
    else if (position == ((Object[]) null).length - 1)
    {
      holder.textView.setBackgroundResource(R.drawable.custom_dialog_list_item_down_bg_selector);
    }
    // Restore the padding captured above after the background change.
    holder.textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    return convertView;
  }
}
