/*
 * Handles a click on a tip view whose tag holds a LittleBlueBelt tip. If the manager still has a
 * view for that tip's id, the tip is dismissed and reported with action code 1. A click-success
 * broadcast is then sent through the application context whenever the manager has a context,
 * whether or not a tip view was found.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorrario.adapter.DorraRioBlueTipsManager;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;

public class BlueTipsBroadcastClickListener implements View.OnClickListener {
    final DorraRioBlueTipsManager manager;

    public BlueTipsBroadcastClickListener(DorraRioBlueTipsManager blueTipsManager) {
        this.manager = blueTipsManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LittleBlueBelt tip = (LittleBlueBelt) view.getTag();
        if (this.manager.getTipView(Integer.valueOf(tip.basic.id)) != null) {
            this.manager.dismissTip(tip, true);
            this.manager.reportTip(tip.basic.id, 1);
        }
        if (this.manager.context != null) {
            Intent intent = new Intent("action_click_success");
            this.manager.context.getApplicationContext().sendBroadcast(intent);
        }
    }
}
