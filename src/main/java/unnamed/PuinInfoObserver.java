/*
 * Lazily created singleton that registers itself with the plugin's app runtime as a UI observer
 * and sends puin-info requests through the public-account-list protocol. It names itself as the
 * receiver of those requests. Matching type-10 responses then arrive in onUIUpdate and are saved
 * through PayPucAccManager. It stays registered until unregister is called.
 */
package unnamed;

import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.activity.sso.GetPubAccListProtocol;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.OpenPay.ReqGetPuinInfo;
import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;
import com.tencent.common.app.BaseApplicationImpl;

public class PuinInfoObserver implements DorraRioUIObserver {
	/**
	 * Volatile so that the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile PuinInfoObserver instance = null;
	private DorraRioAppInterface appInterface;

	public static PuinInfoObserver getInstance() {
		if (instance == null)
			synchronized (PuinInfoObserver.class) {
				if (instance == null)
					instance = new PuinInfoObserver();
			}
		return instance;
	}

	private PuinInfoObserver() {
		// Registration happens in the constructor, so the first getInstance call also subscribes
		// this object to updates.
		appInterface = (DorraRioAppInterface) BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
		appInterface.addObserver(this);
	}

	@Override
	public void onUIUpdate(int i, boolean startAction, boolean showProgress,
			Object data) {

		// Only type-10 updates with startAction set and a RespGetPuinInfo payload are stored; all
		// others are ignored.
		if (i == 10 && startAction && data != null
				&& data instanceof RespGetPuinInfo) {
			PayPucAccManager.savePuinInfo(BaseApplicationImpl.getApplication()
					.getApplicationContext(), (RespGetPuinInfo) data);
		}
	}

	@Override
	public int getObserverId() {
		return 1;
	}

	public void requestPuinInfo(int puincardId, String bussId,
			boolean needSessionData) {
		GetPubAccListProtocol protocol = (GetPubAccListProtocol)
				appInterface.getProtocol(DorraRioAppInterface.TYPE_PUB_ACC_LIST);
		ReqGetPuinInfo reqGetPuinInfo = new ReqGetPuinInfo();
		reqGetPuinInfo.bargainorId = "";
		reqGetPuinInfo.subbargainorId = "";
		reqGetPuinInfo.bussId = bussId == null ? "" : bussId;
		// The session ticket is read from the stored account data each time a request is built.
		reqGetPuinInfo.st = PayPucAccManager.getSt(BaseApplicationImpl
				.getApplication().getApplicationContext());
		// The answer comes back to the observers under the protocol's type id (10).
		protocol.sendRequest(this, true, "", reqGetPuinInfo);
	}

	/**
	 * This detaches the observer from the runtime but keeps the singleton, so a later getInstance
	 * returns the same, unregistered object.
	 */
	public void unregister() {
		appInterface.removeObserver(this);
	}
}
