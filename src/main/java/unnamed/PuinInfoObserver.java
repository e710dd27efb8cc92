package unnamed;

import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.OpenPay.ReqGetPuinInfo;
import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;
import com.tencent.common.app.BaseApplicationImpl;

public class PuinInfoObserver implements DorraRioUIObserver {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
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
		appInterface = WalletAppHelper.getAppInterface();
		// Stays registered for the process unless unregister is called.
		appInterface.addObserver(this);
	}

	@Override
	public void onUIUpdate(int i, boolean startAction, boolean showProgress,
			Object data) {

		// Only result id 10 with startAction set and a RespGetPuinInfo payload is stored; anything
		// else is dropped.
		if (i == 10 && startAction && data != null
				&& data instanceof RespGetPuinInfo) {
			PayPucAccManager.a(BaseApplicationImpl.getApplication()
					.getApplicationContext(), (RespGetPuinInfo) data);
		}
	}

	@Override
	public int getObserverId() {
		return 1;
	}

	public void requestPuinInfo(int puincardId, String bussId,
			boolean needSessionData) {
		// The cast fails if protocol id 9 is not a PuinInfoProtocol.
		PuinInfoProtocol protocol = (PuinInfoProtocol)
				appInterface.getProtocol(9);
		ReqGetPuinInfo reqGetPuinInfo = new ReqGetPuinInfo();
		reqGetPuinInfo.bargainorId = "";
		reqGetPuinInfo.subbargainorId = "";
		reqGetPuinInfo.bussId = "";
		reqGetPuinInfo.st = PayPucAccManager.a(BaseApplicationImpl
				.getApplication().getApplicationContext());
		// getId() tags the request so its result returns to this observer.
		protocol.request(getId(), true, new Object[] { "", reqGetPuinInfo });
	}

	public void unregister() {
		appInterface.removeObserver(this);
	}
}
