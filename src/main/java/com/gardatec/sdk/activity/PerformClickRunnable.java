package com.gardatec.sdk.activity;

/**
 * Posted task that simulates a tap on nextButton, running its listener.
 */
final class PerformClickRunnable
    implements Runnable
{

    final QQTransferActivity activity;

    PerformClickRunnable(QQTransferActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void run()
    {
        activity.nextButton.performClick();
    }
}
