/*
 * Broadcast receiver that updates the selected item on the pay-success page. It acts only for
 * businessId 1 and viewId 1. If the JSON extra has status 1, it clears the item's shown flag and
 * rewrites its labels and colours according to the module's content type.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mobileqq.R;

import org.json.JSONObject;

final class ViewUpdateReceiver extends BroadcastReceiver
{
    private PaySuccessActivity owner;

    ViewUpdateReceiver(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    public final void onReceive(Context ctx, Intent intent)
    {
        // Missing extras default to 0, which fails the check below, so other broadcasts on this
        // action are ignored.
        int businessId = intent.getIntExtra("businessId", 0);
        int viewId = intent.getIntExtra("viewId", 0);
        if(businessId == 1 && viewId == 1 && owner.selectedItem != null)
        {
            // A missing or malformed extstr makes the JSONObject constructor throw, and the catch
            // below leaves the page unchanged.
            String extStr = intent.getStringExtra("extstr");
            try
            {
                JSONObject jsonObject = new JSONObject(extStr);
                // optInt yields 0 for an absent key, so a missing status means no update.
                int totalNum = jsonObject.optInt("totalnum");
                int status = jsonObject.optInt("status");
                if(status == 1 && owner.selectedItem.pageModule != null && owner.selectedItem.view != null)
                {
                    owner.selectedItem.shown = false;
                    // Content types 1, 2, 3, 5 and 6 change the view; any other type only has
                    // shown cleared.
                    switch(owner.selectedItem.pageModule.iContentType)
                    {
                        case 1: // '\001'
                            // Each lookup searches inside the selected item's view, so these IDs
                            // must belong to that item's layout.
                            TextView finishText = (TextView)owner.selectedItem.view.findViewById(R.id.statu);
                            TextView animatedFinishText = (TextView)owner.selectedItem.view.findViewById(R.id.statu_animation);
                            TextView pointText = (TextView)owner.selectedItem.view.findViewById(R.id.all_point);
                            String finishText1 = "\u5DF2\u5151\u6362";
                            finishText.setText(finishText1);
                            animatedFinishText.setText(finishText1);
                            finishText.setTextColor(Color.parseColor("#bbbbbb"));
                            animatedFinishText.setTextColor(Color.parseColor("#bbbbbb"));
                            // Integer division drops the remainder: totalnum 1250 displays as 12,
                            // and 99 displays as 0.
                            pointText.setText((new StringBuilder()).append("").append(totalNum / 100).toString());
                            break;

                        case 2: // '\002'
                            // Type 2 relabels the item's get button with a fixed string and greys
                            // its text.
                            Button button = (Button)owner.selectedItem.view.findViewById(R.id.get);
                            button.setText("\u5DF2\u9886\u53D6");
                            button.setTextColor(Color.parseColor("#bbbbbb"));
                            break;

                        case 3: // '\003'
                        case 6: // '\006'
                            TextView textV = (TextView)owner.selectedItem.view.findViewById(R.id.content);
                            textV.setText("\u5DF2\u9886\u53D6");
                            // Types 3 and 6 share one label but get different translucent colours;
                            // alpha 76 out of 255 is about 30% opacity.
                            if(owner.selectedItem.pageModule.iContentType == 3)
                                textV.setTextColor(Color.argb(76, 251, 211, 156));
                            else
                            if(owner.selectedItem.pageModule.iContentType == 6)
                                textV.setTextColor(Color.argb(76, 119, 119, 119));
                            break;

                        case 5: // '\005'
                            // Type 5 relabels the level-up button with a fixed string and greys it
                            // like the other types.
                            Button levelupBtn = (Button)owner.selectedItem.view.findViewById(R.id.btn_level_up);
                            levelupBtn.setText("\u5DF2\u5347\u7EA7");
                            levelupBtn.setTextColor(Color.parseColor("#bbbbbb"));
                            break;

                        default:
                            break;
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
