// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface: the
// screen the host's video recording state machine (RMVideoStateMgr) reports to.
package com.tencent.mobileqq.activity.richmedia.state;

public interface RMViewSTInterface {
    void previewSizeAdjustUI(int width, int height);

    void errorOcured(int type, String errorMessage, boolean needFinishSelf);
}
