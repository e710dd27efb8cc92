/*
 * Frame layout that inflates a transfer-summary layout into itself and offers setters for its
 * title, amount and logo. Title and amount each accept either a string resource id or a literal
 * string. The three child views are found once in the constructor, and every setter writes
 * straight to them.
 */
package com.gardatec.android.qqplugin.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.R;

public final class QrTransferView extends FrameLayout
{
  private TextView amountView;
  private ImageView logoView;
  private TextView titleView;

  public QrTransferView(Context context)
  {
    super(context);
    context.getApplicationContext();
    // With attachToRoot set to true, the inflated layout becomes a child of this view and inflate
    // returns this view, so the lookups below search inside it.
    View view = LayoutInflater.from(context).inflate(R.layout.qb_tenpay_qrtrans_user, this, true);
    this.titleView = ((TextView)view.findViewById(R.id.title));
    this.amountView = ((TextView)view.findViewById(R.id.amount));
    this.logoView = ((ImageView)view.findViewById(R.id.logo));
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchEvent(event);
  }

  /**
   * The int is read as a string resource id, not as a number to show; setAmount(5) looks up
   * resource 5 instead of displaying "5".
   */
  public final void setAmount(int resId)
  {
    this.amountView.setText(resId);
  }

  public final void setAmount(String amount)
  {
    this.amountView.setText(amount);
  }

  public final void setLogo(Bitmap bitmap)
  {
    // The bitmap is set as the view's background rather than its image source, so it is drawn to
    // fill the view's bounds.
    this.logoView.setBackgroundDrawable(new BitmapDrawable(bitmap));
  }

  public final void setTitle(int resId)
  {
    this.titleView.setText(resId);
  }

  public final void setTitle(String title)
  {
    this.titleView.setText(title);
  }
}
