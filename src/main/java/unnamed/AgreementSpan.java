/*
 * A clickable text span that opens the agreement page in a web view. It draws in a fixed blue,
 * without underline or shadow.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;

public class AgreementSpan extends ClickableSpan {
    final QvipPayAccountActivity activity;

    public AgreementSpan(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // Taps too close to the previous one, as judged by isClickAllowed against lastClickTime,
        // are dropped. The time is recorded only when a tap passes.
        if (!com.dorrario.utils.DorraRioUtils.isClickAllowed(this.activity.lastClickTime, now)) {
            return;
        }

        this.activity.lastClickTime = now;

        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.activity, "https://www.gardatec.com/v2/html5/basic/public/agreement/coverage.shtml?_wv=7");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class sets the link color and underline first; the lines below then override
        // both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#00a5e0"));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
