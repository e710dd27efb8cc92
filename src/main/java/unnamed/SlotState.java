/*
 * Saved state of one belt slot: belt id, visibility and order. Each slot is written as
 * id,flag,order with flag 1 or 0, and a list as those entries each followed by a semicolon. parse
 * reads that form back and drops entries it cannot read.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SlotState
{

    // Parses "beltId,visible,order"; malformed input leaves beltId at -1
    public SlotState(String text)
    {
        boolean invalid = true;
        if (!TextUtils.isEmpty(text) && text.contains(","))
        {
            String args[] = text.split(",");
            // Exactly three parts are needed, so "1,1" and "1,1,2,3" are rejected.
            if (args != null && args.length == 3)
            {
                try
                {
                    beltId = Integer.valueOf(args[0]).intValue();
                    // Any flag other than 0 means visible: "12,1,3" gives beltId 12, visible true
                    // and order 3, while "12,0,3" gives visible false.
                    if (Integer.valueOf(args[1]).intValue() == 0)
                    {
                        invalid = false;
                    }
                    visible = invalid;
                    order = Integer.valueOf(args[2]).intValue();
                    invalid = false;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    invalid = true;
                }
            }
        }
        if (invalid)
        {
            beltId = -1;
            visible = false;
            order = 0;
        }
    }

    public SlotState(int beltId, boolean show, int position)
    {
        this.beltId = beltId;
        visible = show;
        order = position;
    }

    public static List<SlotState> parse(String text)
    {
        ArrayList<SlotState> list = new ArrayList<SlotState>();
        // A ';' is required, so a single entry without one parses to an empty list; serialize
        // always writes one, so "12,1,3;" reads back.
        if (!TextUtils.isEmpty(text) && text.contains(";"))
        {
            String args[] = text.split(";");
            if (args != null && args.length > 0)
            {
                try
                {
                    for (int i = 0; i < args.length; i++)
                    {
                        SlotState state = new SlotState(args[i]);
                        // Entries whose id is -1 are dropped, including a well-formed "-1,1,0".
                        if (state != null && state.beltId != -1)
                        {
                            list.add(state);
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public static String serialize(List<SlotState> list)
    {
        if (list != null && list.size() > 0)
        {
            StringBuilder sb = new StringBuilder(list.size() * 16);
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i) != null)
                {
                    sb.append(list.get(i).toString()).append(';');
                }
            }

            return sb.toString();
        } else
        {
            // A null or empty list gives the empty string.
            return "";
        }
    }

    public String toString()
    {
        StringBuilder b = new StringBuilder(16);
        b.append(beltId).append(',').append(visible ? 1 : 0).append(',').append(order);
        return b.toString();
    }

    public int beltId;
    public int order;
    public boolean visible;
}
