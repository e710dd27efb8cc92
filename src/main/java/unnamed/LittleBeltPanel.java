/*
 * BlueTipsBar variant for small belts. A belt of type 3 or 4 that arrives last in an added list
 * gets a hidden view at the front of the container. Clicks and displays of types 0, 1 and 2 are
 * reported through VACDReportUtil.a. When data changes while the container is not visible, the
 * last view is revealed and a show task is posted, or the container is set to GONE if no belt is
 * shown.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorraRioHomeTipsManager$ShowTask;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.util.ArrayList;
import java.util.List;

public class LittleBeltPanel extends BlueTipsBar
{

    public LittleBeltPanel(BasePluginActivity activity, List<LittleBlueBelt> list, String key)
    {
        super(activity, list, key);
    }

    protected void onBeltsAdded(ArrayList<LittleBlueBelt> list)
    {
        // The parent sees the full list, including the last belt that may be removed below.
        super.onBeltsAdded(list);
        if (list.size() > 0)
        {
            LittleBlueBelt belt = list.get(list.size() - 1);
            if (belt != null && belt.basic != null)
            {
                boolean match = false;
                if (belt.type == 3)
                {
                    match = true;
                } else
                if (belt.type == 4)
                {
                    match = true;
                }
                // Types 3 and 4 are placed as a hidden view at the front of the container
                if (match)
                {
                    View v = createBeltView(activity, container, null, belt);
                    if (v != null)
                    {
                        v.setVisibility(View.INVISIBLE);
                        container.addView(v, 0);
                        // views and shown get the belt at their end, while the container gets it
                        // at index 0.
                        views.add(v);
                        shown.add(belt);
                    }
                    // The belt leaves the list even when createBeltView returned null.
                    list.remove(list.size() - 1);
                }
            }
        }
    }

    protected void onBeltClicked(LittleBlueBelt belt, boolean user)
    {
        super.onBeltClicked(belt, user);
        if (belt.type == 1 || belt.type == 0 || belt.type == 2)
        {
            if (belt.basic != null)
            {
                // The id becomes a string by appending it to an empty string.
                VACDReportUtil.a((new StringBuilder()).append("").append(belt.basic.id).toString(), "qqwallet", "littleBeltReport", null, null, 0, null);
            }
        }
    }

    protected void onBeltShown(LittleBlueBelt belt, boolean user)
    {
        super.onBeltShown(belt, user);
        if (belt.type == 1 || belt.type == 0 || belt.type == 2)
        {
            if (belt.basic != null)
            {
                VACDReportUtil.a((new StringBuilder()).append("").append(belt.basic.id).toString(), "qqwallet", "littleBeltShowReport", null, null, 0, null);
            }
        }
    }

    protected void onDataChanged()
    {
        super.onDataChanged();
        if (container.getVisibility() != View.VISIBLE)
        {
            if (views.size() > 0)
            {
                View belt = views.get(views.size() - 1);
                belt.setVisibility(View.VISIBLE);
            }
            if (shown.size() > 0)
            {
                onBeltShown(shown.get(shown.size() - 1), true);
                // The show task runs 100 ms later, after the last belt has been reported as shown.
                handler.postDelayed(new DorraRioHomeTipsManager$ShowTask(this), 100L);
            } else
            {
                container.setVisibility(View.GONE);
            }
        }
    }

    protected void updateAfterRemoval(int type)
    {
        // Only type 1 reaches the parent; type 0 and all other values are ignored.
        if (type != 0)
        {
            if (type == 1)
            {
                super.updateAfterRemoval(type);
            }
        }
    }

    public boolean isShowing()
    {
        // Any existing container counts as showing, whatever its visibility; the parent is asked
        // only when the container is null.
        if (container != null)
        {
            return true;
        } else
        {
            return super.isShowing();
        }
    }
}
