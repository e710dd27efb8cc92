package unnamed;

final class IpUpdateCallback implements PayCallback {
    final IpListManager ipManager;

    IpUpdateCallback(IpListManager manager) {
        ipManager = manager;
    }

    @Override
    public void onStart(AsyncResult result) {
    }

    @Override
    public void onComplete(AsyncResult result) {
        // Only result code 0 records the refresh time; errors leave it unchanged, so the next
        // init() asks again.
        if (result.getResultCode() == 0) {
            PayBuyController.logInfo("APIPList", "update ip list succ");
            ipManager.recordUpdateTime();
        }
    }

    @Override
    public void onError(AsyncResult result) {
    }
}
