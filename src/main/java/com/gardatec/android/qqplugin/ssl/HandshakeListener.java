/*
 * Records when a TLS handshake completes by appending a "Hand:" timestamp to NetTrace.trace, if
 * set, and storing the time in NetStats.handshakeTime.
 */
package com.gardatec.android.qqplugin.ssl;

import com.gardatec.android.qqplugin.util.NetStats;
import com.gardatec.android.qqplugin.util.NetTrace;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

class HandshakeListener implements HandshakeCompletedListener {

	final TenpaySSLSocketFactory owner;
    HandshakeListener(TenpaySSLSocketFactory owner)
    {
        super();
        this.owner = owner;
    }
	
	@Override
	public void handshakeCompleted(HandshakeCompletedEvent event) {
		
		if(NetTrace.trace != null)
			NetTrace.trace.append("Hand:" + System.currentTimeMillis());
		
		// This is a second clock read, so it can differ slightly from the traced time.
		NetStats.handshakeTime = System.currentTimeMillis();
	}

	
	
}
