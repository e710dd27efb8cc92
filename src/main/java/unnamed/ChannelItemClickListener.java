/*
 * Channel list item click handler that passes the tapped ChannelInfo to
 * APChannelActivity.checkPendingPayment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pay.ui.channel.APChannelActivity;

public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    final APChannelActivity activity;

    public ChannelItemClickListener(APChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                             View view, int position, long id) {
        // The list's adapter must return ChannelInfo items, or this cast fails.
        ChannelInfo channel = (ChannelInfo) parent.getItemAtPosition(position);
        APChannelActivity.checkPendingPayment(this.activity, channel);
    }
}
