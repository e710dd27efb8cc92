/*
 * Wraps the platform's default HTTPS socket factory so that the sockets it creates get session
 * tickets switched on where the socket class supports that. Each createSocket variant asks the
 * delegate for a socket, then reflectively finds a setUseSessionTickets(boolean) method, caches it
 * in a field shared by all variants, and calls it with true. The layered variant, which wraps an
 * existing connection, also attaches a HandshakeLogger, turns on keep-alive and records the peer
 * address in the debug trace and ConnectionStats. Cipher-suite queries go straight to the
 * delegate.
 */
package com.gardatec.android.qqplugin.ssl;

import com.gardatec.android.qqplugin.util.ConnectionStats;
import com.gardatec.android.qqplugin.util.DebugTrace;
import com.gardatec.android.qqplugin.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An {@link SSLSocketFactory} that delegates calls to the default factory and
 * enables session tickets on the created sockets where supported.
 */
public class TenpaySSLSocketFactory extends SSLSocketFactory {

	/**
	 * Set when the instance is built, so the default factory at that moment serves every later
	 * call on this object.
	 */
	private SSLSocketFactory delegate = HttpsURLConnection
			.getDefaultSSLSocketFactory();
	/**
	 * Holds the method found on the first created socket whose class has it; while no socket has
	 * exposed it, the field stays null and each call repeats the lookup.
	 */
	private Method sessionTicketMethod;

	private static TenpaySSLSocketFactory instance = null;

	public TenpaySSLSocketFactory() {
		LogUtil.log("CFT", "TenpaySSLSocketFactory-----------");
	}

