/*
 * Handles a tap on a belt's left icon by reading the belt from the tapped view's tag; if the bar
 * still holds a view tagged with that belt's id, it records the click, saves it and collapses the
 * bar, and it then broadcasts a click action through the application context whenever the bar's
 * activity is still attached.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;

class BlueTipClickListener implements View.OnClickListener {
    final BlueTipsBar owner;

    BlueTipClickListener(BlueTipsBar bar) {
        this.owner = bar;
    }

    public void onClick(View view) {
        LittleBlueBelt belt = (LittleBlueBelt)view.getTag();
        if (this.owner.findViewByTag(belt.basic.id) != null) {
            this.owner.onBeltClicked(belt, true);
            this.owner.hide(belt.basic.id, 1);
        }

        if (this.owner.activity != null) {
            Intent clickIntent = new Intent("action_click_success");
            this.owner.activity.getApplicationContext().sendBroadcast(
                clickIntent);
        }
    }
}
