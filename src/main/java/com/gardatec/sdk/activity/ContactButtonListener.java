package com.gardatec.sdk.activity;

final class ContactButtonListener
    implements com.gardatec.sdk.view.ExpandClearableEditor.OnEditorButtonClickListener
{

    final QQTransferActivity activity;

    ContactButtonListener(QQTransferActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void onEditorButtonClick()
    {
        // Opens contact choosing; the chosen friend arrives through FriendChooseReceiver on the
        // activity handler.
        activity.chooseContact("\u9009\u62E9\u8054\u7CFB\u4EBA", new FriendChooseReceiver(activity, activity.handler));
    }
}
