// Stand-in for the host's cooperation.qwallet.plugin.ipc.BaseReq: a request the plug-in hands to
// the host process in a Bundle.
package cooperation.qwallet.plugin.ipc;

import android.os.Bundle;

public class BaseReq {
    /** Writes the request's public fields (Serializable ones and Bundles) into the bundle, under "_qwallet_ipc_" + name. */
    public void toBundle(Bundle bundle) {
        bundle.putString("_qwallet_ipc_req", getClass().getName());
        for (java.lang.reflect.Field f : getClass().getFields()) {
            try {
                Object v = f.get(this);
                if (v instanceof java.io.Serializable) {
                    bundle.putSerializable("_qwallet_ipc_" + f.getName(), (java.io.Serializable) v);
                } else if (v instanceof Bundle) {
                    bundle.putBundle("_qwallet_ipc_" + f.getName(), (Bundle) v);
                }
            } catch (IllegalAccessException e) {
                // not readable: left out
            }
        }
    }
}
