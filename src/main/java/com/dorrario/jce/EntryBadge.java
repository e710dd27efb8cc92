package com.dorrario.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct: the badge details of an entry (ChannelInfo, HeadInfo and ItemInfo carry one). The
 * callers only pass it through, so it carries no fields of its own here.
 */
public final class EntryBadge extends JceStruct {
    public void writeTo(JceOutputStream os) {
    }

    public void readFrom(JceInputStream is) {
    }
}
