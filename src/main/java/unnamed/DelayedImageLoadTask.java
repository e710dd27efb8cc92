package unnamed;

import com.dorrario.activity.patternlock.DorraRioVerifyCodeActivity;

/**
 * Runs a moment after the picture code screen is laid out: the code field takes the focus and the
 * keyboard comes up for it.
 */
public class DelayedImageLoadTask implements Runnable {
    final DorraRioVerifyCodeActivity activity;

    public DelayedImageLoadTask(DorraRioVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        DorraRioVerifyCodeActivity.getCodeEdit(this.activity).requestFocus();
        DorraRioVerifyCodeActivity.getInputMethodManager(this.activity)
                .showSoftInput(DorraRioVerifyCodeActivity.getCodeEdit(this.activity), 0);
    }
}
