/*
 * Static helpers that delegate status bar height and device info lookups to platform utilities,
 * and decide debug logging from the log level or a marker file on external storage.
 */
package com.dorrario.qqproxy;

import android.content.Context;

import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.io.File;

/**
 * 说明：钱包辅助工具 
 */
public class DorraRioProxyUtil
{

    public static int getStatusBarHeight(Context context)
    {
        return ImmersiveUtils.getStatusBarHeight(context);
    }
    /**
     * 是否输出日志
     */
    public static boolean isDebugLogging()
    {
        // The marker file is checked only when the color log level is off.
        if (QLog.isColorLevel() || new File("/sdcard/debug_delan").exists())
            return true;
        return false;
    }
    /**
     * 是否为debug包
     */
    public static boolean isDebugBuild()
    {
    	return false;
    }
    
    // debug包且存在调试标记文件
    public static boolean isDebugFlagSet(){
    	return isDebugBuild() && new File("/sdcard/debug_delan").exists(); 
    }
    
    public static String getDeviceInfo()
    {
        String deviceInfo = null;
        try
        {
            deviceInfo = DeviceInfoUtil.getDeviceInfo();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Stays null when the lookup throws, so callers must handle null.
        return deviceInfo;
    }
}
