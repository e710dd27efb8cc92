/*
 * Span that reacts to clicks on a TextView's text by opening a balance page in the owner's browser
 * or the balance activity, drawn in a red tint without underline.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

class BalanceClickSpan extends ClickableSpan {
    final HbDetailView owner;

    BalanceClickSpan(HbDetailView owner) {
        this.owner=owner;
    }
    @Override
    public void onClick(View view) {

        TextView targetView = (TextView) view;
        String content=targetView.getText().toString();
        // This check must come before the plain "余额" test, since that text also contains "余额".
        // Text holding neither does nothing.
        if(content.contains("余额使用")){
            owner.activity.startQQBrowser("https://pay.example/mqq/remit/balance.shtml?static=1&_wv=1027&_wvNb=D13D4B&_wvNt=FFFFFF");
        }else if(content.contains("余额")){
            Intent intent = new Intent(owner.activity,MyBalanceActivity.class);
            owner.activity.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link colour and underline.
        ds.setColor(Color.rgb(207, 58, 80));
        ds.setUnderlineText(false);
    }
}
