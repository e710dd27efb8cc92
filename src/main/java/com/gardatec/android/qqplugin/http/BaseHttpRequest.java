package com.gardatec.android.qqplugin.http;

import android.net.Proxy;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.gardatec.android.qqplugin.util.StatsRecorder;

public abstract class BaseHttpRequest {

    static {
        String tag = BaseHttpRequest.class.getSimpleName();
    }

    /**
     * volatile because cancel() may be called from another thread while execute() and the read
     * loop poll it.
     */
    protected volatile boolean cancelled = false;

    protected HttpHost proxyHost;

    public BaseHttpRequest() {

    }

    /**
     * When skipProxy is false, uses the system default proxy. With no default host, proxyHost
     * stays null and requests go direct.
     */
    public BaseHttpRequest(boolean skipProxy) {
        if (!skipProxy) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null) {
                proxyHost = new HttpHost(host, port);
            }
            Object[] objects = new Object[1];
            objects[0] = "proxy----->" + host + ":" + port;
        }
    }

    public abstract Bundle execute(String uri);

    public final HttpClient createHttpClient() {
        HttpClient httpClient = null;
        HttpParams params = new BasicHttpParams();
        // 30 s to connect, then 45 s of socket inactivity allowed per read.
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000); // 连接超时
        HttpConnectionParams.setSoTimeout(params, 45 * 1000); // 请求超时
        HttpClientParams.setRedirecting(params, true);

        try {
            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory sslSocketFactory = SslSocketFactories.create();
            // Strict verification rejects certificates whose names do not match the requested
            // host.
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            registry.register(new Scheme("https", sslSocketFactory, 443));
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            ClientConnectionManager mgr = new ThreadSafeClientConnManager(params, registry);
            httpClient = new DefaultHttpClient(mgr, params);
        } catch (Exception e) {
            e.printStackTrace();
            // If the secure registry cannot be built, falls back to a client with the library's
            // default schemes and the same timeouts.
            httpClient = new DefaultHttpClient(params);
        }

        ((DefaultHttpClient) httpClient).setHttpRequestRetryHandler(new RetryHandler());

        return httpClient;
    }

    public final void cancel() {
        cancelled = true;
    }

    /**
     * Copies every header into the bundle keyed by name. When a name repeats, only the last value
     * remains.
     */
    protected static void extractHeaders(Bundle httpData, HttpResponse httpResponse) {
        Header[] headers = httpResponse.getAllHeaders();
        int count = httpResponse.getAllHeaders().length;

        for (int i = 0; i < count; i++) {
            String headerName = headers[i].getName();
            String headerValue = headers[i].getValue();
            httpData.putString(headerName, headerValue);
            if ("Set-Cookie".equals(headerName)) {
                // The cookie is split on '_'. Segments 4 and 9 (zero-based) are recorded only when
                // present, so a value with 10 segments sets both and one with 5 sets only segment
                // 4.
                String[] items = headerValue.split("_");
                if (items != null) {
                    if (items.length > 4) {
                        StatsRecorder.cookieSegment4 = items[4];
                    }
                    if (items.length > 9) {
                        StatsRecorder.cookieSegment9 = items[9];
                    }
                }
            }
        }
    }

    protected void readResponse(Bundle httpData, final HttpResponse httpResponse) {
        final HttpEntity entity = httpResponse.getEntity();
        final String encoding = httpData.getString("Content-Encoding");
        // Any Content-Encoding containing "gzip" is unwrapped. The value is read from the bundle,
        // so extractHeaders must run before this.
        boolean gzip = (encoding != null && encoding.indexOf("gzip") >= 0) ? true : false;
        readEntity(httpData, entity, gzip);
    }

    /**
     * If the stream cannot be opened, nothing is put in the bundle and op_code keeps the caller's
     * value.
     */
    private void readEntity(Bundle httpData, final HttpEntity entity, boolean gzip) {
        InputStream inputStream = null;
        try {
            if (gzip) {
                inputStream = new GZIPInputStream(entity.getContent());
            } else {
                inputStream = entity.getContent();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputStream != null) {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            int len = 0;
            boolean gotFirstBuffer = true;
            boolean readFailed = false;
            try {
                // Cancellation is checked before each 1024-byte read. A read returning 0 or -1
                // ends the loop.
                while ((!cancelled) && (len = inputStream.read(buffer)) > 0) {
                    if (gotFirstBuffer) {
                        // Records the time of the first non-empty chunk only.
                        StatsRecorder.firstByteTime = System.currentTimeMillis();
                        gotFirstBuffer = false;
                    }
                    outputStream.write(buffer, 0, len);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                readFailed = true;
            }

            // A cancel during reading discards the partial body and reports 4. An IO error
            // mid-read stores nothing and op_code keeps the caller's value.
            if (cancelled) { // 主动中断
                httpData.putInt("op_code", 4);
            } else if (!readFailed) {
                // 设置httpData
                httpData.putByteArray("data", outputStream.toByteArray());
                httpData.putInt("op_code", 1);
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }// end if
    }
}
