/*
 * Callback interface with one no-argument method for signalling completion.
 */
package unnamed;

public interface TipsCallback {
    void onComplete();
}
