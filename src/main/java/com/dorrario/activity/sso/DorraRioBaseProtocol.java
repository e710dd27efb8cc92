/*
 * Sends requests to a servlet and hands the answers to the app interface's observers, keeping the
 * last JSON answer as a file so it can be shown again. Subclasses supply the command name, service
 * id, parameter map, cache path and the conversions between answers and JSON. A request goes out
 * through sendWithInfo, which builds the attributes, starts the servlet and stamps
 * lastRequestTime. handleResponse reads that stamp to report the round-trip cost, decodes the
 * answer and notifies observers. loadFromCache and saveCache read and write the same file, named
 * by getUrl, under the app's files directory.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import android.text.TextUtils;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.PropertyUtils;
import cooperation.qwallet.plugin.QWalletHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.NewIntent;
import mqq.app.Packet;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseTask;
import unnamed.ArgsHolder;
import unnamed.RequestTask;

/**基于sso请求的基类
 *发出sso请求需要继承该类，实现模板方法
 */
public abstract class DorraRioBaseProtocol
{
  public static final int DEFAULT_TIMEOUT = 10000;
  public static final String logTag = DorraRioBaseProtocol.class.getSimpleName();
  /**
   * Set by sendWithInfo just after the servlet is started and read by handleResponse to compute
   * the cost it reports; one request at a time is assumed, since a second send overwrites the
   * stamp.
   */
  protected long lastRequestTime;
  /**
   * Source of the account, the application (files directory and servlet start) and the observers
   * that receive every result.
   */
  protected DorraRioAppInterface appInterface;
  
  public DorraRioBaseProtocol(DorraRioAppInterface appInterface)
  {
    this.appInterface = appInterface;
  }

  /** 获取该请求的cmd**/
  public abstract String getCommandName();

  /** 获取该请求的Id，随请求传给QWalletServlet**/
  public abstract int getServiceId();
  
  /** 是否启用**/
  public abstract boolean isSessionRequired();
  
  /**
   * 构造请求参数
   */
  public abstract HashMap buildParams(LBSInfo lbsInfo,Object... params);
  
  /** 请求成功后是否进行后处理**/
  public abstract boolean isRetryable();
  
  /** 结果对象转json对象,用于缓存**/
  public abstract JSONObject responseToJson(Object result) throws JSONException;
  
  /**
   * Taken as a path relative to the files directory; it may contain subdirectories, which
   * writeCache creates.
   */
  public abstract String getUrl();
  /**
   * Returning null makes loadFromCache report no cached result.
   */
  public abstract Object jsonToResponse(JSONObject cacheJson) throws JSONException;
  /** sso回包处理，返回结果对象**/
  public abstract Object decodeResponse(FromServiceMsg response);
  /** 把请求包体打包到Packet**/
  public abstract void encodeRequest(ToServiceMsg msg, Packet packet);
  public abstract int getCommandId();

  /** 通知界面时使用的id**/
  public abstract int getTypeId();

  /**
   * Static form of the private sendWithInfo, so code outside the class can send through any
   * protocol instance.
   */
  public static void sendWithInfo(DorraRioBaseProtocol protocol,LBSInfo lbsInfo,Object[] params) {
      protocol.sendWithInfo(lbsInfo,params);
  }
  public static void saveCache(DorraRioBaseProtocol protocol,JSONObject json){
      protocol.writeCache(json);
  }

  public void handleResponse(FromServiceMsg msg){
    boolean isSuccess=msg.isSuccess();
    if (QLog.isColorLevel())
    {
      QLog.i(logTag, 2, "receive is " + isSuccess+",cmd:"+getCommandName());
    }
  
    // Example: a send stamped at 1000 and an answer handled at 1450 reports a cost of 450 ms.
    long cost=System.currentTimeMillis()-this.lastRequestTime;
    reportCost(isSuccess, getCommandId(), cost);
  
    Object ret=null;
    try
    {
      // On IllegalArgumentException ret stays null and the flow goes on; any other exception from
      // decodeResponse leaves this method before observers are told.
      ret = decodeResponse(msg);
    }
    catch (IllegalArgumentException e)
    {
      if (QLog.isColorLevel())
      {
        QLog.i(logTag, 2, "handleResponse failed,may resp header error");
      }
      e.printStackTrace();
    }
    
    //如果定义后处理,就把结果交给后处理任务
    if (isRetryable() && isSuccess){
      // Only successful answers of protocols that return true from isRetryable reach ResponseTask,
      // which gets the decoded result, possibly null.
      ThreadManager.post(new ResponseTask(this, ret), 10, null, true);
    }
    // Observers hear every handled answer, failures included, with isCache false so they can tell
    // live data from loadFromCache's.
    notifyUi(isSuccess, false, ret);
  }
  /**
   * The screens' form of a request: the caller (its observer or id) and cache key only name who
   * asks; a request that is not forced shows the cached answer first. The answer reaches the
   * app interface's observers.
   */
  public void sendRequest(Object caller, boolean isForceUpdate, String cacheKey, Object... params){
      // A forced update passes writeCache false and a normal one true; only params travel on to
      // the background task.
      requestInBackground(!isForceUpdate, params);
  }
  public void requestInBackground(boolean writeCache,Object... params){
      ArgsHolder argsHolder=new ArgsHolder(this, params);
      ThreadManager.post(new RequestTask(this,writeCache,argsHolder, params), 10, null, true);
  }

