// Stand-in for the host's ad loader listener: told when an AdRequester has its answer.
package unnamed;

public interface AdCallback {
    void onAdResponse(AdRequester requester);
}
