/*
 * Row click handler for the withdraw bank list. It passes its fixed index to selectBank when the
 * static sSelectMode flag is set, and to onBankItemClick otherwise.
 */
package com.gardatec.sdk.activity;

import android.view.View;

/**
 * 配置选择银行控件listener
 */
final class WithdrawBankClickListener implements View.OnClickListener {
    WithdrawBankClickListener(ChooseWithdrawBankActivity activity,int i){
        this.activity = activity;
        index=i;
    }
    @Override
    public void onClick(View view) {
        if (ChooseWithdrawBankActivity.sSelectMode) {
            activity.selectBank(index);
        } else {
            activity.onBankItemClick(index);
        }
    }
    final int index;
    final ChooseWithdrawBankActivity activity;
}
