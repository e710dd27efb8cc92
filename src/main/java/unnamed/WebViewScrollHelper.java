package unnamed;

import com.dorrario.view.BaseNestScrollWebView;
import com.tencent.mobileqq.widget.PagingScrollView;
import com.tencent.widget.OverScroller;

/**
 * Joins the wallet home's outer scroll view and the feeds web view inside it: both scroll with
 * one scroller (the outer view's, set by DorraRioBounceScrollView.setWebViewHelper).
 */
public class WebViewScrollHelper {

    public final PagingScrollView scrollView;
    public final BaseNestScrollWebView webView;
    public OverScroller scroller;

    public WebViewScrollHelper(PagingScrollView scrollView, BaseNestScrollWebView webView) {
        this.scrollView = scrollView;
        this.webView = webView;
    }
}
