package unnamed;

/**
 * The answer of an asynchronous request: a result code (0: success) and the values it gives back.
 */
public interface ParamsCallback {
    void ansyBack(int code, String... results);
}
