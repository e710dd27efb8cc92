/*
 * Handles a pick from the credential-type dialog. It closes the dialog and shows a toast when the
 * index falls outside credentialTypeList. Otherwise it shows the chosen entry's cre_desc. Only
 * when the entry's cre_type differs from the current credentialType does it store the new type,
 * clear both ID fields and swap which ID field is shown.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.ItemClickListener;

final class BindBankBankSelectListener
        implements ItemClickListener
{
    final BindBankActivity activity;

    BindBankBankSelectListener(BindBankActivity bindBankActivity)
    {
        activity = bindBankActivity;
    }

    public void OnClick(View view, int i)
    {
        activity.credentialTypeDialog.dismiss();
        // An index equal to or past the list size has no matching JSON entry, so the pick is
        // rejected with a toast instead of reading the list.
        if(i >= activity.credentialTypeList.size())
        {
            DialogUtils.showToast(activity.context, "\u60A8\u7684\u9009\u62E9\u4E0D\u652F\u6301\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9");
        } else
        {
            JSONObject jsonobject = (JSONObject)activity.credentialTypeList.get(i);
            activity.credentialTypeText.setText(jsonobject.optString("cre_desc"));
            // Picking the type already in effect leaves the entered ID text and the field
            // visibility untouched.
            if(!jsonobject.optString("cre_type").equals(activity.credentialType))
            {
                activity.credentialType = jsonobject.optString("cre_type");
                activity.idCardEdit.setText("");
                activity.otherIdEdit.setText("");
                // Type "1" uses idCardEdit alone; any other type uses otherIdEdit together with
                // otherIdExtraView.
                if(activity.credentialType.equals("1"))
                {
                    activity.otherIdEdit.setVisibility(View.GONE);
                    activity.otherIdExtraView.setVisibility(View.GONE);
                    activity.idCardEdit.setVisibility(View.VISIBLE);
                    activity.idCardEdit.requestFocus();
                } else
                {
                    activity.idCardEdit.setVisibility(View.GONE);
                    activity.otherIdEdit.setVisibility(View.VISIBLE);
                    activity.otherIdEdit.requestFocus();
                    activity.otherIdExtraView.setVisibility(View.VISIBLE);
                    // After 200 ms, BindBankDelayedHideRunnable runs against otherIdEdit and hides
                    // the custom keyboard, which the focus listener may have just shown when
                    // otherIdEdit took focus.
                    activity.contentView.postDelayed(new BindBankDelayedHideRunnable(this), 200L);
                }
            }
        }
    }
}
