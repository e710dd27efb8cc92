/*
 * Forwards a click on the back view to APHFPayActivity.handleBack.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class ZalbeRiaBackClickListener implements View.OnClickListener {
    final APHFPayActivity activity;

    public ZalbeRiaBackClickListener(APHFPayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        APHFPayActivity.handleBack(activity);
    }
}
