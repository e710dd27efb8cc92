/*
 * Reads wallet launch parameters from an Intent's extras and exposes the account uin and nickname.
 */
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;

public class WalletLaunchArgs
{
	public String uin = "";
	public String nickName = "";
	public int appId;
	public byte[] guid;
	public ResultReceiver receiver;
	public boolean refreshHome;

	public WalletLaunchArgs(Intent args)
	{
		// With a null intent the strings stay empty. Otherwise an absent string extra replaces
		// them with null, while appId and refreshHome fall back to 0 and false.
		if (args != null)
		{
			uin = args.getStringExtra("DorraRioExtra.Account.Uin");
			nickName = args.getStringExtra("DorraRioExtra.Account.NickName");
			appId = args.getIntExtra("DorraRioExtra.MQQ.APPID", 0);
			guid = args.getByteArrayExtra("DorraRioExtra.MQQ.GUID");
			receiver = args.getParcelableExtra("DorraRioExtra.MQQ.Receiver");
			refreshHome = args.getBooleanExtra("DorraRioExtra.Plugin.isRefreshHome", false);
		}
	}

	public String getUin()
	{
		return uin;
	}

	public String getNickName()
	{
		return nickName;
	}
}
