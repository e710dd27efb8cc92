/*
 * Button listener for the confirmation dialog that CardActionSheetListener shows for isYdt cards.
 * Any button reports unbind.ydt.ok and closes the dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class UnbindDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// uin and the receiver come from the parent listener's activity field.
    	TenpayReporter.addReportShort(parent.activity.uin, 110, "unbind.ydt.ok",
				"", "", 2, "", parent.activity.resultReceiver);
    	dialog.dismiss();
    }
    
    UnbindDialogListener(CardActionSheetListener parent) {
    	this.parent = parent;
    }
    
    private CardActionSheetListener parent;
}
