/*
 * Shows a full-width progress dialog that cannot be cancelled. Its text can be changed through
 * setMessage at any time after construction, because the text view is looked up once in the
 * constructor.
 */
package com.gardatec.android.qqplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mobileqq.R;

public final class MessageProgressDialog extends Dialog
{
  private TextView messageView;

  public MessageProgressDialog(Context context, int themeResId)
  {
    super(context, themeResId);
    setContentView(R.layout.qb_tenpay_dialog_circle_progess);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    this.messageView = ((TextView)findViewById(R.id.tenpay_progress_txt));
    setCancelable(false);
    // Back cannot dismiss it and the listener consumes a first search-key press, so only an
    // explicit dismiss closes it.
    setOnKeyListener(new ProgressKeyListener());
  }

  public final void setMessage(String message)
  {
    this.messageView.setText(message);
  }

  @Override
  public final void show()
  {
    super.show();
  }
}
