package app.zalberia.ui;

import com.pay.ui.channel.APHFH5Activity;
import com.tencent.smtt.sdk.WebChromeClient;

/** The phone-bill H5 page's chrome client; the page's dialogs keep the browser's own handling. */
public class HfH5ChromeClient extends WebChromeClient {
    private final APHFH5Activity activity;

    public HfH5ChromeClient(APHFH5Activity activity) {
        this.activity = activity;
    }
}
