/*
 * Passes requests to an IPC class that it looks up by name and builds by reflection. startGet
 * reads "IPCType" and calls getByIPC, which builds that class from the type, this receiver and the
 * bundle; dispatchBundle builds it again with an input bundle and a new output bundle. A
 * reflection failure reports null to the callback. ipcType remains 0 unless startGet runs first.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.reflect.Constructor;

public class IpcResultReceiver extends ResultReceiver
{
    protected Bundle  resultBundle;
    protected int     ipcType;
    protected ResultCallback callback;
    

    public IpcResultReceiver(Handler handler, ResultCallback callback)
    {
        super(handler);
        this.callback = callback;
    }

    /**
     * @description 读取IPC类型后开始获取
     */
    public void startGet(Bundle bundle)
    {
        this.ipcType = bundle.getInt("IPCType");
        getByIPC(bundle);
    }

    /**
     * @description 通过进程间通讯获取
     */
    public void getByIPC(Bundle bundle)
    {
        try
        {
            Class<?> clazz = Class.forName(IpcBridge.IPC_CLASS_NAME);
            // getConstructor needs an exact match, so the target constructor must declare Integer,
            // not int; newInstance boxes ipcType to fit it.
            Class<?>[] cls = { Integer.class, ResultReceiver.class, Bundle.class };
            Constructor<?> constructor = clazz.getConstructor(cls);
            constructor.newInstance(ipcType, this, bundle);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if(callback != null){
            	callback.onResult(null);
            }
        }
    }

    protected final void dispatchBundle(Bundle resultBundle)
    {
        try
        {
            // A new output bundle for each dispatch; the reflected constructor fills it, and the
            // previous result is dropped.
            this.resultBundle = new Bundle();
            Class<?> clazz = Class.forName(IpcBridge.IPC_CLASS_NAME);
            Class<?>[] cls = { Integer.class, Bundle.class, Bundle.class };
            Constructor<?> constructor = clazz.getConstructor(cls);
            constructor.newInstance(this.ipcType, resultBundle, this.resultBundle);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if(callback != null){
            	callback.onResult(null);
            }
        }
    }
  }
