/*
 * Reloads region data from the file at RegionPicker.configPath and replaces the activity's
 * regionConfig with the result.
 */
package com.gardatec.sdk.activity;

import java.io.File;

import unnamed.RegionConfigLoader;
import unnamed.RegionPicker;

final class LoadLocalFileRunnable implements Runnable {
    final BindBankActivity activity;

    LoadLocalFileRunnable(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        File configFile = new File(RegionPicker.configPath);
        // What a missing or empty file produces is decided by RegionConfigLoader.
        activity.regionConfig = RegionConfigLoader.loadConfig(configFile);
    }
}
