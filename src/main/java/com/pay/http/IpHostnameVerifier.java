/*
 * Accepts an HTTPS host only if it appears in the shared IP list and the platform's default
 * verifier accepts the session's certificate for that host or for one of the service domains.
 */
package com.pay.http;

import com.pay.tool.APLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class IpHostnameVerifier implements HostnameVerifier {
	IpHostnameVerifier(APHttpsReqPost ps) {
	}

	/**
	 * 主机名在IP列表中且证书与该主机或服务域名匹配时通过校验
	 * @param hostname 主机名
	 * @return true/false
	 */
	public final boolean verify(String hostname,SSLSession session) {
		// Because of &&, hosts not in the IP list fail at once and no certificate check is run for
		// them.
		if (APIPList.getInstance().checkIpInList(hostname)
				&& certMatchesServiceHost(hostname, session)) {
				APLog.i("APHttpsRePost", "verify hostName true");
				return true;
		}
		APLog.i("APHttpsRePost", "verify hostName false");
		return false;

	}

	private static boolean certMatchesServiceHost(String host, SSLSession session) {
		// Trying the release and sandbox domains as well lets a connection to a listed IP pass
		// with a certificate issued for a domain name, which the default check against the IP
		// alone would reject.
		HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		return defaultVerifier.verify(host, session)
				|| defaultVerifier.verify(APUrlConf.UNIPAY_RELEASE_DOMAIN, session)
				|| defaultVerifier.verify(APUrlConf.UNIPAY_SANDBOX_DOMAIN, session);
	}
	
}
