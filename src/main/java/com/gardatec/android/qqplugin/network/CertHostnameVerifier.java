package com.gardatec.android.qqplugin.network;

import com.gardatec.android.qqplugin.util.DebugLog;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Bound to one URL when created. The hostname passed to verify is only logged, never checked.
 */
final class CertHostnameVerifier
  implements HostnameVerifier
{
  private URL url;

  CertHostnameVerifier(URL url)
  {
    this.url = url;
  }

  // Verifies the session against the host of the stored URL rather than the given hostname.
  @Override
  public final boolean verify(String hostname, SSLSession session)
  {
    DebugLog.info(SslSocketProvider.TAG, "hostname = " + hostname + " session = " + session);
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.url.getHost(), session);
  }
}
