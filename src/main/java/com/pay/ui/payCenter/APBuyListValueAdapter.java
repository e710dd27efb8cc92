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

/**
 * Adapter for the list of buyable amounts. Save type 0 draws game rows, taken from the bonus map
 * when it has entries and from amounts otherwise. Every other save type draws month rows from
 * amounts.
 */
public class APBuyListValueAdapter
  extends BaseAdapter
{
  /**
   * Only getCount writes this, so game rows follow whichever source was chosen at the last count.
   */
  private boolean useMpList;
  /**
   * Fixed once in the constructor; later changes to rate or amounts do not change the format.
   */
  private boolean showDecimal = false;
  private int selectedIndex = 0;
  private Context context;
  private String[] amounts;
  
  /**
   * Only the context and the first array are kept; the list and the second array are not stored.
   */
  public APBuyListValueAdapter(Context paramContext, List paramList, String[] paramArrayOfString1, String[] paramArrayOfString2)
  {
    this.context = paramContext;
    this.amounts = paramArrayOfString1;
    // Must run after amounts is assigned, since hasDecimalPart reads it.
    this.showDecimal = hasDecimalPart();
  }
  
  private View buildGameItem(int paramInt, View paramView)
  {
    View localView;
    if (paramView == null) {
      try
      {
        localView = LayoutInflater.from(this.context).inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_buylist_gameitem"), null);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        // Without a recycled view this returns the null paramView.
        return paramView;
      }
    } else {
      localView = paramView;
    }
    try
    {
      LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemlayout"));
      TextView localTextView1 = (TextView)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_item_buyinfo"));
      TextView localTextView2 = (TextView)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_item_mpinfo"));
      TextView localTextView3 = (TextView)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemamout"));
      int drawableId;
      // The first row gets the top-corner background, every other row the middle one.
      if (paramInt == 0) {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_dr_list_c_top");
      } else {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_dr_list_middle");
      }
      localLinearLayout.setBackgroundResource(drawableId);
      String str7;
      if (this.useMpList)
      {
        // The position indexes the map's key order, so rows stay stable only while that iteration
        // order does. The key is the amount and its value is the bonus text.
        str7 = (String)APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().keySet().toArray()[paramInt];
        String str9 = (String)APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().get(str7);
        // The bonus label turns INVISIBLE, keeping its space, when the value is empty or "0".
        if ((!TextUtils.isEmpty(str9)) && (!str9.equals("0")))
        {
          localTextView2.setVisibility(View.VISIBLE);
          localTextView2.setText("(" + APCommMethod.getStringId(this.context, "boss_unipay_sendtext") + str9 + ")");
        }
        else
        {
          localTextView2.setVisibility(View.INVISIBLE);
        }
      }
      else
      {
        str7 = this.amounts[paramInt];
        localTextView2.setVisibility(View.INVISIBLE);
      }
      localTextView1.setText(String.valueOf(str7) + APDataInterface.singleton().getPropUnit() + APDataInterface.singleton().getUnit());
      String[] arrayOfString = APCommMethod.computerRate(str7, APDataInterface.singleton().getSaveType());
      // computerRate gives whole and fractional parts, e.g. ["12","50"] shows "12.50" with
      // decimals on, else "12".
      localTextView3.setText(this.showDecimal ? String.valueOf(arrayOfString[0]) + "." + arrayOfString[1] : arrayOfString[0]);
      return localView;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return localView;
    }
  }
  
  /** True when any listed amount has a non-zero fractional part after rate conversion. */
  private boolean hasDecimalPart()
  {
    try
    {
      int size = APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size();
      // Picks the same source as getCount.
      if ((APDataInterface.singleton().getSaveType() == 0) && (size > 0))
      {
        for (int j = 0; j < size; j++)
        {
          String str4 = APCommMethod.computerRate((String)APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().keySet().toArray()[j], APDataInterface.singleton().getSaveType())[1];
          // A fraction ending in "00" counts as whole; "50" means decimals are shown. Any
          // exception yields false.
          if ((str4 != null) && (!str4.endsWith("00"))) {
            return true;
          }
        }
        return false;
      }
      for (int i = 0; i < this.amounts.length; i++)
      {
        String str4 = APCommMethod.computerRate(this.amounts[i], APDataInterface.singleton().getSaveType())[1];
        if ((str4 != null) && (!str4.endsWith("00"))) {
          return true;
        }
      }
      return false;
    }
    catch (Exception localException) {}
    return false;
  }
  
  private View buildMonthItem(int paramInt, View paramView)
  {
    View localView;
    if (paramView == null) {
      try
      {
        localView = LayoutInflater.from(this.context).inflate(APCommMethod.getLayoutId(this.context, "boss_unipay_buylist_monthitem"), null);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return paramView;
      }
    } else {
      localView = paramView;
    }
    try
    {
      RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemlayout"));
      TextView localTextView1 = (TextView)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_item_buyinfo"));
      TextView localTextView2 = (TextView)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemamout"));
      ImageView localImageView = (ImageView)localView.findViewById(APCommMethod.getId(this.context, "boss_unipay_id_buylist_itemselect"));
      int drawableId;
      if (paramInt == 0) {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_list_c_top");
      } else {
        drawableId = APCommMethod.getDrawableId(this.context, "boss_unipay_list_middle_unpressed");
      }
      localRelativeLayout.setBackgroundResource(drawableId);
      String str7 = this.amounts[paramInt];
      localTextView1.setText(String.valueOf(str7) + APCommMethod.getStringId(this.context, "boss_unipay_monthunit"));
      // Only the selected row shows the check image and blue text.
      if (this.selectedIndex == paramInt)
      {
        localImageView.setVisibility(View.VISIBLE);
        int colorId = APCommMethod.getColorId(this.context, "boss_unipay_c_blue");
        localTextView1.setTextColor(this.context.getResources().getColorStateList(colorId));
      }
      else
      {
        localImageView.setVisibility(View.INVISIBLE);
        int colorId = APCommMethod.getColorId(this.context, "boss_unipay_c_tx");
        localTextView1.setTextColor(this.context.getResources().getColorStateList(colorId));
      }
      String[] arrayOfString = APCommMethod.computerRate(str7, APDataInterface.singleton().getSaveType());
      localTextView2.setText(this.showDecimal ? String.valueOf(arrayOfString[0]) + "." + arrayOfString[1] : arrayOfString[0]);
      return localView;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return localView;
    }
  }
  
  @Override
  public int getCount()
  {
    int i;
    // Also sets useMpList as a side effect.
    if ((APDataInterface.singleton().getSaveType() == 0) && (APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size() > 0))
    {
      this.useMpList = true;
      i = APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size();
    }
    else
    {
      this.useMpList = false;
      i = this.amounts.length;
    }
    return i;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    // Always indexes amounts, even when rows are drawn from the bonus map.
    return this.amounts[paramInt];
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    return APDataInterface.singleton().getSaveType() == 0 ? buildGameItem(paramInt, paramView) : buildMonthItem(paramInt, paramView);
  }
  
  /**
   * Only stores the index; the list must be redrawn to show it.
   */
  public void setSelected(int paramInt)
  {
    this.selectedIndex = paramInt;
  }
}
