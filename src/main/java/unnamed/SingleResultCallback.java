/*
 * One-method callback that receives a single result of type T.
 */
package unnamed;

public interface SingleResultCallback<T> {  
    void onResult(T result);
}
