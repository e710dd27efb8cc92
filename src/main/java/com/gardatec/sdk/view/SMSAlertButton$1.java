/*
 * Handles clicks on SMSAlertButton. On every click it notifies the button's confirm listener, if
 * one is set, and then shows a dialog built from the SMS alert message and confirm strings.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.view.View;

import com.dorrario.qres.R$string;

import unnamed.AlertHelper;

class SMSAlertButton$1
  implements View.OnClickListener
{
  final SMSAlertButton button;
  final Context context;

  SMSAlertButton$1(SMSAlertButton button, Context context)
  {
    this.button = button;
    this.context = context;
  }

  public void onClick(View v) {
    if (this.button.confirmListener != null) {
      this.button.confirmListener.onConfirm();
    }
    AlertHelper.showDialog(this.context, 230, null, this.context.getString(R$string.sms_alert_message), this.context.getString(R$string.sms_alert_confirm), null, null, new SMSAlertButton$1$1(this));
  }
}
