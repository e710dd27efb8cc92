/*
 * Callback for a request's finish, a success message, or a failure code with message.
 */
package unnamed;

public interface ResultListener {
    void onFinish();

    void onSuccess(String responseMsg);

    void onFailure(int resultCode, String errorMsg);
}
