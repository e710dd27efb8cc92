/*
 * Builds and caches one SSLSocketFactory whose trust combines the system CA store with one
 * embedded PEM certificate. getInstance lazily creates the singleton. getSocketFactory loads the
 * embedded certificate into an in-memory KeyStore and wraps the resulting X509 manager in a
 * CompositeTrustManager. It then initialises a TLS SSLContext with it and, on API 19 and below,
 * wraps the factory in TlsSocketFactory. The first successful result is reused, while a failure
 * returns null and the next call builds again.
 */
package com.gardatec.android.qqplugin.network;

import android.os.Build;

import com.gardatec.android.qqplugin.util.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslSocketProvider
{
  /**
   * Shared log tag, also read by CompositeTrustManager and CertHostnameVerifier.
   */
  static final String TAG = SslSocketProvider.class.getSimpleName();
  private static SslSocketProvider instance = null;
  private SSLSocketFactory socketFactory = null;

  /**
   * PEM text that loadTrustManagers parses as the one extra trusted certificate; it is plain
   * ASCII, so getBytes with the default charset yields the same bytes.
   */
  static final String cert3 = "-----BEGIN CERTIFICATE-----\nMIIFODCCBCCgAwIBAgIQUT+5dDhwtzRAQY0wkwaZ/zANBgkqhkiG9w0BAQsFADCB\nyjELMAkGA1UEBhMCVVMxFzAVBgNVBAoTDlZlcmlTaWduLCBJbmMuMR8wHQYDVQQL\nExZWZXJpU2lnbiBUcnVzdCBOZXR3b3JrMTowOAYDVQQLEzEoYykgMjAwNiBWZXJp\nU2lnbiwgSW5jLiAtIEZvciBhdXRob3JpemVkIHVzZSBvbmx5MUUwQwYDVQQDEzxW\nZXJpU2lnbiBDbGFzcyAzIFB1YmxpYyBQcmltYXJ5IENlcnRpZmljYXRpb24gQXV0\naG9yaXR5IC0gRzUwHhcNMTMxMDMxMDAwMDAwWhcNMjMxMDMwMjM1OTU5WjB+MQsw\nCQYDVQQGEwJVUzEdMBsGA1UEChMUU3ltYW50ZWMgQ29ycG9yYXRpb24xHzAdBgNV\nBAsTFlN5bWFudGVjIFRydXN0IE5ldHdvcmsxLzAtBgNVBAMTJlN5bWFudGVjIENs\nYXNzIDMgU2VjdXJlIFNlcnZlciBDQSAtIEc0MIIBIjANBgkqhkiG9w0BAQEFAAOC\nAQ8AMIIBCgKCAQEAstgFyhx0LbUXVjnFSlIJluhL2AzxaJ+aQihiw6UwU35VEYJb\nA3oNL+F5BMm0lncZgQGUWfm893qZJ4Itt4PdWid/sgN6nFMl6UgfRk/InSn4vnlW\n9vf92Tpo2otLgjNBEsPIPMzWlnqEIRoiBAMnF4scaGGTDw5RgDMdtLXO637QYqzu\ns3sBdO9pNevK1T2p7peYyo2qRA4lmUoVlqTObQJUHypqJuIGOmNIrLRM0XWTUP8T\nL9ba4cYY9Z/JJV3zADreJk20KQnNDz0jbxZKgRb78oMQw7jW2FUyPfG9D72MUpVK\nFpd6UiFjdS8W+cRmvvW1Cdj/JwDNRHxvSz+w9wIDAQABo4IBYzCCAV8wEgYDVR0T\nAQH/BAgwBgEB/wIBADAwBgNVHR8EKTAnMCWgI6Ahhh9odHRwOi8vczEuc3ltY2Iu\nY29tL3BjYTMtZzUuY3JsMA4GA1UdDwEB/wQEAwIBBjAvBggrBgEFBQcBAQQjMCEw\nHwYIKwYBBQUHMAGGE2h0dHA6Ly9zMi5zeW1jYi5jb20wawYDVR0gBGQwYjBgBgpg\nhkgBhvhFAQc2MFIwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuc3ltYXV0aC5jb20v\nY3BzMCgGCCsGAQUFBwICMBwaGmh0dHA6Ly93d3cuc3ltYXV0aC5jb20vcnBhMCkG\nA1UdEQQiMCCkHjAcMRowGAYDVQQDExFTeW1hbnRlY1BLSS0xLTUzNDAdBgNVHQ4E\nFgQUX2DPYZBV34RDFIpgKrL1evRDGO8wHwYDVR0jBBgwFoAUf9Nlp8Ld7LvwMAnz\nQzn6Aq8zMTMwDQYJKoZIhvcNAQELBQADggEBAF6UVkndji1l9cE2UbYD49qecxny\nH1mrWH5sJgUs+oHXXCMXIiw3k/eG7IXmsKP9H+IyqEVv4dn7ua/ScKAyQmW/hP4W\nKo8/xabWo5N9Q+l0IZE1KPRj6S7t9/Vcf0uatSDpCr3gRRAMFJSaXaXjS5HoJJtG\nQGX0InLNmfiIEfXzf+YzguaoxX7+0AjiJVgIcWjmzaLmFN5OUiQt/eV5E1PnXi8t\nTRttQBVSK/eHiXgSgW7ZTaoteNTCLD0IX4eRnh8OsN4wUmSGiaqdZpwOdgyA8nTY\nKvi4Os7X1g8RvmurFPW9QaAiY4nxug9vKWNmLT+sjHLF+8fk1A/yO0+MKcc=\n-----END CERTIFICATE-----";

  private SslSocketProvider()
  {
    DebugLog.info(TAG, "creater...");
  }

  /**
   * The unlocked check skips the lock once the instance exists, and the second check inside the
   * lock stops two threads from both constructing one.
   */
  public static SslSocketProvider getInstance() {
    if (instance == null) {
      synchronized (SslSocketProvider.class) {
        if (instance == null) {
          instance = new SslSocketProvider();
        }
      }
    }
    return instance;
  }

  public final SSLSocketFactory getSocketFactory()
  {
    // A failed build leaves this null, so the whole setup runs again on the next call.
    if (this.socketFactory != null) {
      return this.socketFactory;
    }
    try
    {
      TrustManager[] trustManagers = loadTrustManagers(new InputStream[] { new ByteArrayInputStream(cert3.getBytes()) });
      // If loadTrustManagers failed it returned null, so findX509TrustManager throws reading its
      // length; the catch below then makes this method return null.
      CompositeTrustManager compositeTrustManager = new CompositeTrustManager(findX509TrustManager(trustManagers));
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // No key managers are passed, so no client certificate is offered, and the composite manager
      // alone decides server trust.
      sslContext.init(null, new TrustManager[] { compositeTrustManager }, new SecureRandom());
      // API 20 and above get the stock factory; API 19 and lower get it wrapped by
      // TlsSocketFactory.
      if (Build.VERSION.SDK_INT > 19)
      {
        this.socketFactory = sslContext.getSocketFactory();
        return this.socketFactory;
      }
      this.socketFactory = TlsSocketFactory.getInstance(sslContext.getSocketFactory());

      return this.socketFactory;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the first element that is an X509TrustManager, or null when none is; trustManagers
   * must be non-null.
   */
  static X509TrustManager findX509TrustManager(TrustManager[] trustManagers)
  {
    int count = trustManagers.length;
    for (int j = 0; j < count; j++)
    {
      TrustManager trustManager = trustManagers[j];
      if ((trustManager instanceof X509TrustManager))
        return (X509TrustManager)trustManager;
    }
    return null;
  }

  /**
   * Builds trust managers from an in-memory KeyStore that holds only the certificate parsed from
   * streams[0], under the alias "0". Any failure is printed and null is returned.
   */
  private static TrustManager[] loadTrustManagers(InputStream[] streams)
  {
    TrustManager[] trustManagers = null;
    try
    {
      CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // load(null) creates an empty store; setCertificateEntry throws on a store that was never
      // loaded.
      keyStore.load(null);
      // Only the first stream is loaded into the key store.
      for (int i = 0; i <= 0; i++)
      {
        InputStream stream = streams[0];
        keyStore.setCertificateEntry(Integer.toString(0), certificateFactory.generateCertificate(stream));
        if (stream != null)
          try
          {
            // The stream is closed after parsing, and a failed close is ignored.
            stream.close();
          }
          catch (IOException ioException)
          {
          }
      }
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // These trust managers accept only chains anchored at the single certificate stored above.
      trustManagerFactory.init(keyStore);
      trustManagers = trustManagerFactory.getTrustManagers();
      return trustManagers;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return trustManagers;
  }
}
