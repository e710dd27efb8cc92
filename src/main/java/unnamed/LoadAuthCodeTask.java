/*
 * Restores a cached auth code response by reading the file and decoding its bytes with a Jce input
 * stream, then gives it to the wallet activity.
 */
package unnamed;

import Wallet.AuthCodeRsp;

import com.qq.taf.jce.JceInputStream;
import com.dorrario.activity.QvipPayWalletActivity;
import com.tencent.mobileqq.utils.FileUtils;

/**
 * 从本地文件恢复票据信息（AuthCodeRsp）
 * 
 */
public class LoadAuthCodeTask implements Runnable {
	final QvipPayWalletActivity activity;
	final String authCodeCacheKey;  // 缓存键

	public LoadAuthCodeTask(QvipPayWalletActivity activity, String cacheKey) {
		this.activity = activity;
		this.authCodeCacheKey = cacheKey;
	}

	@Override
	public void run() {
		// Same path as SaveAuthCodeTask: files dir + "/DorraRio/cache_ac_" + key.
		String cacheFilePath = activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_"
				+ this.authCodeCacheKey;
		AuthCodeRsp rsp;
		try {
			byte[] cacheByteData = FileUtils.readFile(cacheFilePath);
			// A missing file ends the task without changes, and a read or decode exception is
			// swallowed in the same way.
			if (cacheByteData == null) {
				return;
			}
			JceInputStream jInput = new JceInputStream(cacheByteData);
			rsp = new AuthCodeRsp();
			rsp.readFrom(jInput);
		} catch (Exception e) {
			return;
		}
		// The cached value is only a fallback: a response already set on the activity is never
		// overwritten.
		if (QvipPayWalletActivity.getAuthCodeRsp(activity) == null) {
			QvipPayWalletActivity.setAuthCodeRsp(activity, rsp);
		}
	}
}
