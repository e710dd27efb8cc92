package com.gardatec.android.qqplugin.http;

import android.os.Bundle;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.message.BasicNameValuePair;

import com.gardatec.android.qqplugin.util.StatsRecorder;
import com.gardatec.android.qqplugin.util.WalletConfig;

/**
 * Sends the query part of a URL as a form-encoded POST body. In the returned bundle, op_code is 1
 * when a body was read, 2 on failure or a non-200/206 status, 3 on a socket read timeout, 4 on
 * cancel, and 5 when no URI could be set.
 */
public class HttpPostRequest extends BaseHttpRequest {

    static {
        String tag = HttpPostRequest.class.getSimpleName();
    }

    private HttpPost request;

    public HttpPostRequest() {
        request = new HttpPost();
    }

    public HttpPostRequest(boolean skipProxy){
        super(skipProxy);
        request = new HttpPost();
    }

    @Override
    public final Bundle execute(String uri) {
        Object[] objects = new Object[3];
        objects[0] = "startRun";
        objects[1] = "request URL = ";
        objects[2] = uri;
        if (WalletConfig.traceLog != null) {
            WalletConfig.traceLog.append("R1:" + System.currentTimeMillis());
        }
        HttpClient httpClient = null;
        HttpResponse httpResponse = null;
        String acceptEncoding = "gzip,deflate";
        Bundle httpData = new Bundle();

        boolean isSetUri = false;
        if (request != null) {
            request.setHeader("Accept-Encoding", acceptEncoding);
            isSetUri = true;
        }

        // parseUri also attaches the POST body from the query, so it must run before the request
        // is sent.
        if (isSetUri && parseUri(uri)) {
            // 初始化数据, 默认为请求失败.
            httpData.putInt("op_code", 2);

            try {
                httpClient = createHttpClient();

                if (WalletConfig.traceLog != null) {
                    WalletConfig.traceLog.append("R2:" + System.currentTimeMillis());
                }

                if (request.getURI() != null) {
                    // 设置默认的代理
                    if (proxyHost != null) {
                        Object[] objects2 = new Object[1];
                        objects2[0] = "mProxy is not NULL!";
                        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                                proxyHost);
                    }

                    // Cancellation is checked before sending and again after the response arrives,
                    // so a late cancel still yields 4 instead of data.
                    if (cancelled) {
                        httpData.putInt("op_code", 4);
                    } else {
                        // 开始执行HttpPost方法
                        if (WalletConfig.traceLog != null) {
                            WalletConfig.traceLog.append("R3:" + System.currentTimeMillis());
                        }
                        // Timestamps bracket only the execute call. Reading the body is timed
                        // separately by readEndTime.
                        StatsRecorder.requestStartTime = System.currentTimeMillis();
                        httpResponse = httpClient.execute(request);
                        StatsRecorder.responseTime = System.currentTimeMillis();
                        if (WalletConfig.traceLog != null) {
                            WalletConfig.traceLog.append("R4:" + System.currentTimeMillis());
                        }

                        if (cancelled) {
                            httpData.putInt("op_code", 4);
                        } else {
                            // 获得状态码
                            int status = httpResponse.getStatusLine().getStatusCode();
                            httpData.putInt("status", status);
                            Object[] objects3 = new Object[3];
                            objects3[0] = "startRun";
                            objects3[1] = "http_resp status = ";
                            objects3[2] = status;
                            StatsRecorder.statusCode = String.valueOf(status);
                            // Only 200 and 206 read the body. Any other status aborts the request
                            // and leaves op_code 2 with status set.
                            if ((status == 200)
                                    || (status == 206)) {
                                // 获得HttpEntity，提取一些信息，再读取内容
                                extractHeaders(httpData, httpResponse);
                                // Must follow extractHeaders, because readResponse looks up
                                // Content-Encoding in the bundle.
                                readResponse(httpData, httpResponse);
                                StatsRecorder.readEndTime = System.currentTimeMillis();
                            } else {
                                request.abort();
                            }
                        }// end if
                    }// end if
                } else {
                    httpData.putInt("op_code", 5);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                logThrowable(e);
            } catch (SocketException e) {
                e.printStackTrace();
                logThrowable(e);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                logThrowable(e);
                // Only a socket read timeout gets 3. Connect and pool timeouts are caught
                // separately and leave 2.
                httpData.putInt("op_code", 3);
            } catch (NoHttpResponseException e) {
                e.printStackTrace();
                logThrowable(e);
            } catch (ConnectionPoolTimeoutException e) {
                e.printStackTrace();
                logThrowable(e);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                logThrowable(e);
            } catch (InterruptedIOException e) {
                e.printStackTrace();
                logThrowable(e);
            } catch (IOException e) {
                // other io exception
                e.printStackTrace();
                logThrowable(e);
            } catch (Throwable e) {
                e.printStackTrace();
                logThrowable(e);
            } finally {
                if (httpClient != null) {
                    // Shut down on every path, so each execute builds a fresh client and pool, and
                    // connections are never reused across calls.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        } else {
            httpData.putInt("op_code", 5);
        }// end if

        return httpData;
    }

    /**
     * Does nothing when traceLog is unset. Otherwise each stack frame goes on its own line.
     */
    private static void logThrowable(Throwable e) {
        if (WalletConfig.traceLog != null) {
            WalletConfig.traceLog.append(e.toString());
            StackTraceElement[] messages = e.getStackTrace();
            int length = messages.length;
            for (int i = 0; i < length; i++) {
                WalletConfig.traceLog.append("\n");
                WalletConfig.traceLog.append(messages[i]);
            }
        }
    }

    /**
     * 解析字符串成为URI，查询参数作为POST内容
     *
     * @param uriString
     * @return 是否成功
     */
    private boolean parseUri(String uriString) {
        try {
            int flag = uriString.indexOf('?');
            URI uri;
            // A '?' at index 0 is not treated as a separator, and the whole string is parsed as
            // the URI.
            if (flag > 0) {
                String url = uriString.substring(0, flag);
                String query = uriString.substring(flag + 1);
                List<BasicNameValuePair> params = null;
                if ((query != null) && (query.length() > 0)) {
                    String[] pairs = query.split("&");
                    params = new ArrayList<BasicNameValuePair>();
                    for (int i = 0; i < pairs.length; i++) {
                        int urlflag = pairs[i].indexOf("=");
                        // Pairs need a non-empty key and a non-empty value. For example,
                        // "a=1&b=&c" posts only a=1.
                        if ((urlflag > 0) && (urlflag < pairs[i].length() - 1)) {
                            String key = pairs[i].substring(0, urlflag);
                            String value = pairs[i].substring(urlflag + 1);
                            params.add(new BasicNameValuePair(key, value));
                        }
                    }
                }
                // With no usable pairs, no entity is attached.
                attachParams(params);
                // The URI keeps only the part before '?'; the query travels in the body instead.
                uri = new URI(url);
            } else {
                uri = new URI(uriString);
            }

            if (request != null) {
                request.setURI(uri);
                return true;
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加入参数
     */
    private boolean attachParams(List<BasicNameValuePair> nvps) {
        if ((nvps != null) && (!nvps.isEmpty())) {
            UrlEncodedFormEntity entity = null;
            try {
                // Encoded with the library's default content charset.
                entity = new UrlEncodedFormEntity(nvps);
            } catch (UnsupportedEncodingException e) {
                return false;
            }

            if (request != null) {
                request.setEntity(entity);
                return true;
            }

        } else {
            return false;
        }

        return false;
    }
}
