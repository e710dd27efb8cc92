/*
 * Callback with two outcomes: a failure path that gets a code and a message, and a success path
 * that gets a result of type T.
 */
package unnamed;

public interface OutcomeCallback <T> {
void onFailure(int code, String message);

void onSuccess(T result);
}
