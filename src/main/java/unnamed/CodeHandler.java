/*
 * Resets the verification-code controls whenever a message arrives. It cancels the activity's
 * countdown timer, hides the wait view, and shows and enables the resend button.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class CodeHandler extends Handler {
	final APHFPayActivity activity;

    public CodeHandler(APHFPayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        APHFPayActivity.getCountDownTimer(activity).cancel();
        APHFPayActivity.getWaitView(activity).setVisibility(View.GONE);
        APHFPayActivity.getResendButton(activity).setVisibility(View.VISIBLE);
        APHFPayActivity.getResendButton(activity).setEnabled(true);
        // A what of 0 sets the text 获取验证码 and 1 sets 重新获取. Any other value keeps the current text.
        switch (message.what) {
        case 0:
        	APHFPayActivity.getResendButton(activity).setText("获取验证码");
            break;
        case 1:
        	APHFPayActivity.getResendButton(activity).setText("重新获取");
            break;
        }
    }
}
