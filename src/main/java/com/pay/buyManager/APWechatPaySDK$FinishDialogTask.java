/*
 * prepareWechatSign posts this task with a delay; when it runs, it opens the finish dialog through
 * finishedWechatSign using the stored app id and URL.
 */
package com.pay.buyManager;

class APWechatPaySDK$FinishDialogTask implements Runnable {
	private APWechatPaySDK sdk;

	private String appId;

	private String signUrl;

	APWechatPaySDK$FinishDialogTask(APWechatPaySDK sdk, String appId, String signUrl) {
		this.sdk = sdk;
		this.appId = appId;
		this.signUrl = signUrl;
	}

	public void run() {
		sdk.finishedWechatSign(this.appId, this.signUrl);
	}
}
