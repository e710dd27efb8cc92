/*
 * Item click handler for the channel screen that passes the tapped ChannelInfo to
 * checkPendingPayment; the list's adapter must supply ChannelInfo objects or the cast fails.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pay.ui.channel.APChannelActivity;

public final class ChannelSelectItemListener implements AdapterView.OnItemClickListener {

    final APChannelActivity activity;

    public ChannelSelectItemListener(APChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelInfo channel = (ChannelInfo) parent.getItemAtPosition(position);
        APChannelActivity.checkPendingPayment(this.activity, channel);
    }
}
