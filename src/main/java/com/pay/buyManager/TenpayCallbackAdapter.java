/*
 * Ignores the error code it receives and passes every callback to APSaveManager.onTenpayReturn
 * with its save manager.
 */
package com.pay.buyManager;

final class TenpayCallbackAdapter implements IAPCallTenpayCallBack {
    private APSaveManager saveManager;

    TenpayCallbackAdapter(APSaveManager saveManager2) {
        this.saveManager = saveManager2;
    }

    public final void onCallBack(int errorCode) {
        APSaveManager.onTenpayReturn(this.saveManager);
    }
}
