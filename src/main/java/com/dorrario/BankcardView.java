/*
 * Shows one payment card entry from a PayInfo. setBankcardInfo fills the icon, title and optional
 * description and keeps the PayInfo, and a tap on the inner container reports that PayInfo to the
 * registered listener.
 */
package com.dorrario;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.PayInfo;

public class BankcardView extends FrameLayout
  implements View.OnClickListener
{
  private BankcardView$OnBankcardViewClickListener clickListener;
  private RelativeLayout container;
  private PayInfo payInfo;
  private ImageView iconView;
  private TextView titleView;
  private TextView descView;

  public BankcardView(Context context)
  {
    super(context);
    init();
  }

  /**
   * Inflates the card layout into this frame and makes the container, not the frame, the click
   * target, so taps outside the container never reach onClick.
   */
  private void init()
  {
    setClickable(true);
    inflate(getContext(), 2130903785, this);
    this.container = ((RelativeLayout)findViewById(2131299125));
    this.iconView = ((ImageView)findViewById(2131299126));
    this.titleView = ((TextView)findViewById(2131299127));
    this.descView = ((TextView)findViewById(2131299129));
    this.container.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // Both a listener and a bound PayInfo are needed, so taps do nothing until setBankcardInfo has
    // received a non-null PayInfo.
    if ((this.clickListener != null) && (this.payInfo != null))
      this.clickListener.onBankcardViewClick(this, this.payInfo);
  }

  public void setBankcardInfo(PayInfo payInfo)
  {
    if (payInfo == null)
    {
      // Nothing here makes the view visible again, and any PayInfo bound earlier
      // is kept.
      setVisibility(View.GONE);
      return;
    }
    this.payInfo = payInfo;
    // PayInfo.type is used as the background drawable resource id and count as the icon's image
    // resource id.
    this.container.setBackgroundResource(payInfo.type);
    this.iconView.setImageResource(payInfo.count);
    this.titleView.setText(payInfo.title);
    if (TextUtils.isEmpty(payInfo.desc))
    {
      // An empty description still takes up its space in the layout.
      this.descView.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.descView.setVisibility(View.VISIBLE);
      this.descView.setText(payInfo.desc);
    }
  }

  public void setOnBankcardViewClickListener(BankcardView$OnBankcardViewClickListener listener)
  {
    // A null listener is ignored, so once a listener is set this method cannot clear it.
    if (listener != null)
      this.clickListener = listener;
  }
}
