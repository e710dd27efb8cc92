/*
 * Tag carrying the position and image type that BeltIconCallback reads back.
 */
package unnamed;

class BeltViewTag
{

    public int position;
    public int type;
    final BlueTipsBar panel;

    BeltViewTag(BlueTipsBar panel)
    {
        this.panel = panel;
    }
}
