/*
 * Touch listener shared by the addBankcard and addCreditCard rows. It picks the row by view id and
 * passes that row's text, icon and tips views to the activity's handleTouchEffect. It also passes
 * a flag saying whether the tips view is shown.
 */
package com.dorrario.activity;

import com.dorrario.R;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$4 implements View.OnTouchListener {
    final QvipPayAccountActivity this$0;

    QvipPayAccountActivity$4(QvipPayAccountActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG0bKw8y1RNG31Nr3STTYtrpnicBsZLhkfcVB4YAF1TDI1PCPFgGPOaDek9CUA2W9D");
        // The icon is looked up inside the touched view, so each row needs its own child with this
        // id; if none is found, img is null.
        ImageView img = (ImageView) v.findViewById(R.id.vg1);
        boolean isTips;
        switch (v.getId()) {
            case R.id.ue /*2131303652*/:
                // 0 is View.VISIBLE, so the flag is true only while the tips view is shown.
                isTips = this.this$0.addBankcardTips.getVisibility() == 0;
                this.this$0.handleTouchEffect(v, event, this.this$0.addBankcardText, img, this.this$0.addBankcardTips, isTips);
                break;
            case R.id.uf /*2131303653*/:
                isTips = this.this$0.addCreditCardTips.getVisibility() == 0;
                this.this$0.handleTouchEffect(v, event, this.this$0.addCreditCardText, img, this.this$0.addCreditCardTips, isTips);
                break;
        }
        // Returning false leaves the event unconsumed, so the row's own click handling still runs.
        return false;
    }
}
