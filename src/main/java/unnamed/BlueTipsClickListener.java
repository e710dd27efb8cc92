/*
 * Opens the target of a clicked blue tip, then dismisses and reports it. The view's tag is the tip
 * id, which is looked up in the manager's tip list. Tips of type 5 open through TenpayInterface
 * with their URL wrapped in JSON, and all other tips open in a web view. A click-success broadcast
 * is sent first, even when the tip is missing or has no URL.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.adapter.DorraRioBlueTipsManager;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.utils.DorraRioUtils;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class BlueTipsClickListener implements View.OnClickListener {
    final DorraRioBlueTipsManager manager;

    public BlueTipsClickListener(DorraRioBlueTipsManager blueTipsManager) {
        this.manager = blueTipsManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.manager.context != null) {
            Intent intent = new Intent("action_click_success");
            this.manager.context.getApplicationContext().sendBroadcast(intent);
        }
        // The tag must be an Integer tip id, because intValue is called on it directly.
        Integer tipId = (Integer) view.getTag();
        LittleBlueBelt tip = this.manager.findTip(tipId.intValue(), this.manager.tips);
        if (tip != null) {
            if ((tip.basic != null) && (!TextUtils.isEmpty(tip.basic.url))) {
                if (tip.type == 5) {
                    String uin = DorraRioUtils.getAccountInfo().getUin();
                    String envStr = DorraRioUtils.getAccountInfo().getEnv();
                    Bundle bundle = new Bundle();
                    bundle.putInt("come_from", 2);
                    JSONObject tipUrl = new JSONObject();
                    try {
                        tipUrl.put("url", tip.basic.url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("extra_data", tipUrl.toString());
                    String cmdId = DorraRioUtils.getCmdId();
                    // Without a command id the embedded page is not opened, yet the tip is still
                    // dismissed and reported below.
                    if (!TextUtils.isEmpty(cmdId)) {
                        TenpayInterface.gotoView(this.manager.context, "openEmbelUrl", uin, envStr, cmdId, "2", bundle, null);
                    }
                } else {
                    DorraRioUtils.gotoWebViewFromURL(this.manager.context, tip.basic.url);
                }
                this.manager.dismissTip(tip, true);
                // Action code 0 is reported here, while BlueTipsBroadcastClickListener reports
                // code 1.
                this.manager.reportTip(tipId.intValue(), 0);
            }
        }
    }
}
