// Stand-in for the host's offline web package callback com.tencent.biz.common.offline.AsyncBack:
// progress and the end of a package update.
package com.tencent.biz.common.offline;

public interface AsyncBack {
    void loaded(String result, int code);

    void progress(int percent);
}
