/*
 * Checks server certificate chains first against the platform's default trust store. If that store
 * rejects a chain, it checks against a second X509 trust manager supplied by the caller. A chain
 * passes when either one accepts it, and on success a timestamp is written to
 * MsgNoGenerator.totalCount. Client checks only log.
 */
package com.gardatec.android.qqplugin.network;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.MsgNoGenerator;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CompositeTrustManager
  implements X509TrustManager
{
  private X509TrustManager defaultTrustManager;
  private X509TrustManager fallbackTrustManager;

  /**
   * A TrustManagerFactory initialised with a null KeyStore uses the system CA certificates, and
   * findX509TrustManager takes the first X509 manager it returns.
   */
  public CompositeTrustManager(X509TrustManager fallbackTrustManager)
    throws KeyStoreException, NoSuchAlgorithmException
  {
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init((KeyStore) null);
    this.defaultTrustManager = SslSocketProvider.findX509TrustManager(trustManagerFactory.getTrustManagers());
    this.fallbackTrustManager = fallbackTrustManager;
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] chain, String authType)
  {
    DebugLog.info(SslSocketProvider.TAG, "chain = " + chain + " authType = " + authType);
  }

  // Tries the system trust store first; if it rejects the chain, the fallback manager is asked
  // and the original exception is rethrown when that fails too.
  @Override
  public final void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    // Only the chain length is logged, and reading it requires chain to be non-null.
    DebugLog.info(SslSocketProvider.TAG, "chain = " + chain.length + " authType = " + authType);
    try
    {
      this.defaultTrustManager.checkServerTrusted(chain, authType);
    }
    catch (CertificateException certificateException)
    {
      try
      {
        this.fallbackTrustManager.checkServerTrusted(chain, authType);
      }
      catch (Exception exception)
      {
        // The fallback's own error is dropped and the default manager's exception is thrown, so
        // callers see why the system store rejected the chain.
        throw certificateException;
      }
    }
    // Reached only after one of the two managers accepted the chain; it stores the current time in
    // milliseconds.
    MsgNoGenerator.totalCount = System.currentTimeMillis();
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers()
  {
    DebugLog.info(SslSocketProvider.TAG, "get the accepted issues, if server check client.");
    return null;
  }
}
