/*
 * Handles the back button on the HF pay screen. It saves activity.saveNumber to APDataInterface,
 * reports sdk.hfinfo.back or sdk.hf.back depending on isHfInfo, then finishes with a left-to-right
 * slide.
 */
package com.pay.ui.channel;

import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class HfBackClickListener  implements View.OnClickListener{
    private APHFPayActivity activity;
      
    HfBackClickListener(APHFPayActivity activity){
    	this.activity = activity;
    }
      public final void onClick(View v){
    	APDataInterface.singleton().setSaveNumber(activity.saveNumber);
    	if(activity.isHfInfo){
    		APDataReportManager.getInstance().insertData("sdk.hfinfo.back",activity.saveType);
    	}else{
    		APDataReportManager.getInstance().insertData("sdk.hf.back",activity.saveType);//返回键
    	}
        activity.finish();
        // This runs right after finish so that the exit uses these animations.
        activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_left"), APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_right"));
      }
}
