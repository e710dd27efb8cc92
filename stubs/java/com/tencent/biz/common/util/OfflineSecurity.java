// Stand-in for the host's offline package check com.tencent.biz.common.util.OfflineSecurity:
// whether an offline web package folder is there and whole.
package com.tencent.biz.common.util;

import java.io.File;

public class OfflineSecurity {
    /** True when the package folder exists and holds files. */
    public static boolean a(String folder, String bid) {
        String[] files = new File(folder).list();
        return files != null && files.length > 0;
    }
}
