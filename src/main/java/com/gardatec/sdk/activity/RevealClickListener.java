package com.gardatec.sdk.activity;

import android.view.View;

/**
 * Click handler that makes the account screen's revealedView visible.
 */
final class RevealClickListener
        implements View.OnClickListener
{
    final ActivateTenpayAccount account;

    RevealClickListener(ActivateTenpayAccount activateTenpayAccount)
    {
        account = activateTenpayAccount;
    }

    public void onClick(View view)
    {
        account.revealedView.setVisibility(View.VISIBLE);
    }
}
