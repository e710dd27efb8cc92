/*
 * Records each completed SSL handshake by adding a timestamped entry to the debug trace when one
 * is active, and by overwriting the shared handshake time in ConnectionStats, which therefore
 * holds only the latest handshake.
 */
package com.gardatec.android.qqplugin.ssl;

import com.gardatec.android.qqplugin.util.ConnectionStats;
import com.gardatec.android.qqplugin.util.DebugTrace;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

class HandshakeLogger implements HandshakeCompletedListener {
	final TenpaySSLSocketFactory factory;

	HandshakeLogger(TenpaySSLSocketFactory factory) {
		this.factory = factory;
	}

	public void handshakeCompleted(HandshakeCompletedEvent event) {

		if (DebugTrace.traceBuffer != null) {
			DebugTrace.traceBuffer.append("Hand:" + System.currentTimeMillis());
		}
		ConnectionStats.handshakeTime = System.currentTimeMillis();
	}
}
