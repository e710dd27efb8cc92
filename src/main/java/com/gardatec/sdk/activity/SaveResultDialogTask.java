/*
 * Handler task that shows a confirm dialog built from three string resources, whose listener only
 * dismisses it. It reaches the activity and its context through the SaveBitmapTask that posted it.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.dorrario.R;

import unnamed.DialogUtils;

final class SaveResultDialogTask implements Runnable {

    private final SaveBitmapTask saveTask;

    SaveResultDialogTask(SaveBitmapTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        DialogInterface.OnClickListener listener = new DismissClickListener(this);
        DialogUtils.createConfirmDialog(saveTask.activity.context,
                230, saveTask.activity.getString(R.string.gk)
                , saveTask.activity.getString(R.string.gj), saveTask.activity.getString(R.string.bz),
                null, null, listener);
    }
}