	public static SSLSocketFactory getSocketFactory() {
		LogUtil.log("CFT", "getSocketFactory-----------");
		// Built lazily on the first call and reused after that; if the constructor throws, the
		// trace is printed, null is returned, and the next call tries again.
		if (instance == null) {
			try {
				instance = new TenpaySSLSocketFactory();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	@Override
	public Socket createSocket() throws IOException {
		LogUtil.log("CFT", "createSocket-----------");
		Socket socket = delegate.createSocket();
		if (sessionTicketMethod == null) {
			// The lookup uses the runtime class of the delegate's socket because
			// setUseSessionTickets is not part of the SSLSocket API.
			Class clazz = socket.getClass();
			try {
				sessionTicketMethod = clazz.getMethod("setUseSessionTickets",
						new Class[] { Boolean.TYPE });
				// getMethod returns only public methods; setAccessible(true) lets invoke work even
				// when the declaring class itself is not public.
				sessionTicketMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtil.log("CFT", "createSocket-----------NoSuchMethodException");
			}
		}
		// Every failure to enable tickets is logged and swallowed, so the socket is returned
		// either way; invoking the cached method on a socket of an unrelated class raises
		// IllegalArgumentException, handled the same way.
		if (sessionTicketMethod != null) {
			try {
				sessionTicketMethod.invoke(socket, new Object[] { Boolean.TRUE });
			} catch (IllegalArgumentException e) {
				LogUtil
						.log("CFT",
								"createSocket-----------IllegalArgumentException");

			} catch (IllegalAccessException e) {
				LogUtil.log("CFT", "createSocket-----------IllegalAccessException");

			} catch (InvocationTargetException e) {
				LogUtil.log("CFT",
						"createSocket-----------InvocationTargetException");

			}

		}

		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		LogUtil.log("CFT", "createSocket1-----------");
		// Same ticket handling as the no-argument variant, with the delegate connecting to the
		// given host name and port.
		Socket socket = delegate.createSocket(host, port);
		if (sessionTicketMethod == null) {
			Class clazz = socket.getClass();
			try {
				sessionTicketMethod = clazz.getMethod("setUseSessionTickets",
						new Class[] { Boolean.TYPE });
				sessionTicketMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtil.log("CFT",
						"createSocket1-----------NoSuchMethodException");
			}
		}
		if (sessionTicketMethod != null) {
			try {
				sessionTicketMethod.invoke(socket, new Object[] { Boolean.TRUE });
			} catch (IllegalArgumentException e) {
				LogUtil
						.log("CFT",
								"createSocket1-----------IllegalArgumentException");

			} catch (IllegalAccessException e) {
				LogUtil.log("CFT",
						"createSocket1-----------IllegalAccessException");

			} catch (InvocationTargetException e) {
				LogUtil.log("CFT",
						"createSocket1-----------InvocationTargetException");

			}

		}

		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException {
		LogUtil.log("CFT", "createSocket2-----------");
		// Same ticket handling, with the delegate also binding to the given local address and
		// port.
		Socket socket = delegate.createSocket(host, port, localHost, localPort);
		if (sessionTicketMethod == null) {
			Class clazz = socket.getClass();
			try {
				sessionTicketMethod = clazz.getMethod("setUseSessionTickets",
						new Class[] { Boolean.TYPE });
				sessionTicketMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtil.log("CFT",
						"createSocket2-----------NoSuchMethodException");
			}
		}
		if (sessionTicketMethod != null) {
			try {
				sessionTicketMethod.invoke(socket, new Object[] { Boolean.TRUE });
			} catch (IllegalArgumentException e) {
				LogUtil
						.log("CFT",
								"createSocket2-----------IllegalArgumentException");

			} catch (IllegalAccessException e) {
				LogUtil.log("CFT",
						"createSocket2-----------IllegalAccessException");

			} catch (InvocationTargetException e) {
				LogUtil.log("CFT",
						"createSocket2-----------InvocationTargetException");

			}

		}

		return socket;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		LogUtil.log("CFT", "createSocket3-----------");
		// Same ticket handling, with the remote end given as an InetAddress instead of a host
		// name.
		Socket socket = delegate.createSocket(host, port);
		if (sessionTicketMethod == null) {
			Class clazz = socket.getClass();
			try {
				sessionTicketMethod = clazz.getMethod("setUseSessionTickets",
						new Class[] { Boolean.TYPE });
				sessionTicketMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtil.log("CFT",
						"createSocket3-----------NoSuchMethodException");
			}
		}
		if (sessionTicketMethod != null) {
			try {
				sessionTicketMethod.invoke(socket, new Object[] { Boolean.TRUE });
			} catch (IllegalArgumentException e) {
				LogUtil
						.log("CFT",
								"createSocket3-----------IllegalArgumentException");

			} catch (IllegalAccessException e) {
				LogUtil.log("CFT",
						"createSocket3-----------IllegalAccessException");

			} catch (InvocationTargetException e) {
				LogUtil.log("CFT",
						"createSocket3-----------InvocationTargetException");

			}

		}

		return socket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		LogUtil.log("CFT", "createSocket4-----------");
		// Same ticket handling, with both remote and local ends given as addresses.
		Socket socket = delegate.createSocket(address, port, localAddress,
				localPort);
		if (sessionTicketMethod == null) {
			Class clazz = socket.getClass();
			try {
				sessionTicketMethod = clazz.getMethod("setUseSessionTickets",
						new Class[] { Boolean.TYPE });
				sessionTicketMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtil.log("CFT",
						"createSocket4-----------NoSuchMethodException");
			}
		}
		if (sessionTicketMethod != null) {
			try {
				sessionTicketMethod.invoke(socket, new Object[] { Boolean.TRUE });
			} catch (IllegalArgumentException e) {
				LogUtil
						.log("CFT",
								"createSocket14-----------IllegalArgumentException");

			} catch (IllegalAccessException e) {
				LogUtil.log("CFT",
						"createSocket4-----------IllegalAccessException");

			} catch (InvocationTargetException e) {
				LogUtil.log("CFT",
						"createSocket4-----------InvocationTargetException");

			}

		}

		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		// Suites are neither filtered nor added to: both lists come straight from the delegate.
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket, so the peer address is known here and can
		// be recorded before any handshake.
		LogUtil.log("CFT", "createSocket11111111-----------");
		// The layered socket is created for the port the caller passes in
		SSLSocket ss = (SSLSocket) delegate.createSocket(s, host, port, autoClose);
		// The listener is attached before the socket is returned, so the first handshake, which
		// begins on first I/O or an explicit startHandshake, is recorded.
		ss.addHandshakeCompletedListener(new HandshakeLogger(this));
		ss.setKeepAlive(true);

		if (DebugTrace.traceBuffer != null) {
			// InetAddress.toString gives the host name and literal address separated by a slash;
			// serverAddress is overwritten, so it keeps only the most recent layered socket's
			// peer.
			DebugTrace.traceBuffer.append(ss.getInetAddress().toString());
		}
		ConnectionStats.serverAddress = ss.getInetAddress().toString();

		// The layered socket's class is checked with the same cached lookup, so whichever variant
		// runs first decides which class the shared method comes from.
		if (sessionTicketMethod == null) {
			Class clazz = ss.getClass();
			try {
				sessionTicketMethod = clazz.getMethod("setUseSessionTickets",
						new Class[] { Boolean.TYPE });
				sessionTicketMethod.setAccessible(true);
			} catch (NoSuchMethodException e) {
				LogUtil.log("CFT", "createSocket-----------NoSuchMethodException");
			}
		}
		if (sessionTicketMethod != null) {
			try {
				sessionTicketMethod.invoke(ss, new Object[] { Boolean.TRUE });
			} catch (IllegalArgumentException e) {
				LogUtil
						.log("CFT", "createSocket-----------IllegalArgumentException");
			} catch (IllegalAccessException e) {
				LogUtil.log("CFT", "createSocket-----------IllegalAccessException");

			} catch (InvocationTargetException e) {
				LogUtil.log("CFT", "createSocket-----------InvocationTargetException");
			}
		}
		return ss;
	}

}
