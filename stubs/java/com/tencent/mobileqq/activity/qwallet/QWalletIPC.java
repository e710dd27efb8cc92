// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.QWalletIPC: the host side of the
// plug-in's IPC requests (type: 1 a face, 5 a nickname, 6 a group's member nicknames, 8 the
// account's own nickname, 11 a statistics report). Built with (type, receiver, request) it answers
// through the receiver; built with (type, in, out) it keeps a report, answers a request that
// carries its "callback" receiver, or reads in (a request, or an answer the plug-in got) into out.
// This host holds no face files or nicknames: an answer names its type and uin and gives none.
package com.tencent.mobileqq.activity.qwallet;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class QWalletIPC {
    /** The statistics reports (type 11) the host has taken, oldest first. */
    public static final List<Bundle> REPORTS = new ArrayList<Bundle>();

    public QWalletIPC(Integer type, ResultReceiver receiver, Bundle request) {
        receiver.send(0, answer(type, request));
    }

    public QWalletIPC(Integer type, Bundle in, Bundle out) {
        if (type == 11) {
            synchronized (REPORTS) {
                REPORTS.add(new Bundle(in));
            }
            return;
        }
        Object callback = in.get("callback");
        if (callback instanceof ResultReceiver) {
            ((ResultReceiver) callback).send(0, answer(type, in));
            return;
        }
        out.putAll(in);
        out.putAll(answer(type, in));
    }

    /** The host's answer to a request: its type and uin, and the member nicknames it knows (none). */
    private static Bundle answer(int type, Bundle request) {
        Bundle b = new Bundle();
        b.putInt("IPCType", type);
        if (request.containsKey("uin")) {
            b.putString("uin", request.getString("uin"));
        }
        if (type == 6 && request.containsKey("memUins")) {
            b.putString("memNicks", new JSONArray().toString());
        }
        return b;
    }
}
