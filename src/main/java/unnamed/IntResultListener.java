/*
 * Single-method callback that hands one changed int to its listener.
 */
package unnamed;

public interface IntResultListener {
    void onChanged(int paramInt);
}
