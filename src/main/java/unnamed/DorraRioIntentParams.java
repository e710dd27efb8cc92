/*
 * Unpacks account and host values from an Intent's extras into public fields, with getters for the
 * account number and nickname.
 */
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;

public class DorraRioIntentParams {
    public int appId;
    public byte[] guid;
    public String nickName = "";
    public ResultReceiver receiver;
    public boolean refreshHome;
    public String uin = "";

    public DorraRioIntentParams(Intent intent) {
        // A null Intent leaves the defaults; otherwise a missing string extra turns the
        // empty-string default into null, and missing numbers become 0 or false.
        if (intent != null) {
            this.uin = intent.getStringExtra("DorraRioExtra.Account.Uin");
            this.nickName = intent.getStringExtra("DorraRioExtra.Account.NickName");
            this.appId = intent.getIntExtra("DorraRioExtra.MQQ.APPID", 0);
            this.guid = intent.getByteArrayExtra("DorraRioExtra.MQQ.GUID");
            this.receiver = (ResultReceiver) intent.getParcelableExtra("DorraRioExtra.MQQ.Receiver");
            this.refreshHome = intent.getBooleanExtra("DorraRioExtra.Plugin.isRefreshHome", false);
        }
    }

    public String getUin() {
        return this.uin;
    }

    public String getNickName() {
        return this.nickName;
    }
}
