/*
 * Interface with one completion callback, onDone, for an implementer.
 */
package unnamed;

public interface Refreshable
{
    void onDone();

}
