/*
 * Action-sheet callback for the QR pay menu that always dismisses the sheet first and then acts on
 * the tapped item's tag.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.sdk.util.Constants;

import java.util.LinkedHashMap;

import unnamed.ItemClickCallback;

final class MenuItemClickListener implements ItemClickCallback {

    private final QrcodePayActivity activity;

    private final LinkedHashMap payMap;

    MenuItemClickListener(QrcodePayActivity activity, LinkedHashMap payMap) {
        this.activity = activity;
        this.payMap = payMap;
    }

    @Override
    public void OnClick(View view, int Tag) {
        activity.actionSheet.dismiss();
        switch (Tag) {
            // Tag 0 reports an event and opens Constants.bargainUrl as a web page.
            case 0: {
                activity.reportEvent("barg");
                StringBuffer bargain = new StringBuffer(
                        Constants.bargainUrl);
                activity.openWebUrl(bargain.toString());
            }
            break;
            // With exactly two entries in payMap, tag 1 behaves like tag 2; with any other count
            // it opens WearPaySettingActivity.
            case 1: {
                // 菜单只有两项时直接确认停止，否则进入设置界面
                if (payMap.size() == 2) {
                    activity.confirmStop();
                } else {
                    Intent payIntent = new Intent(activity.context,
                            WearPaySettingActivity.class);
                    activity.startActivity(payIntent);
                }
            }
            break;
            case 2: {
                activity.confirmStop();
            }
            break;
            // An unknown tag does nothing beyond dismissing the sheet.
            default:
                break;
        }
    }
}
