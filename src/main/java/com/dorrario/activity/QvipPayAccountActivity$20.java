/*
 * Clickable text span owned by the activity. A tap opens a fixed web page through
 * DorraRioUtils.gotoWebViewFromURL, with the activity as context. Drawing restyles the span's text
 * as a colored link.
 */
package com.dorrario.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$20 extends ClickableSpan {
    final QvipPayAccountActivity this$0;

    QvipPayAccountActivity$20(QvipPayAccountActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View widget) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGC9u4E0FbZ+LFmfBe5BbbHkK90wpaW8yI8aWTEc1N58ov4QQHCxF/Zy2afinOvaLqYloIGdCJ5VR+6K4MGDbblT46vBcORxAzCe2njSxYSRk=");
        DorraRioUtils.gotoWebViewFromURL(this.this$0, "https://www.gardatec.com/v2/html5/basic/public/agreement/coverage.shtml?_wv=7");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGC9u4E0FbZ+LFmfBe5BbbHkK90wpaW8yI8aWTEc1N58ov4QQHCxF/Zy2afinOvaLqYloIGdCJ5VR+6K4MGDbblSMYG3Dptf925qKzoie4bPRxY9ApkGbhQjek9CUA2W9D");
        // The base call sets the default link color and underline first, and the lines below then
        // override both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#00a5e0"));
        ds.setUnderlineText(false);
        // Removes any shadow set on the paint, so the span's text draws without one.
        ds.clearShadowLayer();
    }
}
