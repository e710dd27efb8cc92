/*
 * Shows a title, subtitle and icon tip dialog that cannot be cancelled and that closes itself one
 * second after it is shown. The constructor calls initViews, which inflates the layout, stretches
 * the window to full width, binds the views and swallows the search key. Each show starts a new
 * Timer whose task dismisses the dialog and then cancels that timer.
 */
package com.gardatec.android.qqplugin.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.R;

import java.util.Timer;
import java.util.TimerTask;

public class OkTipWithSubTitleDialog extends Dialog {
    /**
     * 标题view
     */
    protected TextView titleView;

    /**
     * 副标题view
     */
    protected TextView subtitleView;

    /**
     * 图标view
     */
    protected ImageView iconView;

    /**
     * 构造方法
     */
    public OkTipWithSubTitleDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    /**
     * 初始化UI
     */
    protected void initViews(Context context) {
        setContentView(R.layout.qb_tenpay_subtitle_tip_dialog);
        // The window fills the parent's width and wraps its content's height.
        getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.qb_tenpay_tip_title);
        subtitleView = (TextView) findViewById(R.id.qb_tenpay_tip_subtitle);
        iconView = (ImageView) findViewById(R.id.qb_tenpay_tip_icon);
        // Back key and outside touches do not dismiss it; only the timer or an explicit dismiss
        // does.
        setCancelable(false);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first search key press so it gets no default handling; repeats
                // return false.
                if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置标题
     * 
     * @param title 标题
     * @param subtitle 副标题
     */
    public void setTitles(String title, String subtitle) {
        // Both strings are needed; if either is null, neither view changes.
        if (title != null && subtitle != null) {
            titleView.setText(title);
            subtitleView.setText(subtitle);
        }
    }

    /**
     * 定时延迟任务
     */
    private TimerTask dismissTask = new TimerTask() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * 展示dialog1秒后消失
     */
    @Override
    public void show() {
        // A dialog already showing is left alone, so a second call neither starts another timer
        // nor extends the one second.
        if (!isShowing()) {
            super.show();
            // A new Timer is made on each show because a cancelled Timer cannot schedule again.
            final Timer timer = new Timer();
            dismissTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread; Dialog.dismiss may be called from any thread.
                    dismiss();
                    // Cancelling after dismiss ends this timer's background thread.
                    timer.cancel();
                }
            };
            timer.schedule(dismissTask, 1000);
        }
    }
}
