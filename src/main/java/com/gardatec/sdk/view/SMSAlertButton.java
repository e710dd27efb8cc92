/*
 * A Button that styles itself with fixed text, a transparent background, a resource text colour
 * and 14sp text. Its click handler notifies the confirm listener set through setOnConfirm and
 * shows an alert.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.dorrario.qres.R$color;
import com.dorrario.qres.R$string;

public class SMSAlertButton extends Button
{
  /**
   * Package-private so the click handler can read it; null means clicks notify no one.
   */
  SMSAlertButton$OnConfirmListener confirmListener;

  public SMSAlertButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView(context);
  }

  public SMSAlertButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public SMSAlertButton(Context context) {
    super(context);
    initView(context);
  }
  /**
   * Every constructor calls this, so inflated and code-built buttons get the same style and click
   * handler.
   */
  private void initView(Context context) {
    setText(R$string.sms_alert_button_text);
    setBackgroundColor(0);
    setTextColor(context.getResources().getColor(R$color.sms_alert_text_color));
    setTextSize(14.0F);
    setOnClickListener(new SMSAlertButton$1(this, context));
  }

  public void setOnConfirm(SMSAlertButton$OnConfirmListener l)
  {
    this.confirmListener = l;
  }
}
