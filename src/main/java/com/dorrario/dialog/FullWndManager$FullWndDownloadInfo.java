/*
 * Holds one persisted full-screen download record; state 999 marks a record that was never set.
 */
package com.dorrario.dialog;

/**
 * 全屏弹窗下载信息类
 *
 */
public class FullWndManager$FullWndDownloadInfo {
    public long state;
    public String url;
    public long startTime;
    public long version;
    final FullWndManager owner;

    public FullWndManager$FullWndDownloadInfo(FullWndManager fullWndManager) {
       owner = fullWndManager;
        state = 999;
    }
}
