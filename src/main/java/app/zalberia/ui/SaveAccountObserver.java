/*
 * Relays the answer to a save-account request to its SaveAccountHelper. onFinish dismisses the
 * wait dialog and hands the answer to helper.handleResponse. onStop and onError reset the save
 * state to 0. When a card type is configured, helper.source is 1 or 2, and the context is set and
 * not an APRecoChannelActivity, they also close the pay activities and send payErrorCallBack, with
 * code 2 from onStop and -1 from onError. onError also notifies the helper's listener and shows a
 * toast first.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APUICommonMethod;

final class SaveAccountObserver implements IAPHttpAnsObserver {
    final SaveAccountHelper helper;

    SaveAccountObserver(SaveAccountHelper saveAccountHelper) {
        this.helper = saveAccountHelper;
    }

    @Override
    public final void onStop(APBaseHttpAns ans) {
        AccountCache.getInstance();
        AccountCache.setSaveState(0);
        APUICommonMethod.dismissWaitDialog();
        SdkConfig.getInstance();
        // For example, a save with source 1 and a non-empty card type from a channel activity
        // closes the pay screens, while source 0 or an empty card type only dismisses the dialog.
        if (SdkConfig.getCardType().length() != 0 && (this.helper.source == 1 || this.helper.source == 2)) {
            if (this.helper.context != null && !(this.helper.context instanceof APRecoChannelActivity)) {
                APUICommonMethod.closePayActivities();
                APCommMethod.payErrorCallBack(2, ans.getResultMessage());
            }
        }
    }

    @Override
    public final void onFinish(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        // The save state is not reset here; handleResponse receives the answer with the state
        // unchanged.
        this.helper.handleResponse(ans);
    }

    @Override
    public final void onError(APBaseHttpAns ans) {
        AccountCache.getInstance();
        AccountCache.setSaveState(0);
        APUICommonMethod.dismissWaitDialog();
        // The listener is told before the toast appears and before any activities close.
        this.helper.listener.onSaveError(ans.getErrorMessage());
        APUICommonMethod.showToastAlert(this.helper.context, ans.getErrorMessage(), null, true);
        SdkConfig.getInstance();
        if (SdkConfig.getCardType().length() != 0 && (this.helper.source == 1 || this.helper.source == 2)) {
            if (this.helper.context != null && !(this.helper.context instanceof APRecoChannelActivity)) {
                APUICommonMethod.closePayActivities();
                APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
            }
        }
    }
}
