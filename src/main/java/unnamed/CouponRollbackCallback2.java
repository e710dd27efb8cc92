package unnamed;

/**
 * Runs the wrapped callback with no arguments. The payer argument is not kept.
 */
final class CouponRollbackCallback2
    implements TaskCallback
{

    final TaskCallback callback;

    CouponRollbackCallback2(TenpayPayer tenpayer, TaskCallback taskcallback)
    {
        callback = taskcallback;
    }

    @Override
    public void onEvent(Object aobj[])
    {
        callback.onEvent();
    }
}
