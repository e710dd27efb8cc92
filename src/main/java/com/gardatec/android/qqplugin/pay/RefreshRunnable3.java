package com.gardatec.android.qqplugin.pay;

final class RefreshRunnable3
    implements Runnable
{
    private DeleteCardActivity activity;

    RefreshRunnable3(DeleteCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Runs the static refresh for the activity held by this runnable.
        DeleteCardActivity.refresh(this.activity);
    }
}
