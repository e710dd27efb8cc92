/*
 * Asks a server module over the host's IPC client for a condition-search manager, passing the
 * caller's result receiver inside the request Bundle under "receiver".
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.tencent.mobileqq.qipc.QIPCClientHelper;

public class ConditionSearchClient {

    public void requestConditionSearchManager(ResultReceiver receiver) {
        Bundle params = new Bundle();
        // Writing the receiver into a Parcel and reading it back through the platform CREATOR
        // builds a fresh ResultReceiver to send; the Parcel is recycled once that copy exists.
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        params.putParcelable("receiver", copy);
        QIPCClientHelper.getInstance().getClient().callServer("DorraRioIPCModule", "getConditionSearchManager", params);
    }
}
