// Stand-in for the host's wallet resource preloader com.tencent.mobileqq.activity.qwallet.preload.PreloadManager:
// the files the host fetched ahead for the wallet, kept in the wallet's "preload" folder under their
// URL's file name. Nothing is preloaded here unless a file was put there.
package com.tencent.mobileqq.activity.qwallet.preload;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;

import java.io.File;

import mqq.app.AppRuntime;

public class PreloadManager {
    public PreloadManager(AppRuntime runtime) {
    }

    /** The preloaded file of url, or null when the host holds none. */
    public String a(String url) {
        String name = QWalletTools.getFileName(url);
        if (name == null || BaseApplicationImpl.getContext() == null) {
            return null;
        }
        File f = new File(QWalletTools.getWalletDir(BaseApplicationImpl.getContext()) + "preload", name);
        return f.exists() ? f.getAbsolutePath() : null;
    }
}
