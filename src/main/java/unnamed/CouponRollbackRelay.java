/*
 * Wraps a TaskCallback so that it is called with no arguments; the payer argument is not stored.
 */
package unnamed;

final class CouponRollbackRelay
    implements TaskCallback
{

    final TaskCallback callback;

    CouponRollbackRelay(TenpayPayer tenpayer, TaskCallback taskcallback)
    {
        callback = taskcallback;
    }

    @Override
    public void onEvent(Object aobj[])
    {
        callback.onEvent();
    }
}
