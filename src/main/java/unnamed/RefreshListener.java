package unnamed;

import com.pay.buyManager.IAPGetBuyInfoCallBack;

final class RefreshListener implements IntResultListener, IAPGetBuyInfoCallBack {
    final PayBuyController owner;

    RefreshListener(PayBuyController controller) {
        this.owner = controller;
    }

    /**
     * Re-dispatches the purchase with the owner's current buyCount field.
     */
    @Override
    public void onChanged(int buyCount) {
        owner.dispatchBuy(owner.buyCount);
    }

    /** The buy information is there (APGetBuyInfoManager): the same re-dispatch. */
    @Override
    public void onSucc(int saveType) {
        onChanged(saveType);
    }
}
