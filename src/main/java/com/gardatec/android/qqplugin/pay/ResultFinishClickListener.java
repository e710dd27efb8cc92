/*
 * Dialog button handler that closes the activity behind its ResponseTask. When resultMode is 1, it
 * first reports result code -1 with an empty Bundle. ResponseTask uses it for the userAttr 0 or 3
 * message in edit mode.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class ResultFinishClickListener implements DialogInterface.OnClickListener {
	private ResponseTask parent;

	ResultFinishClickListener(ResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		if (this.parent.activity.resultMode == 1) {
			this.parent.activity.finishWithResult(-1, bundle);
		}
		this.parent.activity.finish();
	}
}
