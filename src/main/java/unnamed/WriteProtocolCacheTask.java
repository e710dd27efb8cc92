/*
 * Turns a protocol request into its cache struct, serializes it with a Jce output stream using
 * UTF-8 server encoding, and writes the bytes into the protocol's cache directory. The file name
 * is the protocol's cache name plus "_" and the sub-command (left out when subCmd is -1), followed
 * by a trailing "_".
 */
package unnamed;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.dorrario.activity.sso.DorraRioBaseProtocol;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;

public class WriteProtocolCacheTask implements Runnable {
	final DorraRioBaseProtocol protocol;
	final Object request;
	final int subCmd;

	public WriteProtocolCacheTask(DorraRioBaseProtocol protocol, Object request, int subCmd) {
		this.protocol = protocol;
		this.request = request;
		this.subCmd = subCmd;
	}

	@Override
	public void run() {
		JceOutputStream output = new JceOutputStream();
		try {
			output.setServerEncoding("utf-8");
			// The request must be a JceStruct. Anything else throws ClassCastException, which the
			// catch below logs.
			JceStruct requestStruct = (JceStruct) this.request;
			JceStruct cacheStruct = this.protocol.toCacheStruct(requestStruct);
			// When the protocol returns no cache struct, no file is written.
			if (cacheStruct != null) {
				cacheStruct.writeTo(output);
				String cacheKey;
				// Example: cache name "x" with subCmd 5 gives the file "x_5_", and with subCmd -1
				// it gives "x_".
				if (this.subCmd == -1) {
					cacheKey = this.protocol.getCacheName();
				} else {
					cacheKey = this.protocol.getCacheName() + "_" + this.subCmd;
				}
				File file = new File(this.protocol.getCacheDir(), cacheKey + "_");
				FileUtils.writeFile(output.toByteArray(), file.getAbsolutePath());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
