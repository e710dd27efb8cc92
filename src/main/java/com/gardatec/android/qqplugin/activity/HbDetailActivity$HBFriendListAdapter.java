/*
 * Adapts activity.items to list rows. getView reuses or inflates a row 60 dip high, then bindItem
 * writes the name, time, amount, vote icon, first-row badge and portrait into it. Every view is
 * set on each bind because rows are recycled. When activity.firstLayoutPending is set and the last
 * item is bound, message 6 goes to the activity handler.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

class HbDetailActivity$HBFriendListAdapter
  extends BaseAdapter
{
  final HbDetailActivity activity;
  
  HbDetailActivity$HBFriendListAdapter(HbDetailActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Row layout ids carry the hblistitem_ prefix, so "personalname" looks up
   * hblistitem_personalname.
   */
  private int getIdRes(String paramString)
  {
    return this.activity.getIdRes("hblistitem_" + paramString);
  }
  
  private void bindItem(int paramInt, View paramView)
  {
    HbDetailActivity$ItemDataModel localItemDataModel = (HbDetailActivity$ItemDataModel)this.activity.items.get(paramInt);
    TextView nameView = (TextView)paramView.findViewById(getIdRes("personalname"));
    nameView.setText(Utils.ellipsizeText(this.activity.mContext, localItemDataModel.personalName, 128.0F, nameView.getPaint()));
    ((TextView)paramView.findViewById(getIdRes("contendtime"))).setText(localItemDataModel.contendTime);
    ((TextView)paramView.findViewById(getIdRes("contendamount"))).setText(localItemDataModel.contendAmount);
    updateLikeIcon(paramView, localItemDataModel.likeUnlike);
    TextView luckyView = (TextView)paramView.findViewById(getIdRes("luckyking"));
    ImageView luckyBg = (ImageView)paramView.findViewById(getIdRes("luckyking_bg"));
    // Same condition DataUpdateToQQData uses to keep its entry at index 0, so the badge only
    // appears on that row.
    if ((paramInt == 0) && (this.activity.recvNum == this.activity.totalNum) && (this.activity.busType == 2))
    {
      luckyView.setVisibility(View.VISIBLE);
      luckyBg.setVisibility(View.VISIBLE);
      // Centres the text over the badge background. With a 100 px background and 60 px text, the
      // offset is 20 and the view shifts by minus that. Vertically, the text height is descent
      // minus ascent, rounded up.
      float offsetX = (luckyBg.getWidth() - this.activity.measureTextWidth(luckyView.getPaint(), luckyView.getText().toString())) / 2;
      Paint.FontMetrics localFontMetrics = luckyView.getPaint().getFontMetrics();
      double textHeight = Math.ceil(localFontMetrics.descent - localFontMetrics.ascent);
      float offsetY = (float)((luckyBg.getHeight() - textHeight) / 2.0D);
      luckyView.setTranslationX(-offsetX);
      luckyView.setTranslationY(-offsetY);
    }
    else
    {
      // INVISIBLE rather than GONE keeps the badge's space in the row layout, so rows stay the
      // same size.
      luckyView.setVisibility(View.INVISIBLE);
      luckyBg.setVisibility(View.INVISIBLE);
    }
    ImageView portraitView = (ImageView)paramView.findViewById(getIdRes("personalportraitimg"));
    // A null bitmap means no portrait has been set yet, so the default drawable is shown; both
    // branches must set the image for recycled rows.
    if (localItemDataModel.personalPortrait == null) {
      portraitView.setImageResource(ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_ico_qq_default"));
    } else {
      portraitView.setImageBitmap(localItemDataModel.personalPortrait);
    }
  }
  
  /**
   * Vote codes match LikeUnLikeManager: 1 shows the like icon, 2 the unlike icon, and anything
   * else hides it.
   */
  private void updateLikeIcon(View paramView, int paramInt)
  {
    ImageView localImageView = (ImageView)paramView.findViewById(this.activity.getIdRes("hblistitem_likeunlikeicon"));
    localImageView.setVisibility(View.VISIBLE);
    if (paramInt == 1) {
      localImageView.setImageResource(ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_hbdetail_likeicon_click"));
    } else if (paramInt == 2) {
      localImageView.setImageResource(ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_hbdetail_unlikeicon_click"));
    } else {
      localImageView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public int getCount()
  {
    return this.activity.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.activity.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View localView = convertView;
    if (localView == null)
    {
      localView = LayoutInflater.from(this.activity.mContext).inflate(ResourceUtil.getLayoutId(this.activity.mContext, "tenpay_hb_detail_hblist_item_layout"), null);
      localView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dip2px(this.activity.mContext, 60.0F)));
    }
    bindItem(position, localView);
    if ((this.activity.firstLayoutPending) && (position == this.activity.items.size() - 1)) {
      this.activity.handler.sendEmptyMessage(6);
    }
    return localView;
  }
  
  /**
   * Returning false makes every row non-clickable and non-selectable.
   */
  @Override
  public boolean isEnabled(int paramInt)
  {
    return false;
  }
}
