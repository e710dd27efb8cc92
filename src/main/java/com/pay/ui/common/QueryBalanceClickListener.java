package com.pay.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pay.account.APBalanceSaveSuccActivity;

/** The "query balance" button of the pay-success dialog: commits the follow choice, opens the balance. */
final class QueryBalanceClickListener implements DialogInterface.OnClickListener {
    final FollowAlertDialog.AlertBuilder owner;
    final Context context;

    QueryBalanceClickListener(FollowAlertDialog.AlertBuilder builder, Context context) {
        this.owner = builder;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        APComponentFollow follow = owner.getFollowComponent();
        if (follow != null) {
            follow.submitFollow();
        }
        dialog.cancel();

        Intent intent = new Intent();
        intent.setClass(context, APBalanceSaveSuccActivity.class);
        APUICommonMethod.startActivitySafely(context, intent);
    }
}
