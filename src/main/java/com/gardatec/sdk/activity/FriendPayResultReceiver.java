/*
 * Handles results on the given handler and acts on three codes. Code 1 ends the payment through
 * DisplayUtil. Code 0 sends a friend-pay request for the chosen friends. Code 2 opens
 * SuperFriendPayActivity for the first chosen friend. Other codes are ignored. For codes 0 and 2,
 * a null bundle returns at once, and exceptions while reading the bundle are printed and
 * swallowed.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.R;
import com.gardatec.enter.ApiInterface;
import com.gardatec.sdk.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class FriendPayResultReceiver extends ResultReceiver {

    final BusinessPayActivity activity;

    FriendPayResultReceiver(final BusinessPayActivity a, Handler handler){
        super(handler);
        activity=a;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData){

        super.onReceiveResult(resultCode, resultData);

        // Code 1 prepares a bundle with -11012 and a JSON err_msg, then calls DisplayUtil.finish
        // with the activity's payResult.
        if(resultCode==1){
            Bundle resultBundle = activity.buildResultBundle(-11012);
            JSONObject jsonobject = new JSONObject();
            try{
                // JSONObject.put throws only for a null name or a non-finite number, so this
                // string cannot reach the catch.
                jsonobject.put("err_msg", activity.getString(R.string.da));
            }
            catch(Exception e){
            }
            resultBundle.putString("retmsg", jsonobject.toString());

            DisplayUtil.finish(activity.context, activity.payResult);
        }
        else if(resultCode==0){
            // The friend list, feedback and callback receiver go to sendFriendPayRequest with the
            // activity's token, uin and friend-pay info. A missing list sends nothing.
            if(resultData==null)
                return;
            try{
                ArrayList<String> file_token_ids = resultData.getStringArrayList("choose_friend_uins");
                String feedback = resultData.getString("choose_friend_feedback");
                ResultReceiver resultReceiver = (ResultReceiver)resultData.getParcelable("callback");
                if(file_token_ids!=null){
                    ApiInterface apiInterface = new ApiInterface();
                    apiInterface.sendFriendPayRequest(activity.context, activity.tokenId, activity.uin, activity.friendPayInfo, activity.friendPayMessage, file_token_ids, feedback, resultReceiver);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        else if(resultCode==2){
            if(resultData==null)
                return;
            try{
                List<String> file_token_ids = resultData.getStringArrayList("choose_friend_uins");
                // Code 2 needs at least one friend. Only the first becomes payer_uin, passed along
                // with payGate as text, the process flag and the callback receiver.
                if(file_token_ids==null || file_token_ids.size()==0)
                    return;
                ResultReceiver resultReceiver = (ResultReceiver)resultData.getParcelable("callback");
                Intent intent = new Intent(activity.getApplicationContext(), SuperFriendPayActivity.class);
                intent.putExtra("pay_gate", activity.payGate.toString());
                intent.putExtra("process_flag", activity.getProcessFlag());
                intent.putExtra("payer_uin", (String)file_token_ids.get(0));
                intent.putExtra("choose_friend_callback", resultReceiver);
                activity.startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
