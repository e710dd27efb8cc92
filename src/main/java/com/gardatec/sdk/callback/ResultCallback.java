package com.gardatec.sdk.callback;

/**
 * These codes are separate from the age groups 1 to 3 used inside RealNameChecker.
 */
public interface ResultCallback {

    /**
     * 0 拒绝提示已确认
     * 1 用户取消
     * 2 已同意隐私协议
     * 3 无需弹窗
     */
    void onResult(int result);
}
