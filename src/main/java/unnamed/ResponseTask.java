package unnamed;

import com.dorrario.activity.sso.DorraRioBaseProtocol;

import org.json.JSONObject;

/**
 * Post-processing of a successful response, run off the main thread: the result is turned into
 * JSON and written to the protocol's cache file, from which loadFromCache shows it next time.
 */
public class ResponseTask implements Runnable {
    final DorraRioBaseProtocol protocol;
    final Object result;

    public ResponseTask(DorraRioBaseProtocol protocol, Object result) {
        this.protocol = protocol;
        this.result = result;
    }

    public void run() {
        // A null result (the response did not decode) leaves the cache as it is.
        if (result == null) {
            return;
        }
        try {
            JSONObject json = protocol.responseToJson(result);
            if (json != null) {
                DorraRioBaseProtocol.saveCache(protocol, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
