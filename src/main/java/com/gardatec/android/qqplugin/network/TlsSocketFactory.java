package com.gardatec.android.qqplugin.network;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

 public final class TlsSocketFactory extends SSLSocketFactory {
    
 private SSLSocketFactory delegate;
 private static TlsSocketFactory instance = null;
 private static final String[] ENABLED_PROTOCOLS = new String[] {"TLSv1", "TLSv1.1", "TLSv1.2"};

 
 /**
  * 获取包装了给定 SSLSocketFactory 的 TlsSocketFactory 单例
  */
 public static TlsSocketFactory getInstance(SSLSocketFactory delegate) {
	 if(instance == null)
		 instance = new TlsSocketFactory(delegate);
	 return instance;
 }
 
 private TlsSocketFactory(SSLSocketFactory delegate) {
     this.delegate = delegate;
 }
 
 @Override
 public final String[] getDefaultCipherSuites() {
     return delegate.getDefaultCipherSuites();
 }
 
 @Override
 public final String[] getSupportedCipherSuites() {
     return delegate.getSupportedCipherSuites();
 }
 
 @Override
 public final Socket createSocket(Socket s, String host, int port,
         boolean autoClose) throws IOException {
     return enableTls(delegate.createSocket(s, host, port, autoClose));
 }
 
 @Override
 public final Socket createSocket(String host, int port) throws IOException {
     return enableTls(delegate.createSocket(host, port));
 }
 
 @Override
 public final Socket createSocket(String host, int port, InetAddress localAddress,
         int localPort) throws IOException {
     return enableTls(delegate.createSocket(host, port, localAddress, localPort));
 }
 
 @Override
 public final Socket createSocket(InetAddress host, int port) throws IOException {
     return enableTls(delegate.createSocket(host, port));
 }
 
 @Override
 public final Socket createSocket(InetAddress address, int port,
         InetAddress localAddress, int localPort) throws IOException {
     return enableTls(delegate.createSocket(address, port, localAddress,
             localPort));
 }
 
 private static Socket enableTls(Socket socket) {
     if (socket instanceof SSLSocket) {
    	 if(Build.VERSION.SDK_INT >= 16){
    		 ((SSLSocket)socket).setEnabledProtocols(ENABLED_PROTOCOLS);
    	 }else{
    		 ((SSLSocket)socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
    	 }
    	 
     }
     return socket;
 }
}
