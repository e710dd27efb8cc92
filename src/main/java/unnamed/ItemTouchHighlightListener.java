/*
 * Touch listener that shows a pressed look on the first or second card of the wallet activity. It
 * picks the card by the touched view's id and switches that card's background between two shades
 * of one grey.
 */
package unnamed;

import com.dorrario.R;

import android.view.MotionEvent;
import android.view.View;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.utils.DorraRioUtils;

/**
 * 卡片按下效果处理
 */
public class ItemTouchHighlightListener
        implements View.OnTouchListener {
    final QvipPayWalletActivity activity;

    public ItemTouchHighlightListener(QvipPayWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.all_info_fc:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press: 0xE6 alpha makes the card slightly see-through, compared with the
                    // fully opaque 0xFF colour used to restore it.
                    QvipPayWalletActivity.firstCardLayout(activity).setBackgroundColor(0xE6606263);
                } else if ((event.getAction() == MotionEvent.ACTION_UP)
                        || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    QvipPayWalletActivity.firstCardLayout(activity).setBackgroundColor(0xFF606263);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Dragging out of the view restores the normal colour even before the finger
                    // lifts, so the card does not stay highlighted.
                    if (!DorraRioUtils.isInView(v, (int) event.getRawX(), (int) event.getRawY())) {
                        QvipPayWalletActivity.firstCardLayout(activity).setBackgroundColor(0xFF606263);
                    }
                }
                break;
            case R.id.all_info_sc:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    QvipPayWalletActivity.secondCardLayout(activity).setBackgroundColor(0xE6606263);
                } else if ((event.getAction() == MotionEvent.ACTION_UP)
                        || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    QvipPayWalletActivity.secondCardLayout(activity).setBackgroundColor(0xFF606263);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!DorraRioUtils.isInView(v, (int) event.getRawX(), (int) event.getRawY())) {
                        QvipPayWalletActivity.secondCardLayout(activity).setBackgroundColor(0xFF606263);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the highlight.
        return false;
    }
}
