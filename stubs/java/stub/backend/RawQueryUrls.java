/* Part of the back-end stand-in (see BackendStub): lets the code's URLs with characters that a URI
 * may not hold raw (the bank query's "pay_type=YDT|FASTPAY") reach the stand-in server. */
package stub.backend;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The wallet's servers take such a URL as it is; the JDK's server, on which the stand-in runs,
 * answers it 400 before any route sees it. Installed once for the JVM (BackendStub.start), it sends
 * each http(s) URL through the JDK's own handler with those characters percent-encoded; the
 * stand-in decodes the query as the wallet's servers read it. Other URLs go out unchanged.
 */
final class RawQueryUrls extends URLStreamHandler {
    private static final String ILLEGAL = "|{}^`\\\"<> ";
    private static boolean installed;

    private final URL plain;

    private RawQueryUrls(URL plain) {
        this.plain = plain;
    }

    static synchronized void install() {
        if (installed) return;
        installed = true;
        try {
            // made before the factory is set: they keep the JDK's handlers, which new URL(context, spec) reuses
            final URL http = new URL("http://localhost/"), https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new RawQueryUrls(http)
                    : "https".equals(protocol) ? new RawQueryUrls(https) : null);
        } catch (Throwable e) {
            // another factory is set already: URLs go out as they are
        }
    }

    static String encode(String url) {
        StringBuilder sb = new StringBuilder(url.length());
        for (char c : url.toCharArray()) {
            if (ILLEGAL.indexOf(c) >= 0) sb.append('%').append(String.format("%02X", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        return new URL(plain, encode(u.toExternalForm())).openConnection();
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        return new URL(plain, encode(u.toExternalForm())).openConnection(p);
    }

    @Override
    protected int getDefaultPort() {
        return plain.getDefaultPort();
    }
}
