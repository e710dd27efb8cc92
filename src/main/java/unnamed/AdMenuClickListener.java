/*
 * Opens the ad feedback popup below the activity's divider view. The popup offers one item with id
 * 0, which AdFeedbackMenuListener treats as a request to hide the ad. It also adjusts the popup's
 * styling before showing it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.widget.BounceScrollView;

import java.util.ArrayList;
import java.util.List;

class AdMenuClickListener implements View.OnClickListener {
    final AdImageCallback owner;

    AdMenuClickListener(AdImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        List<PopupMenuItem> menuList = new ArrayList<>();
        PopupMenuItem menu = new PopupMenuItem();
        menu.id = 0;
        menu.title = "屏蔽此条广告";
        // The content description repeats the title so accessibility services read the same text.
        menu.contentDescription = menu.title;
        menuList.add(menu);

        PopupMenuWindow menuDialog = PopupMenuWindow.create(this.owner.parentCallback.activity, menuList, new AdFeedbackMenuListener(this));
        // The lookups below expect this tree in the popup layout: a BounceScrollView holding a
        // LinearLayout, whose first child is a LinearLayout that contains the target view. The
        // casts fail on any other structure.
        BounceScrollView menuScrollView = (BounceScrollView) menuDialog.getContentView().findViewById(2131437828);
        menuScrollView.setBackgroundDrawable(null);
        LinearLayout menuContainer = (LinearLayout) menuScrollView.findViewById(2131428523);
        LinearLayout menuLayout = (LinearLayout) menuContainer.getChildAt(0);
        // The scroll view's background was cleared above, so this background resource on the row
        // is the one that shows.
        menuLayout.setBackgroundResource(2130845688);
        View menuLayout2 = menuLayout.findViewById(2131443380);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuLayout2.getLayoutParams();
        // Centers the inner view inside its row before the popup is shown.
        lp.gravity = Gravity.CENTER;
        menuDialog.showAsDropDown(this.owner.parentCallback.activity.divider, 0, 0);
    }
}
