/*
 * Turns a tap on the channel list into a call to access$3400 with the channel and sub-channel ids
 * of the tapped row.
 */
package com.pay.ui.channel;

import android.view.View;
import android.widget.AdapterView;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	private APChannelActivity activity;
	
	ChannelItemClickListener(APChannelActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// position indexes activity.channelList directly, so that list has to stay in the same
		// order as the rows shown.
		String channelId = activity.channelList.get(position).channelId;
		String subChannelId = activity.channelList.get(position).subChannelId;
		APChannelActivity.access$3400(activity,channelId, subChannelId);	

	}

}
