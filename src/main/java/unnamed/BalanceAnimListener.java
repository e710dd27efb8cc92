/*
 * Once the balance count-up animation ends, starts a second balance query through the presenter,
 * but only when the presenter's account show type is 1 or 2, passing along the animated balance.
 */
package unnamed;

import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

class BalanceAnimListener implements NumAnim.AnimListener {
    
    final TenPayInfoCallback parentCallback;
    final long balance;
    
    BalanceAnimListener(TenPayInfoCallback parent, long balance) {
        this.parentCallback = parent;
        this.balance = balance;
    }
    
    public void onFinished() {
        if(parentCallback.presenter.accountShowType == 1 || parentCallback.presenter.accountShowType == 2) {
            parentCallback.presenter.queryQbData(parentCallback.presenter.accountShowType, balance);
        }
    }
}
