package com.gardatec.android.qqplugin.activity;

import android.app.Dialog;
import android.view.View;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.StatReporter;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

/**
 * Card action sheet handler. Index 0 opens the coverage agreement page and index 1 unbinds; other
 * indexes only close the sheet.
 */
class MyBankcardActivity$3
        implements
            ActionSheet.OnButtonClickListener {

    final MyBankcardActivity activity;

    MyBankcardActivity$3(MyBankcardActivity bankcardactivity) {
        this.activity = bankcardactivity;
    }

    @Override
    public void OnClick(View view, int i) {
        // The sheet is dismissed before any branch, including unknown indexes.
        activity.mActionSheet.dismiss();
        switch (i) {
            case 0 : {
                StatReporter.report(activity.mUin, 109, "wallet.cardactionsheet.secure", "", "", 2, "", activity.mStatParam);
                StringBuffer tenpaySum = new StringBuffer("https://www.wallet.example/v2/html5/basic/public/agreement/coverage.shtml?abbr=");
                activity.startQQBrowser(tenpaySum.toString());
                break;
            }
            case 1: {// 解绑
                // For mIsYdtCard, only a single-button notice is shown. The unbind stats and the
                // confirm dialog are skipped.
                if (activity.mIsYdtCard) {
                    StatReporter.report(activity.mUin, 110, "unbind.ydt.show", "", "", 2, "", activity.mStatParam);
                    Dialog unbindYdtCardDialog = DialogUtil.createDialog(activity.mContext, 230, null, activity.getString(ResourceUtil.getStringId(activity.mContext, "tenpay_wallet_unbind_forbiden")), ResourceUtil.getStringId(activity.mContext, "tenpay_dialog_ok"), 0, null, new MyBankcardActivity$3$1(this));
                    unbindYdtCardDialog.show();
                    break;
                }
                StatReporter.report(activity.mUin, 110, "wallet.cardactionsheet.unbind", "", "", 2, "", activity.mStatParam);
                StatReporter.report(activity.mUin, 103, "extra.unbind.show", "", "", 2, "", activity.mStatParam);
                // $3$2 runs on the unbind button and $3$3 on cancel. Both stats above are reported
                // before the user decides.
                Dialog unbindBankCardDialog = DialogUtil.createDialog(activity.mContext, 230, null, ResourceUtil.getString(activity.mContext, "qb_tenpay_dialog_unbind_card_title"), ResourceUtil.getStringId(activity.mContext, "qb_tenpay_unbind_btn"), ResourceUtil.getStringId(activity.mContext, "qb_tenpay_dialog_cancel"), new MyBankcardActivity$3$2(this), new MyBankcardActivity$3$3(this));
                unbindBankCardDialog.show();
                break;
            }
            default:
                break;
        }

    }

}
