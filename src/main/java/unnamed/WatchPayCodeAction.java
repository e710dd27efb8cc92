/*
 * Wallet action that builds a watch pay-code request from the intent's extras and sends it through
 * TenpayInterface, with no account required.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dorrario.pay.LogicTenWatch$WatchPayCodeResult;
import com.gardatec.api.TenpayInterface;

import java.util.HashMap;

public class WatchPayCodeAction extends BaseWalletAction
{

	public WatchPayCodeAction(Context context, Intent intent)
	{
		super(context, intent);
	}

	@Override
	protected boolean requiresAccount()
	{
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute()
	{
		super.execute();
		String uin = extras.getString("uin");
		String skey = extras.getString("skey");
		String skeyType = extras.getString("skey_type");
		HashMap params = (HashMap) extras.getSerializable("map");
		// The caller's map must be present in the extras; the action's sequence number is added to
		// it as a string.
		params.put("seqno", String.valueOf(seqNo));
		// The result handler is bound to this action and to a Handler on the calling thread's
		// looper.
		LogicTenWatch$WatchPayCodeResult handler = new LogicTenWatch$WatchPayCodeResult(this, new Handler());
		TenpayInterface.requestData(context, "watchPayCode", uin, skey, skeyType,
				params, handler);
	}
}
