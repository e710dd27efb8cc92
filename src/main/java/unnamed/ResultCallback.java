package unnamed;

/**
 * Receives a CGI response. Some callers pass null on pay errors.
 */
public interface ResultCallback {
    void onResult(CgiResponse response);
}
