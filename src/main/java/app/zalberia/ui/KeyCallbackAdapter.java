/*
 * Connects key fetching to BuyPage. A successful fetch submits the page's order, and a cancel does
 * nothing. A failure shows an alert about the system time for code 20100, then always forwards -1
 * and the message to payErrorCallBack.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import com.pay.ui.common.APUICommonMethod;

final class KeyCallbackAdapter implements KeyCallback {
    final BuyPage buyPage;

    KeyCallbackAdapter(BuyPage buyPage) {
        this.buyPage = buyPage;
    }

    @Override
    public final void onGetKeySucc(String sessionId) {
        this.buyPage.submitOrder();
    }

    @Override
    public final void onGetKeyCancel() {
    }

    @Override
    public final void onGetKeyFail(int errCode, String errMsg) {
        // Any other code skips the alert but still reaches the error callback below.
        if (errCode == 20100) {
            APUICommonMethod.showAlertDialog(this.buyPage.context, "您的系统时间不正确，请修改", null);
        }
        APCommMethod.payErrorCallBack(-1, errMsg);
    }
}
