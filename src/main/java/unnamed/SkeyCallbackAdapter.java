/*
 * Routes an skey result into a BaseWalletAction: success stores the skey and continues, and
 * failure fails the action with -97.
 */
package unnamed;

class SkeyCallbackAdapter implements SkeyCallback {
    final BaseWalletAction owner;

    SkeyCallbackAdapter(BaseWalletAction action) {
        this.owner = action;
    }

    public void onResult(boolean success, String skey) {
        if (success) {
            // The skey is stored before onSkeySuccess runs, so that step can read it.
            this.owner.skey = skey;
            this.owner.onSkeySuccess();
            return;
        }
        this.owner.fail(-97);
    }
}
