// Stand-in for the host's com.tencent.mobileqq.redtouch.RedTouch: the host's red badge set on a
// view (gravity, then build, then the red type to show); hide takes it off again.
package com.tencent.mobileqq.redtouch;

import android.content.Context;
import android.view.View;

import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate;

public class RedTouch {
    private final View target;
    private int gravity;
    private BusinessInfoCheckUpdate.RedTypeInfo redTypeInfo;

    public RedTouch(Context context, View target) {
        this.target = target;
    }

    public RedTouch addGravity(int g) {
        gravity |= g;
        return this;
    }

    public RedTouch build() {
        return this;
    }

    public void setRedTypeInfo(BusinessInfoCheckUpdate.RedTypeInfo info) {
        redTypeInfo = info;
    }

    public boolean isShown() {
        return redTypeInfo != null;
    }

    public void hide() {
        redTypeInfo = null;
    }
}
