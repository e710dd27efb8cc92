package unnamed;

final class RefreshListener implements IntResultListener {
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
}
