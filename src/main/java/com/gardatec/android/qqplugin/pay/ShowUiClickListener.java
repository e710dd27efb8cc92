/*
 * Click listener that makes the page's secure keyboard visible; it does not change focus or which
 * input the keyboard writes to.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowUiClickListener implements View.OnClickListener
{
    private ModifyPswActivity page;

    ShowUiClickListener(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void onClick(View v)
    {
        page.secureKeyboard.setVisibility(View.VISIBLE);
    }
}
