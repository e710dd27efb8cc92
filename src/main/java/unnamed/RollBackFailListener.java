/*
 * Four outcomes of a rollback-fail dialog: cancel, sure, back key and failure.
 */
package unnamed;

public interface RollBackFailListener {
    void onCancel();

    void onSure();

    void onKeyBack();

    void onFail();
}
