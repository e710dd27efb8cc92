package unnamed;

/**
 * The wallet home's feeds page (the web page under the header): a pull that asks it to refresh,
 * and the moment a full-window popup may show over it.
 */
public interface FeedsEventListener {
    void onPullRefresh();

    void showFullWindowPopup();
}
