/*
 * Reacts to the broadcast action checked below by reporting a pay error with code 2 and the text
 * 被挤下线 (kicked offline). Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pay.tool.APCommMethod;
import com.pay.ui.common.APActivity;

public final class AccountKickedReceiver extends BroadcastReceiver {
	public AccountKickedReceiver(APActivity activity) {
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("mqq.intent.action.ACCOUNT_KICKED"))
			APCommMethod.payErrorCallBack(2, "被挤下线");
	}
}
