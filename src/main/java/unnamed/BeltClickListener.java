/*
 * Handles a tap on a belt view: it broadcasts a click intent, then looks up the belt among the
 * panel's shown belts using the Integer tag on the tapped view, and opens the belt's url. Type 5
 * belts go through TenpayInterface.gotoView with a JSON extra that carries the url; every other
 * type opens a web view. After either branch the panel records the click and hides the belt.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.gardatec.api.TenpayInterface;

import org.json.JSONException;
import org.json.JSONObject;

class BeltClickListener implements View.OnClickListener
{

    BeltClickListener(BlueTipsBar panel)
    {
        this.panel = panel;
    }

    public void onClick(View v)
    {
        // The broadcast goes out only with a live activity and before the belt lookup, so it fires
        // even when the belt is missing or has no url.
        if (panel.activity != null)
        {
            Intent intent = new Intent("action_click_success");
            panel.activity.getApplicationContext().sendBroadcast(intent);
        }

        final Integer id = (Integer)v.getTag();
        LittleBlueBelt belt = panel.findBelt(id.intValue(), panel.shown);

        if (belt != null && belt.basic != null && !TextUtils.isEmpty(belt.basic.url))
        {
            // Type 5 belts are opened through the Tenpay embedded page
            if (belt.type == 5)
            {
                String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                String skey = com.dorrario.utils.DorraRioUtils.getAccountInfo().getSkey();
                Bundle bundle = new Bundle();
                bundle.putInt("come_from", 2);
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("url", belt.basic.url);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                bundle.putString("extra_data", jsonObject.toString());
                String acct = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                // With an empty account uin no page opens, yet the belt below is still marked
                // clicked and hidden.
                if (!TextUtils.isEmpty(acct))
                {
                    TenpayInterface.gotoView(panel.activity, "openEmbelUrl", uin, skey, acct, "2", bundle, null);
                }
            } else
            {
                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(panel.activity, belt.basic.url);
            }
            panel.onBeltClicked(belt, true);
            panel.hide(id.intValue(), 0);
        }
    }

    final BlueTipsBar panel;
}
