/*
 * Gives press feedback on the title bar's right text view by changing only the alpha of its text
 * colours. A move whose raw coordinates leave the touched view restores full opacity. Every branch
 * returns false, so the event is not consumed and the view's own click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorrario.activity.DorraRioTitleBarActivity;
import com.dorrario.utils.DorraRioUtils;

/**
 * 标题栏右侧按钮textView的touch监听器
 */
public class TitleTouchListener implements View.OnTouchListener {
    final DorraRioTitleBarActivity activity;
    public TitleTouchListener(DorraRioTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 按下时文字半透明，抬起、取消或移出按钮时恢复不透明
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // withAlpha keeps the colours of the colour state list and replaces only their alpha.
            activity.rightTextView.setTextColor(activity.rightTextView.getTextColors().withAlpha(0x80));
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.rightTextView.setTextColor(activity.rightTextView.getTextColors().withAlpha(0xFF));
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving back inside the view does not dim the text again; only moving outside changes
            // it.
            if (!DorraRioUtils.isTouchInView(view, (int) event.getRawX(), (int) event.getRawY())) {
                activity.rightTextView.setTextColor(activity.rightTextView.getTextColors().withAlpha(0xFF));
            }
            return false;
        }
        return false;
    }
}
