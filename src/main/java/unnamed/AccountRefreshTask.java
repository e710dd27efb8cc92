/*
 * Runnable posted to the bank cards view that calls QvipPayAccountActivity.updateLayout once the
 * view's message queue reaches it.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;

// 银行卡列表显示后更新页面布局
class AccountRefreshTask implements Runnable {
    final TenPayDataCallback owner;
    AccountRefreshTask(TenPayDataCallback owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        QvipPayAccountActivity.updateLayout(owner.activity);
    }
}
