/*
 * Shows one bank card as a tappable view: the constructor only stores the card data, and nothing
 * is inflated until bind() runs. bind() picks a webank or normal layout by cardType, fills it,
 * then tags the card layout and routes its clicks through onClick to the registered listener. Both
 * layouts share the card, logo, name and description view ids, so they are looked up the same way.
 */
package com.dorrario.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.data.TenPayInfo;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.android.qqplugin.util.BankImageUtil;

public class BankcardView extends FrameLayout
  implements View.OnClickListener
{
  private final String TAG = BankcardView.class.getSimpleName();
  private TextView bankNameText;
  /**
   * bindNormalCard rewrites this object's cardTail in place, so getCardInfo returns the changed
   * object.
   */
  private TenPayInfo.BankCardInfo cardInfo;
  public RelativeLayout cardLayout;
  private BankcardView$OnBankcardViewClickListener clickListener;
  private TextView descText;
  private ImageView logoImage;
  private ImageView roleImage;
  /**
   * Set only by the webank layout; stays null for normal cards.
   */
  public ImageView tagImage;
  private TextView subtitleText;

  public BankcardView(Context paramContext, TenPayInfo.BankCardInfo paramBankCardInfo)
  {
    super(paramContext);
    this.cardInfo = paramBankCardInfo;
  }

  private void bindNormalCard()
  {
    // Inflated without a parent and then added, so the layout becomes a child of this FrameLayout.
    addView(inflate(getContext(), 2130904229, null));
    if (!TextUtils.isEmpty(this.cardInfo.cardTail))
      this.cardInfo.cardTail = String.format(getContext().getString(2131365401, this.cardInfo.cardTail));
    this.cardLayout = ((RelativeLayout)findViewById(2131301982));
    this.logoImage = ((ImageView)findViewById(2131301984));
    this.bankNameText = ((TextView)findViewById(2131301985));
    this.descText = ((TextView)findViewById(2131301987));
    int i = BankImageUtil.getInstance(getContext()).getBankCardBackgroundIdForQQ(this.cardInfo.bankType);
    this.cardLayout.setBackgroundResource(i);
    BankImageUtil.getInstance(getContext()).setBankCardWhiteLogoForQQ(this.cardInfo.bankType, this.logoImage);
    this.bankNameText.setText(this.cardInfo.bankName);
    // INVISIBLE (4) rather than GONE keeps the description's space, so the card looks the same
    // with or without a tail.
    if (TextUtils.isEmpty(this.cardInfo.cardTail))
      this.descText.setVisibility(4);
    else
    {
      this.descText.setVisibility(0);
      this.descText.setText(this.cardInfo.cardTail);
    }
    // Highlighted cards make two further views visible; nothing here hides them for other cards.
    if (this.cardInfo.highlighted)
    {
      View localView1 = findViewById(2131301983);
      View localView2 = findViewById(2131301986);
      localView1.setVisibility(0);
      localView2.setVisibility(0);
    }
  }

  private void bindWebankCard()
  {
    // Inflated with this view as parent, so it is attached at once; the null check comes after, so
    // even a hidden card holds the layout.
    inflate(getContext(), 2130904258, this);
    if ((this.cardInfo == null) || (this.cardInfo.webankInfo == null))
    {
      setVisibility(8);
      return;
    }
    this.cardLayout = ((RelativeLayout)findViewById(2131301982));
    this.logoImage = ((ImageView)findViewById(2131301984));
    this.bankNameText = ((TextView)findViewById(2131301985));
    this.descText = ((TextView)findViewById(2131301987));
    this.subtitleText = ((TextView)findViewById(2131302093));
    this.roleImage = ((ImageView)findViewById(2131302092));
    this.tagImage = ((ImageView)findViewById(2131302094));
    this.bankNameText.setText(this.cardInfo.bankName);
    if (!TextUtils.isEmpty(this.cardInfo.webankInfo.desc))
      this.descText.setText(this.cardInfo.webankInfo.desc);
    if (TextUtils.isEmpty(this.cardInfo.webankInfo.subtitle))
      this.subtitleText.setVisibility(8);
    else
    {
      this.subtitleText.setVisibility(0);
      this.subtitleText.setText(this.cardInfo.webankInfo.subtitle);
    }
    // The background depends on the webank style as well as the bank type.
    int i = BankImageUtil.getInstance(getContext()).getBankCardBackgroundIdForQQ(this.cardInfo.bankType, this.cardInfo.webankInfo.style);
    this.cardLayout.setBackgroundResource(i);
    BankImageUtil.getInstance(getContext()).setBankCardWhiteLogoForQQ(this.cardInfo.bankType, this.logoImage);
    String str = null;
    // Styles 1 and 2 use roleImageId only when roleFlag is 1; styles 3 and 4 use altRoleImageId
    // when it is not empty; any other style gets no role image, e.g. style 2 with roleFlag 0
    // leaves str null.
    if ((this.cardInfo.webankInfo.style != 1) && (this.cardInfo.webankInfo.style != 2))
    {
      if (((this.cardInfo.webankInfo.style == 3) || (this.cardInfo.webankInfo.style == 4)) && (!TextUtils.isEmpty(this.cardInfo.webankInfo.altRoleImageId)))
        str = this.cardInfo.webankInfo.altRoleImageId;
    }
    else if (this.cardInfo.webankInfo.roleFlag == 1)
      str = this.cardInfo.webankInfo.roleImageId;
    if (QLog.isColorLevel())
      QLog.d(this.TAG, 2, "handleWebankCard | sourceId=" + i + ",roleImageId=" + str);
    // With no id, the role image keeps whatever the layout gives it.
    if (!TextUtils.isEmpty(str))
      BankImageUtil.getInstance(getContext()).setBankImage(str, this.roleImage);
  }

  public void bind()
  {
    if (this.cardInfo != null)
    {
      // cardType 1 picks the webank layout; every other value uses the normal one.
      if (this.cardInfo.cardType == 1)
        bindWebankCard();
      else
        bindNormalCard();
      // a webank card without details is hidden before its views are looked up
      if (this.cardLayout != null)
      {
        this.cardLayout.setTag(this.cardInfo);
        this.cardLayout.setOnClickListener(this);
      }
    }
    else
      setVisibility(8);
  }

  public TenPayInfo.BankCardInfo getCardInfo()
  {
    return this.cardInfo;
  }

  @Override
  public void onClick(View paramView)
  {
    // The clicked view is ignored; the listener receives this BankcardView and its card info.
    if ((this.clickListener != null) && (this.cardInfo != null))
      this.clickListener.onBankcardClick(this, this.cardInfo);
  }

  public void setOnBankcardViewClickListener(BankcardView$OnBankcardViewClickListener paramOnBankcardViewClickListener)
  {
    // Null is ignored, so once set the listener cannot be cleared through this method.
    if (paramOnBankcardViewClickListener != null)
      this.clickListener = paramOnBankcardViewClickListener;
  }
}