  private void sendWithInfo(LBSInfo lbsInfo,Object... params) {
      sendRequest(getCommandName(), buildParams(lbsInfo, params));
      // The stamp is taken after the servlet is started, so the reported cost leaves out the time
      // spent building and dispatching the request.
      lastRequestTime = System.currentTimeMillis();
  }
  /**从本地缓存加载结果并通知界面**/
  public boolean loadFromCache(){
    boolean isSuccess=false;
    String cacheJsonStr=readCache();
    if (QLog.isColorLevel())
    {
      QLog.i(logTag, 2, "local cache content:" + cacheJsonStr);
    }
    
    // A missing file, a read error or an empty file all come back empty or null and end here with
    // false.
    if (!TextUtils.isEmpty(cacheJsonStr))
    {
      try
      {
        JSONObject cacheJson = new JSONObject(cacheJsonStr);
        Object ret = jsonToResponse(cacheJson);
        // A null conversion counts as no cache, so observers are not notified and false is
        // returned.
        if (ret != null)
        {
          notifyUi(true, true, ret);
          isSuccess = true;
        }
      }
      catch (Exception e)
      {
        // Malformed JSON or a conversion failure is swallowed, and the method returns false.
        e.printStackTrace();
      }
    }
    return isSuccess;
  }

  private void notifyUi(boolean isSuccess, boolean isCache, Object result)
  {
    if (QLog.isColorLevel())
    {
      QLog.i(logTag, 2, "notify ui update,cmd:" + getCommandName());
    }
    // isCache tells observers whether the result came from disk (true) or from a live answer
    // (false).
    this.appInterface.notifyObservers(getTypeId(), isSuccess, isCache, result);
  }

  private File getCacheDir()
  {
    return this.appInterface.getApplication().getFilesDir();
  }

  /** 读取本地缓存**/
  private String readCache()
  {
    String content=null;
    
    try
    {
      File file = new File(getCacheDir(), getUrl());
      if (file.exists())
      {
        FileInputStream fis = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
          byte[] buff = new byte[4096];

          int hasRead = 0;
          while (true)
          {
            // Reads in 4096-byte chunks until read returns -1; each chunk's actual length is
            // copied, so a short final read adds no stale bytes.
            hasRead = fis.read(buff, 0, 4096);
            if (hasRead == -1)
            {
              break;
            }
            bos.write(buff, 0, hasRead);
          }
          // Decoded as UTF-8, matching the encoding writeCache uses.
          content=new String(bos.toByteArray(), "utf-8");
        }
        finally
        {
          try
          {
            if (fis != null)
              fis.close();
            if (bos != null)
              bos.close();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return content;
  }

  /** 写入磁盘缓存**/
  private void writeCache(JSONObject json){
    File file = new File(getCacheDir(), getUrl());
    
    try
    {
      if (file.exists())
      {
          // The old file is removed first, so the cache always holds only the latest JSON.
          file.delete();
      }
      File dir= file.getParentFile();
      if (dir!=null&&!dir.exists()){
          // Needed when getUrl contains directories; without them the FileOutputStream would fail
          // and the failure would be swallowed below.
          dir.mkdirs();
      }
            
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try
      {
        fileOutputStream.write(json.toString().getBytes("utf-8"));
        fileOutputStream.flush();
      }
      finally
      {
        fileOutputStream.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** 设置sso请求包体，发起请求**/
  private void sendRequest(String cmd, HashMap params)
  {
    if (QLog.isColorLevel())
    {
      QLog.i(logTag, 2, "send request, cmd=" + cmd+",params="+params);
    }
    
    try{
      // Without an app interface or a command name nothing is sent and no error is raised.
      if (this.appInterface != null && !TextUtils.isEmpty(cmd))
      {
        ToServiceMsg msg = new ToServiceMsg("mobileqq.service", this.appInterface.getAccount(), cmd);
        if (params != null)
        {
          msg.setAttributes(params);
        }
        NewIntent intent = new NewIntent(this.appInterface.getApplication(), DorraRioServlet.class);
        intent.putExtra(ToServiceMsg.class.getName(), msg);
        // The servlet receives the message under the ToServiceMsg class name key and the
        // subclass's service id under "id".
        intent.putExtra("id", getServiceId());
        this.appInterface.startServlet(intent);

      }
    }catch (Exception e){
      if (QLog.isColorLevel()) {
        QLog.i(logTag, 2, "sendRequest failed");
      }
      e.printStackTrace();
    }
  }
  /** 上报请求耗时信息**/
  private void reportCost(boolean isSuccess, int reportType, long cost)
  {
    // Reported status is 0 for success and -1 for failure; a command id of 5 gives reserve1 "5".
    int status = isSuccess ? 0 : -1;
    String reserve1 = "" + reportType;
    String reserve2 = PropertyUtils.getProperty(this.appInterface.getApplication());
    ArrayList reserves = new ArrayList(2);
    reserves.add(reserve1);
    reserves.add(reserve2);

    QWalletHelper.report(this.appInterface, this.appInterface.getAccount(), "wallet-req", "sso-req", cost, status, reserves);
    if (QLog.isColorLevel())
    {
      QLog.i(logTag, 2, "cmd:" + getCommandName() + ",request cost time:" + cost);
    }
  }
  
  
}
