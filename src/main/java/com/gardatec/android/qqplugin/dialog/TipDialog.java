/*
 * Shows a tip with a title and subtitle that closes itself one second after it appears. Each show
 * that opens the dialog creates its own Timer and a wrapper task. The wrapper runs a
 * TipDismissTask and then cancels that Timer, so the timer thread ends after its single dismiss.
 */
package com.gardatec.android.qqplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mobileqq.R;

import java.util.Timer;
import java.util.TimerTask;

public final class TipDialog extends Dialog
{
  private TextView subtitleView;
  private TextView titleView;
  private TimerTask dismissTask = new TipDismissTask(this);

  public TipDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    setContentView(R.layout.qb_tenpay_subtitle_tip_dialog);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    this.titleView = ((TextView)findViewById(R.id.qb_tenpay_tip_title));
    this.subtitleView = ((TextView)findViewById(R.id.qb_tenpay_tip_subtitle));
    findViewById(R.id.qb_tenpay_tip_icon);
    setCancelable(false);
    setOnKeyListener(new TipKeyListener());
  }

  public final void setTitleAndSubtitle(String title, String subtitle)
  {
    // The texts are set only when both are non-null; if either is null, neither view changes.
    if ((title != null) && (subtitle != null))
    {
      this.titleView.setText(title);
      this.subtitleView.setText(subtitle);
    }
  }

  // Shows the dialog and dismisses it after one second.
  @Override
  public final void show()
  {
    // Skipping when the dialog is already showing keeps a second timer from being started.
    if (isShowing())
      return;
    super.show();
    final Timer timer = new Timer();
    final TimerTask task = new TipDismissTask(this);
    this.dismissTask = task;
    timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        try
        {
          task.run();
        }
        finally
        {
          // Cancelling in finally ends this timer's thread even if dismiss throws.
          timer.cancel();
        }
      }
    }, 1000L);
  }
}
