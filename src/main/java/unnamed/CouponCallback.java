package unnamed;

/**
 * Hears a coupon dialog: cancel, confirm, or dismissed by the back key. It is the dialog's
 * RollBackFailListener: sure confirms and the back key dismisses.
 */
public interface CouponCallback extends RollBackFailListener {
    void onCancel();

    void onConfirm();

    void onDismiss();

    default void onSure() {
        onConfirm();
    }

    default void onFail() {
    }

    /** Anything the dialog adds beyond its buttons; nothing by default. */
    default void onExtra() {
    }

    default void onKeyBack() {
        onDismiss();
    }
}
