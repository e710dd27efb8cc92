/*
 * Serializes the activity's current auth code response with a Jce output stream. It writes the
 * bytes to files dir + "/DorraRio/cache_ac_" + DorraRioUtils.getCacheKey(), the same path pattern
 * LoadAuthCodeTask reads.
 */
package unnamed;

import com.qq.taf.jce.JceOutputStream;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.utils.FileUtils;

/**
 * 持久化票据（AuthCodeRsp）到本地文件
 * 
 */
public class SaveAuthCodeTask implements Runnable {
	final QvipPayWalletActivity activity;
	
	public SaveAuthCodeTask(QvipPayWalletActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String cacheKey = DorraRioUtils.getCacheKey();
		String path = activity.getOutActivity().getFilesDir()
				+ "/DorraRio/cache_ac_" + cacheKey;
		// Any exception, including one from a null response, is swallowed, so saving is best
		// effort and reports nothing.
		try {
			JceOutputStream jOutput = new JceOutputStream();
			QvipPayWalletActivity.getAuthCodeRsp(activity).writeTo(jOutput);
			FileUtils.writeFile(jOutput.toByteArray(), path);
		} catch (Exception e) {
		}
	}
}
