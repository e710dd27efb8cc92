/*
 * On a dialog click, finishes the activity. Before that, in mode 1 with no result set yet, it sets
 * result -1 (RESULT_OK) with a "time_out" value of 1.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

final class TimeoutFinishListener implements DialogInterface.OnClickListener {

    private ResponseHandler owner;

    TimeoutFinishListener(ResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putInt("time_out", 1);
        if ((owner.activity.mode == 1) && (!owner.activity.resultAlreadySet)) {
            owner.activity.setResultWithBundle(-1, bundle);
        }
        owner.activity.finish();
    }
}
