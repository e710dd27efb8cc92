package unnamed;

import com.dorrario.activity.patternlock.DorraRioCheckPwdActivity;

/**
 * Runs a moment after the password screen is laid out: the password field takes the focus and
 * the keyboard comes up for it.
 */
public class DelayedFocusTask implements Runnable {
    final DorraRioCheckPwdActivity activity;

    public DelayedFocusTask(DorraRioCheckPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        DorraRioCheckPwdActivity.getPasswordEdit(this.activity).requestFocus();
        DorraRioCheckPwdActivity.getInputMethodManager(this.activity)
                .showSoftInput(DorraRioCheckPwdActivity.getPasswordEdit(this.activity), 0);
    }
}
