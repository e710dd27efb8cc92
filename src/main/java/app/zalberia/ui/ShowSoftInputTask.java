/*
 * TimerTask that asks the InputMethodManager to show the soft keyboard for one view with flag 1,
 * InputMethodManager.SHOW_IMPLICIT. A Timer runs its tasks on the Timer's own background thread.
 */
package app.zalberia.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pay.ui.common.APActivity;

import java.util.TimerTask;

/**
 * 显示键盘
 */
public final class ShowSoftInputTask extends TimerTask {
    final APActivity activity;
    final InputMethodManager inputManager;
    final View view;

    public ShowSoftInputTask(APActivity activity, InputMethodManager inputManager, View view) {
        this.activity = activity;
        this.inputManager = inputManager;
        this.view = view;
    }

    @Override
    public final void run() {
        // The boolean result of showSoftInput is not checked, so a refused request goes unnoticed.
        this.inputManager.showSoftInput(this.view, 1);
    }
}
