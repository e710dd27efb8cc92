/*
 * Shows a short tip message that closes itself one second after it appears. Each time show
 * actually opens the dialog, it starts a new Timer with a new OkTipDismissTask. onStop cancels
 * that timer and clears the field.
 */
package com.gardatec.android.qqplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mobileqq.R;

import java.util.Timer;
import java.util.TimerTask;

public final class OkTipDialog extends Dialog
{
  private TextView messageView;
  private TimerTask dismissTask = new OkTipDismissTask(this);
  private Timer dismissTimer;

  public OkTipDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    setContentView(R.layout.qb_tenpay_dialog_ok_tips);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    this.messageView = ((TextView)findViewById(R.id.qb_tenpay_tips_txt));
    setCancelable(false);
    setOnKeyListener(new OkTipKeyListener());
  }

  public final void setMessage(String message)
  {
    this.messageView.setText(message);
  }

  // Shows the dialog and dismisses it after one second.
  @Override
  public final void show()
  {
    // Returning early keeps a repeated call from starting a second timer while one is still
    // pending.
    if (isShowing())
      return;
    super.show();
    this.dismissTask = new OkTipDismissTask(this);
    this.dismissTimer = new Timer();
    // The task runs on the Timer's own background thread, not the UI thread.
    this.dismissTimer.schedule(this.dismissTask, 1000L);
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    // The field is null when show never ran or when a previous stop already cleared it.
    if (this.dismissTimer != null)
    {
      this.dismissTimer.cancel();
      this.dismissTimer = null;
    }
  }
}
