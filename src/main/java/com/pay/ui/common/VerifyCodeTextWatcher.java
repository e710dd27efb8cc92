package com.pay.ui.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.pay.tool.APCommMethod;

final class VerifyCodeTextWatcher implements TextWatcher
{

    VerifyCodeTextWatcher(APPayVerifyCodeActivity act)
    {
        this.activity = act;
    }

    private APPayVerifyCodeActivity activity;

    public final void afterTextChanged(Editable s)
    {
        if (s.length() != 0)
        {
            // The image button is looked up by resource name on every change instead of being
            // cached.
            ImageButton imgBtn = (ImageButton)activity.findViewById(APCommMethod.getId(activity,
                    "boss_unipay_id_apEdittextImg"));
            imgBtn.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(s.toString()))
                activity.sureButton.setEnabled(true);

        }
        else
        {
            // Emptying the field, for example after the captcha refresh clears it, disables
            // confirm so an empty code cannot be submitted.
            ImageButton imgBtn = (ImageButton)activity.findViewById(APCommMethod.getId(activity,
                    "boss_unipay_id_apEdittextImg"));
            // GONE rather than INVISIBLE, so the button takes no layout space while hidden.
            imgBtn.setVisibility(View.GONE);
            activity.sureButton.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

};
