package unnamed;

/**
 * Listens to DorraRioBounceScrollView: each scroll change, and the release of a pull past the
 * over-scroll limit.
 */
public interface BounceScrollListener
{
	void onScrollChanged(int left, int top, int oldLeft, int oldTop);

	void onPullRelease();
}
