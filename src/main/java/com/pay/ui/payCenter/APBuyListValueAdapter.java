/*
 * Supplies the rows of a purchase-amount list and picks one of two row layouts from the save type
 * in APDataInterface on each getView call. With save type 0 and a non-empty APMpDataInterface map,
 * rows come from the map's keys, and each key's value is shown as a bonus. Otherwise rows come
 * from the amounts array given to the constructor. getCount sets useMpList, which buildGameItem
 * then reads, so getCount has to run before rows are built, as a ListView does. Prices come from
 * APCommMethod.computerRate.
 */
package com.pay.ui.payCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMpDataInterface;

import java.util.List;

public class APBuyListValueAdapter
  extends BaseAdapter
{
  /**
   * Set on each getCount call; true means rows index into the map's key set instead of amounts.
   */
  private boolean useMpList;
  /**
   * Fixed once in the constructor, so later changes to the map, the amounts or the save type do
   * not change whether prices show decimals.
   */
  private boolean showDecimal = false;
  /**
   * Read only by buildMonthItem, so a new value from setSelected appears once rows are rebuilt.
   */
  private int selectedIndex = 0;
  private Context context;
  private String[] amounts;
  
  /**
   * Only context and amounts are kept; items and extraAmounts are not read. amounts must be
   * non-null whenever the map path is not taken, because getCount and getItem read it directly.
   */
  public APBuyListValueAdapter(Context context, List items, String[] amounts, String[] extraAmounts)
  {
    this.context = context;
    this.amounts = amounts;
    // Runs after amounts is assigned, since hasDecimalPart may read it.
    this.showDecimal = hasDecimalPart();
  }
  
  /**
   * Fills a game row, reusing convertView when one is given; if binding throws, the partly filled
   * view is still returned.
   */
  private View buildGameItem(int position, View convertView)
  {
    View itemView;
    if (convertView == null) {
      try
      {
        itemView = LayoutInflater.from(this.context).inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_buylist_gameitem"), null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Without a recycled view this returns the null convertView.
        return convertView;
      }
    } else {
      itemView = convertView;
    }
    try
    {
      LinearLayout itemLayout = (LinearLayout)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemlayout"));
      TextView buyInfoText = (TextView)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_item_buyinfo"));
      TextView bonusText = (TextView)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_item_mpinfo"));
      TextView priceText = (TextView)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemamout"));
      int drawableId;
      // The first row gets the top background and every later row the middle one.
      if (position == 0) {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_dr_list_c_top");
      } else {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_dr_list_middle");
      }
      itemLayout.setBackgroundResource(drawableId);
      String amount;
      if (this.useMpList)
      {
        // Position indexes the key set as an array, so row order follows the map's iteration
        // order; for example, position 2 takes the third key.
        amount = (String)APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().keySet().toArray()[position];
        String bonus = APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().get(amount);
        // A null, empty or "0" bonus hides the text with INVISIBLE, which keeps its layout space
        // in the row.
        if ((!TextUtils.isEmpty(bonus)) && (!bonus.equals("0")))
        {
          bonusText.setVisibility(View.VISIBLE);
          bonusText.setText("(" + APCommMethod.getStringId(this.context, "boss_unipay_sendtext") + bonus + ")");
        }
        else
        {
          bonusText.setVisibility(View.INVISIBLE);
        }
      }
      else
      {
        amount = this.amounts[position];
        bonusText.setVisibility(View.INVISIBLE);
      }
      // The row label is the amount followed by the prop unit and then the unit.
      buyInfoText.setText(String.valueOf(amount) + APDataInterface.singleton().getPropUnit() + APDataInterface.singleton().getUnit());
      // computerRate returns the integer part at [0] and the fraction at [1]; for example, parts
      // "12" and "50" show "12.50" when showDecimal is true and "12" when it is false.
      String[] rateParts = APCommMethod.computerRate(amount, APDataInterface.singleton().getSaveType());
      priceText.setText(this.showDecimal ? String.valueOf(rateParts[0]) + "." + rateParts[1] : rateParts[0]);
      return itemView;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return itemView;
    }
  }
  
  /** True when any listed amount has a non-zero fractional part after rate conversion. */
  private boolean hasDecimalPart()
  {
    try
    {
      // Uses the same source choice as getCount: the map keys for save type 0 with a non-empty
      // map, otherwise the amounts array.
      int size = APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size();
      if ((APDataInterface.singleton().getSaveType() == 0) && (size > 0))
      {
        for (int j = 0; j < size; j++)
        {
          String fraction = APCommMethod.computerRate((String)APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().keySet().toArray()[j], APDataInterface.singleton().getSaveType())[1];
          // A fraction ending in "00" counts as whole; for example, "50" returns true at once,
          // while "00" for every entry gives false.
          if ((fraction != null) && (!fraction.endsWith("00"))) {
            return true;
          }
        }
        return false;
      }
      for (int i = 0; i < this.amounts.length; i++)
      {
        String fraction = APCommMethod.computerRate(this.amounts[i], APDataInterface.singleton().getSaveType())[1];
        if ((fraction != null) && (!fraction.endsWith("00"))) {
          return true;
        }
      }
      return false;
    }
    catch (Exception e) {}
    // Any exception, such as one from a null amounts array, is treated as no decimals.
    return false;
  }
  
  /**
   * Fills a month row from amounts whatever useMpList holds. The row at selectedIndex shows the
   * select image and blue text; the other rows hide the image and use the normal text color.
   */
  private View buildMonthItem(int position, View convertView)
  {
    View itemView;
    if (convertView == null) {
      try
      {
        itemView = LayoutInflater.from(this.context).inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_buylist_monthitem"), null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return convertView;
      }
    } else {
      itemView = convertView;
    }
    try
    {
      RelativeLayout itemLayout = (RelativeLayout)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemlayout"));
      TextView buyInfoText = (TextView)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_item_buyinfo"));
      TextView priceText = (TextView)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemamout"));
      ImageView selectMark = (ImageView)itemView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemselect"));
      int drawableId;
      if (position == 0) {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_list_c_top");
      } else {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_list_middle_unpressed");
      }
      itemLayout.setBackgroundResource(drawableId);
      String amount = this.amounts[position];
      buyInfoText.setText(String.valueOf(amount) + APCommMethod.getStringId(this.context, "boss_unipay_monthunit"));
      // Both branches set visibility and color, because a recycled view may still carry the other
      // state.
      if (this.selectedIndex == position)
      {
        selectMark.setVisibility(View.VISIBLE);
        int colorId = APCommMethod.getColorId(this.context, "boss_unipay_c_blue");
        buyInfoText.setTextColor(this.context.getResources().getColorStateList(colorId));
      }
      else
      {
        selectMark.setVisibility(View.INVISIBLE);
        int colorId = APCommMethod.getColorId(this.context, "boss_unipay_c_tx");
        buyInfoText.setTextColor(this.context.getResources().getColorStateList(colorId));
      }
      String[] rateParts = APCommMethod.computerRate(amount, APDataInterface.singleton().getSaveType());
      priceText.setText(this.showDecimal ? String.valueOf(rateParts[0]) + "." + rateParts[1] : rateParts[0]);
      return itemView;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return itemView;
    }
  }
  
  @Override
  public int getCount()
  {
    int count;
    // For example, save type 0 with three map entries gives 3 rows and sets useMpList; any other
    // save type gives amounts.length rows.
    if ((APDataInterface.singleton().getSaveType() == 0) && (APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size() > 0))
    {
      this.useMpList = true;
      count = APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size();
    }
    else
    {
      this.useMpList = false;
      count = this.amounts.length;
    }
    return count;
  }
  
  @Override
  public Object getItem(int position)
  {
    // Reads amounts even when the rows come from the map.
    return this.amounts[position];
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Save type 0 selects game rows; every other value selects month rows.
    return APDataInterface.singleton().getSaveType() == 0 ? buildGameItem(position, convertView) : buildMonthItem(position, convertView);
  }
  
  public void setSelected(int position)
  {
    this.selectedIndex = position;
  }
}
