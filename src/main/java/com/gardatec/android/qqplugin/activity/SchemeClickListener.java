/*
 * Acts on BalanceActivity's guideLink when tapped. Ordinary links go to the owner's openUrl. A
 * "tenpaysdk" link whose last path segment starts with "bindCardVerify" opens BindBankActivity
 * with IsShiMing set; other tenpaysdk links do nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class SchemeClickListener implements View.OnClickListener {
    private BalanceActivity owner = null;

    SchemeClickListener(final BalanceActivity balanceActivity) {
        this.owner = balanceActivity;
    }

    @Override
    public final void onClick(final View view) {
        // A null or empty link does nothing.
        if (this.owner.guideLink != null && !TextUtils.isEmpty(this.owner.guideLink)) {
            if (this.owner.guideLink.startsWith("tenpaysdk")) {
                String params = this.owner.guideLink.substring(this.owner.guideLink.lastIndexOf('/') + 1);
                if (params != null && params.startsWith("bindCardVerify")) {
                    Intent intent = new Intent(this.owner, BindBankActivity.class);
                    intent.putExtra("IsShiMing", true);
                    // The bare name always sets IsIdVerifyValid. With parameters it is set only by
                    // the query check below; a suffix with no "?" sets neither flag.
                    if (params.equals("bindCardVerify")) {
                        intent.putExtra("IsIdVerifyValid", true);
                    } else {
                        // 解析 "?" 后的 showIDCardVerify=1 参数
                        int index = params.indexOf(63);
                        if (index != -1) {
                            // In the example, the text after "?" is "showIDCardVerify=1&a=2", its
                            // first pair is "showIDCardVerify=1", and the split gives the name and
                            // value checked next.
                            String[] param = params.substring(index + 1).split("&")[0].split("=");
                            // Only the first pair (up to "&") is read: an exact "showIDCardVerify=1"
                            // sets the flag.
                            if (param != null && param.length == 2 && "showIDCardVerify".equals(param[0]) && "1".equals(param[1])) {
                                intent.putExtra("IsIdVerifyValid", true);
                            }
                        }
                    }
                    this.owner.startActivity(intent);
                }
            } else {
                this.owner.openUrl(this.owner.guideLink);
            }
        }
    }
}
