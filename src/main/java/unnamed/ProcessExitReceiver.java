/*
 * Ends the current process on a "com.tencent.process.exit" broadcast that carries a valid verify
 * code and that either names this process or names none. The code is a double MD5 over the action,
 * the current date, hour and minute, and the process list. The code for the current or the
 * previous minute is accepted.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.dorrario.BaseActivity;
import com.tencent.qphone.base.util.MD5;

import java.util.ArrayList;

public class ProcessExitReceiver extends BroadcastReceiver
{
  public ProcessExitReceiver(Context appContext)
  {
    this.appContext = appContext;
  }
  
  final Context appContext;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent != null){
    	if("com.tencent.process.exit".equals(intent.getAction())){
    		ArrayList<String> procList = intent.getExtras().getStringArrayList("procNameList");
    		// Both checks must pass: the verify code must match and the process list must be empty
    		// or contain this process.
    		if(isVerifyValid(intent.getExtras().getString("verify"), procList) && isProcessListed(procList)){
    			android.os.Process.killProcess(android.os.Process.myPid());
    			appContext.unregisterReceiver(this);
    			BaseActivity.mIsFirstCreate= true;
    		}
    	}
    }
  }
  
  private String buildVerifyCode(ArrayList arrayList,boolean usepreviousMinute){
      Time time = new Time();
      time.set(usepreviousMinute ? System.currentTimeMillis() - 60 * 1000L : System.currentTimeMillis());
      StringBuilder sb = new StringBuilder();
      sb.append("com.tencent.process.exit");
      // Time.month starts at 0, hence the +1. Values are appended without padding or separators,
      // so month 3 and day 5 give "35". The sender must build exactly the same string.
      sb.append(time.year).append(time.month+1).append(time.monthDay);
      sb.append(time.hour);
      sb.append(time.minute);
      // The list's toString form is hashed, so order and spacing matter and a missing list hashes
      // as "null".
      sb.append(arrayList == null?"null":arrayList.toString());
      // The hash is MD5 of the MD5 hex followed by the plain string.
      return MD5.toMD5(MD5.toMD5(sb.toString()) + sb.toString());
  }
  
  private boolean isVerifyValid(String revVerifyCode, ArrayList arrayList){
      if( (revVerifyCode==null) || (revVerifyCode.length() == 0)){
          return false;
      }else if( (revVerifyCode.equals( buildVerifyCode(arrayList, false)) ) 
              || (revVerifyCode.equals(buildVerifyCode(arrayList, true)))){
          return true;
      }
      return false;      
  }
  
  private boolean isProcessListed(ArrayList arrayList){
      // A missing or empty list matches every process.
      if((arrayList == null)||(arrayList.size() == 0)){
          return true;
      }else{
        String procName = getProcessName(appContext);
        for(int i=0; i< arrayList.size();i++){
            if(procName.equals(arrayList.get(i))){
                return true;
            }          
        }
      }      
      return false;      
  }
  
  /**
   * Returns the name of the current process, or null if it is not found.
   */
  String getProcessName(Context ctx)
  {
      // Finds this process by comparing its pid against the list of running app processes.
      int pid = android.os.Process.myPid();
      ActivityManager am = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
      for(ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses())
      {
          if(procInfo.pid == pid)
          {
              return procInfo.processName;
          }
      }
      return null;
  }
}
