/*
 * Asks the QIPC server module "DorraRioIPCModule" to run "getConditionSearchManager", passing a
 * ResultReceiver in a Bundle under "receiver".
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.tencent.mobileqq.qipc.QIPCClientHelper;

public class ConditionSearchLauncher {

	// ========== static fields
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ADVANCED = 2;

	public static final long TIMEOUT_MS = 60000L;

	public void requestSearchManager(ResultReceiver resultReceiver) {
		Bundle data = new Bundle();
		// Writing and re-reading through a Parcel makes the Bundle hold a plain ResultReceiver
		// built by CREATOR rather than any subclass the caller passed in.
		Parcel parcel = Parcel.obtain();
		resultReceiver.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ResultReceiver rec = ResultReceiver.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		data.putParcelable("receiver", rec);
		QIPCClientHelper.getInstance().getClient().callServer("DorraRioIPCModule", "getConditionSearchManager", data);

	}
}
