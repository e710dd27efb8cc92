/*
 * Click handler that advances the page with goNext, reporting a choose step first only in the
 * simple flow.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class NextStepClickListener implements View.OnClickListener {
    private RealNameActivity page;

    NextStepClickListener(RealNameActivity page1) {
        page = page1;
    }

    @Override
    public final void onClick(View view) {
        if (page.isSimpleFlow) {
            page.reportStep("choose");
        }
        page.goNext();
    }
}
