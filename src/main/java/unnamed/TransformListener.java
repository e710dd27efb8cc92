/*
 * Receives the interpolated y and x from TransformAnimation, y first.
 */
package unnamed;

public interface TransformListener {
    public void onTransform(float y, float x);

}
