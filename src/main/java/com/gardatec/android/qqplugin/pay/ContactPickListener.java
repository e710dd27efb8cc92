/*
 * Opens the friend chooser when the editor's side button is pressed and routes the pick back to
 * the activity.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.control.ExpandClearableEditor;

final class ContactPickListener implements ExpandClearableEditor.OnEditorButtonClickListener {

    private TransferActivity activity;

    ContactPickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEditorButtonClick() {
        // The receiver's callback is posted through the activity's handler, so its updates run on
        // that handler's thread.
        FriendChooserResultReceiver resultReceiver = new FriendChooserResultReceiver(this.activity, this.activity.handler);
        TransferActivity.chooseFriend("选择联系人", resultReceiver);
    }

}
