/*
 * Runnable that, when run, calls DeleteCardActivity's static refresh on the activity given at
 * construction.
 */
package com.gardatec.android.qqplugin.pay;

final class DeleteCardRefreshRunnable
    implements Runnable
{
    private DeleteCardActivity activity;

    DeleteCardRefreshRunnable(DeleteCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        DeleteCardActivity.refresh(this.activity);
    }
}
