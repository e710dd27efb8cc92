/*
 * Takes the location picker's confirmed choice and writes it to the host's address field. An empty
 * choice, or a null field, leaves the text unchanged.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.dorrario.qqproxy.dlg.location.LocSelDlg;

final class LocationSelectListener implements LocSelDlg.onLocationLocationSelectedListener {
	private IdentifyActivity host;
	LocationSelectListener(IdentifyActivity act) {
		this.host = act;
	}
    @Override
    public void onConfirmBtClicked(String location) {
    	if(host.addressText != null) {
    		if(!TextUtils.isEmpty(location)) {
    			host.addressText.setText(location); 
    		}
    	}
    }
}
