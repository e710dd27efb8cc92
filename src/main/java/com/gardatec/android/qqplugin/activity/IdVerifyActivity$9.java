/*
 * Listener for the location dialog that copies a confirmed location into the activity's address
 * field.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;

import com.dorrario.qqproxy.dlg.location.LocSelDlg;

class IdVerifyActivity$9
        implements LocSelDlg.onLocationLocationSelectedListener
{
    final IdVerifyActivity activity;

    IdVerifyActivity$9(IdVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirmBtClicked(String locText) {
        // A null field or an empty location text is ignored, so the previous address stays.
        if ((activity.addressText == null) || (TextUtils.isEmpty(locText)))
        {
            return;
        }
        activity.addressText.setText(locText);
    }
}
