package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.DisplayUtil;

final class ResetClickListener
    implements android.view.View.OnClickListener
{

    final QQTransferActivity activity;

    ResetClickListener(QQTransferActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void onClick(View view)
    {
        // Returns to the account step and clears the stored payee and friend choice, so later pay
        // stats use 3.
        activity.payeeLayout.setVisibility(View.GONE);
        activity.amountLayout.setVisibility(View.GONE);
        activity.accountLayout.setVisibility(View.VISIBLE);
        activity.accountEdit.setText("");
        activity.payeeAccount = "";
        activity.payeeNick = "";
        activity.isFriendSelected = false;
        activity.accountEdit.updateClearIcon();
        // Next stays disabled until the watcher sees more than four characters.
        activity.nextButton.setEnabled(false);
        activity.accountEdit.requestFocus();
        DisplayUtil.showKeyboard(activity.handler, activity.accountEdit);
    }
}
