package unnamed;

import app.pay.TenpayResultReceiver;

/**
 * Tenpay answered -2 (the sign-in is no longer valid): once any coupon is rolled back, the pay
 * screens close, the payer forgets its pending continue callback and the caller hears that the
 * user must sign in again.
 */
public final class PayDialogCallback implements TaskCallback {
	final TenpayResultReceiver owner;

	public PayDialogCallback(TenpayResultReceiver receiver) {
		owner = receiver;
	}

	@Override
	public void onEvent(Object... param) {
		TenpayPayer.setPayCallback(owner.payment, null);
		UiCommonMethod.clearActivities();
		BalanceRequester.needLogin();
	}
}
