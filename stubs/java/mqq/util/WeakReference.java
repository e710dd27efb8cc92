// Stand-in for the host's mqq.util.WeakReference: a plain weak reference.
package mqq.util;

public class WeakReference<T> extends java.lang.ref.WeakReference<T> {
    public WeakReference(T referent) {
        super(referent);
    }
}
