/*
 * Merges newly fetched receiver records into the red-packet detail list on a background thread,
 * then looks up avatars and nicknames for the affected accounts and sends each result to the
 * activity as a numbered UI message. run() first appends the parsed records to data.items and
 * sends message 13. It then prepares a Looper on this thread, creates a Handler on it and starts
 * remote or local lookups that report back through onResult. The loop runs until some path quits
 * it: every list item from startIndex on has finished, a nickname batch has arrived, or nicknames
 * were applied synchronously. data.items and its item objects are shared with the activity through
 * those messages.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.gardatec.android.qqplugin.util.NickFetcher;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 信息拉取线程
 */
final class QQInfoUpdateThread extends Thread implements ResultCallback
{
    private HbDetailActivity hostActivity;
    private DialogFactory data;
    private HbDetailActivity activity;
    private JSONArray receiverArray;

    public QQInfoUpdateThread(HbDetailActivity hostActivity, DialogFactory data, HbDetailActivity activity, JSONArray receiverArray)
    {
        this.hostActivity = hostActivity;
        this.data = data;
        this.activity = activity;
        this.receiverArray = receiverArray;
    }

    @Override
    public final void run()
    {
        Object[] logArgs;
        logArgs = new Object[1];
        logArgs[0] = "开始QQ信息更新线程！";
        JSONArray receivers = receiverArray;
        logArgs = new Object[1];
        logArgs[0] = "addItemsToList";
        // items is the same list object as data.items, so adding to it grows the list that
        // containsUin and indexOfUin scan.
        List items = data.items;
        HbDetailInfo info = data.info;
        ArrayList uins = new ArrayList();
        boolean showLucky;
        // Lucky display needs both the flag and at least one existing item, because the count
        // check below reads item 0.
        if (info.isShowLucky && items.size() > 0)
        {
            showLucky = true;
        } else
        {
            showLucky = false;
        }
        int expectedCount;
        int index;
        // Only the first page (startIndex 0) queues the sender, the user's own item and the lucky
        // item; later pages queue only their new receivers.
        if (data.startIndex == 0)
        {
            if (!info.hasSenderInfo())
            {
                uins.add(data.sender.uin);
            }

            if (data.hasOwnItem)
            {
                activity.sendUiMessage(5, data.ownItem.position);
                uins.add(data.ownItem.uin);
            }

            if (showLucky && !data.luckyItem.needRefresh)
            {
                uins.add(data.luckyItem.uin);
            }
        }

        for (index = 0; index < receivers.length(); index++)
        {
            try
            {
                JSONObject jo = receivers.getJSONObject(index);
                // A receiver already in the list is not added again; if it is the lucky winner,
                // its name and its "like" value (stored in position) update the lucky item
                // instead.
                if (containsUin(jo.getString("recv_uin")))
                {
                    if (data.info.isShowLucky && jo.optString("recv_uin").equals(data.info.lucky_uin))
                    {
                        data.luckyItem.fetchedNick = jo.optString("recv_name");
                        data.luckyItem.position = jo.optInt("like", 0);
                        activity.sendUiMessage(12, data.luckyItem);
                    }
                } else
                {
                    HbDetailItem item = data.parseItem(jo, activity.reportKey);
                    if (item.needRefresh)
                    {
                        activity.sendUiMessage(5, item.position);
                    }
                    items.add(item);
                    uins.add(item.uin);
                    // The loop stops once the list holds recv_num items, or recv_num + 1 when
                    // lucky display is on and item 0 has no fetched nick; e.g. recv_num 5 with
                    // such an item at index 0 stops at 6 items.
                    expectedCount = info.recv_num;
                    if (showLucky && Utils.isEmpty(((HbDetailItem) data.items.get(0)).fetchedNick))
                    {
                        expectedCount++;
                    }

                    if (items.size() == expectedCount)
                    {
                        break;
                    }
                }
            } catch (Exception e)
            {
                Object[] errorArgs = new Object[1];
                errorArgs[0] = "更新第" + index + "条数据出错";
            }
        }

        logArgs = new Object[1];
        logArgs[0] = "finishUpdate";
        activity.sendUiMessage(13, null);
        // prepare() gives this thread a message loop so that the Handler created below binds to
        // it; Looper.loop() at the end blocks until some path calls quit().
        Looper.prepare();
        Object[] updateArgs = new Object[1];
        updateArgs[0] = "updateQQInfo";
        boolean useLocal = info.useLocalInfo();
        boolean fetchNicksByGetter = false;
        // With a non-empty selfUin, nickType 1 or 3 selects the asynchronous nick getter and 2 or
        // 4 selects the blocking fetch in applyNicks; any other value queries each item.
        if (!Utils.isEmpty(hostActivity.selfUin))
        {
            boolean typeMatches;
            if (hostActivity.nickType == 1 || hostActivity.nickType == 3)
            {
                typeMatches = true;
            } else
            {
                typeMatches = false;
            }

            fetchNicksByGetter = typeMatches;
        }

        boolean fetchNicksDirectly;
        if (!Utils.isEmpty(hostActivity.selfUin) && (hostActivity.nickType == 2 || hostActivity.nickType == 4))
        {
            fetchNicksDirectly = true;
        } else
        {
            fetchNicksDirectly = false;
        }

        String sessionId = activity.getSessionId();
        Handler handler = new Handler();
        // Unless local info is used, one avatar-request broadcast carrying every queued uin is
        // sent first, then nicknames are fetched in one of three ways.
        if (!useLocal)
        {
            Object[] broadcastArgs = new Object[1];
            broadcastArgs[0] = "请求头像的广播发送了！" + uins.toString();
            Intent intent = new Intent("com.tencent.tim.qqhead.getheadreq");
            intent.putExtra("faceType", 1);
            intent.putExtra("uinList", uins);
            activity.sendBroadcast(intent);
            if (fetchNicksByGetter)
            {
                (new HbDetailActivity.QQNicksNameGetter(handler, this, info.channel, sessionId)).requestNicks(uins);
            } else if (fetchNicksDirectly)
            {
                // The nicks are applied synchronously, so the loop is quit before loop() starts,
                // and loop() then returns at once.
                applyNicks(uins);
                Looper.myLooper().quit();
            } else
            {
                queryAll(uins, handler, false);
            }
        } else
        {
            queryAll(uins, handler, true);
        }
        // Blocks until one of the paths above quits this thread's Looper.
        Looper.loop();
    }

    /**
     * Scans data.items and compares trimmed uins, so extra whitespace on either side still counts
     * as a match.
     */
    private boolean containsUin(String uin)
    {
        List items = data.items;
        boolean found = false;

        for (int index = 0; index < items.size(); index++)
        {
            HbDetailItem item = (HbDetailItem) items.get(index);
            if (uin.trim().equals(item.uin.trim()))
            {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Fetches nicknames for uins in one blocking call chosen by nickType and returns whether a
     * type matched. The loop reads uins with the index of nicks, so nicks must not be longer than
     * uins.
     */
    private boolean applyNicks(ArrayList uins)
    {
        boolean handled = false;
        List nicks = null;
        if (!Utils.isEmpty(hostActivity.selfUin))
        {
            if (hostActivity.nickType == 1 || hostActivity.nickType == 3)
            {
                nicks = NickFetcher.fetchNicks(activity, uins, activity.reportKey, activity.selfUin);
                handled = true;
            } else if (hostActivity.nickType == 2 || hostActivity.nickType == 4)
            {
                nicks = NickFetcher.fetchMemberNicks(activity, uins, activity.reportKey, activity.selfUin);
                handled = true;
            }
        }

        if (nicks != null)
        {
            List updates = new ArrayList();
            for (int index = 0; index < nicks.size(); index++)
            {
                String uin = (String) uins.get(index);
                String nick = (String) nicks.get(index);
                if (nick != null)
                {
                    // The sender's nick is filled only once, while fetchedNick is still null;
                    // message 16 then asks the activity to refresh the sender.
                    if (data.info.isSender(uin) && data.sender.fetchedNick == null)
                    {
                        data.sender.fetchedNick = nick;
                        data.sender.nick = nick;
                        activity.sendUiMessage(16, null);
                    }

                    // The list update still runs for the sender's uin, so a sender who is also a
                    // receiver gets both updates.
                    int position = indexOfUin(uin);
                    if (position >= 0)
                    {
                        updates.add(new HbItemUpdate(position, nick, null));
                    }
                }
            }

            // All list changes go to the activity together in one message 14.
            if (updates.size() > 0)
            {
                activity.sendUiMessage(14, updates);
            }
        }

        return handled;
    }

    /**
     * Returns the first index in data.items whose uin is exactly equal (no trimming, unlike
     * containsUin), or -1 when there is none.
     */
    private int indexOfUin(String uin)
    {
        boolean found = false;
        int index;
        for (index = 0; index < data.items.size(); index++)
        {
            if (((HbDetailItem) data.items.get(index)).uin.equals(uin))
            {
                found = true;
                break;
            }
        }

        if (!found)
        {
            index = -1;
        }

        return index;
    }

    /**
     * Starts one query per item from startIndex on, plus one for the sender when queued.
     * finishedCount starts at -1 in that case, so the sender's callback only brings it back to 0
     * and just list items count toward data.items.size() - startIndex; e.g. startIndex 10, 15
     * items, sender queued: 6 callbacks reach 5 = 15 - 10.
     */
    private void queryAll(ArrayList uins, Handler handler, boolean useLocal)
    {
        finishedCount = 0;
        if (uins.contains(data.sender.uin))
        {
            // 发送者的结果不计入列表项的完成数
            finishedCount = -1;
            queryInfo(handler, data.sender, useLocal);
        }

        Object[] logArgs = new Object[1];
        logArgs[0] = "listSize:" + data.items.size();

        for (int index = data.startIndex; index < data.items.size(); index++)
        {
            queryInfo(handler, (HbDetailItem) data.items.get(index), useLocal);
        }

        // With nothing to query (no sender, startIndex equal to the list size) no callback ever
        // comes, so the loop is quit here.
        if (finishedCount == data.items.size() - data.startIndex)
        {
            Looper.myLooper().quit();
        }

    }

    /**
     * Each getter is given this thread's handler and this object as its callback, so its result
     * comes back through onResult.
     */
    private void queryInfo(Handler handler, HbDetailItem item, boolean useLocal)
    {
        HbDetailActivity.QQInfoGetterNew getterNew = new HbDetailActivity.QQInfoGetterNew(handler, this, data.info, hostActivity.selfUin, item);
        if (useLocal)
        {
            getterNew.queryLocal();
        } else
        {
            getterNew.queryRemote();
        }
    }

    private int finishedCount;

    /**
     * Takes three kinds of result: an HbDetailItem from a per-item query, a JSONArray of member
     * nicks from the nick getter, or anything else, which only counts as a finished query.
     * synchronized keeps finishedCount and the item updates consistent when callbacks overlap.
     */
    @Override
    public final synchronized void onResult(Object obj)
    {
        Object[] logArgs = new Object[1];
        logArgs[0] = "getResult";
        boolean isSender = false;
        if (obj instanceof HbDetailItem)
        {
            HbDetailItem item = (HbDetailItem) obj;
            Bitmap face = null;
            if (!Utils.isEmpty(item.faceUrl))
            {
                face = QQFaceFileUtil.getFaceBitmap(item.faceUrl, 120);
            }

            boolean nickValid = isNickValid(item.fetchedNick, item);
            if (nickValid)
            {
                item.nick = item.fetchedNick;
            }

            // An item is treated as the sender only when its uin is the sender's and its wish
            // equals the packet's wishing text, which tells the sender record apart from a list
            // entry with the same uin.
            if (data.info.isSender(item.uin) && data.info.wishing.equals(item.wish))
            {
                isSender = true;
            }

            logArgs = new Object[1];
            logArgs[0] = "发送者?" + isSender;
            // When neither a face nor a new nick came back, nothing is sent, but the query still
            // counts as finished.
            if (face != null || nickValid)
            {
                if (isSender)
                {
                    logArgs = new Object[1];
                    logArgs[0] = "更新发送者信息";
                    data.senderAvatar = face;
                    activity.sendUiMessage(16, null);
                } else
                {
                    String nick;
                    if (nickValid)
                    {
                        nick = item.nick;
                    } else
                    {
                        nick = null;
                    }

                    // The position comes from indexOf on the shared list; nick stays null when the
                    // fetched nick was rejected, so only the face changes.
                    HbItemUpdate update = new HbItemUpdate(data.items.indexOf(item), nick, face);
                    activity.sendUiMessage(18, update);
                }
            }

            checkAllDone();
        } else if (obj instanceof JSONArray)
        {
            logArgs = new Object[1];
            logArgs[0] = "nick--昵称更新回调后";
            JSONArray nickArray = (JSONArray) obj;
            if (nickArray != null && nickArray.length() > 0)
            {
                ArrayList updates = new ArrayList();

                for (int index = 0; index < nickArray.length(); index++)
                {
                    try
                    {
                        JSONObject member = nickArray.getJSONObject(index);
                        String memberUin = member.getString("memUin");
                        if (!Utils.isEmpty(memberUin) && data.info.isSender(memberUin) && data.sender.fetchedNick == null)
                        {
                            logArgs = new Object[1];
                            logArgs[0] = "更新发送者信息";
                            String memberNick = member.getString("memNick");
                            data.sender.fetchedNick = memberNick;
                            // fetchedNick is set even when the nick is rejected, so later results
                            // no longer overwrite the sender.
                            if (isNickValid(memberNick, data.sender))
                            {
                                data.sender.nick = memberNick;
                                activity.sendUiMessage(16, null);
                            }
                        } else
                        {
                            collectNick(memberUin, member, updates);
                        }
                    } catch (Exception e)
                    {
                        logArgs = new Object[1];
                        logArgs[0] = "解析昵称list获取回调出错";
                    }
                }

                if (updates.size() > 0)
                {
                    activity.sendUiMessage(14, updates);
                }
            }

            // A nickname batch ends the loop at once, without waiting for finishedCount.
            Looper.myLooper().quit();
        } else
        {
            checkAllDone();
        }

    }

    /**
     * Accepts a nick only if it is non-empty and differs from both the uin and the current nick;
     * e.g. a nick equal to the uin string is rejected as carrying no real name.
     */
    private static boolean isNickValid(String nick, HbDetailItem item)
    {
        boolean valid = false;
        Object[] logArgs = new Object[1];

        logArgs[0] = "nickname返回出错!";
        if (!Utils.isEmpty(nick) && !nick.equals(item.uin) && !nick.equals(item.nick))
        {
            valid = true;
        }

        return valid;
    }

    /**
     * Updates only the first item with this uin; a member without "memNick" throws, and the
     * caller's catch skips that member.
     */
    private void collectNick(String uin, JSONObject jo, List nicks) throws JSONException
    {
        for (int index = 0; index < data.items.size(); index++)
        {
            HbDetailItem item = (HbDetailItem) data.items.get(index);
            if (item.uin.equals(uin))
            {
                String nick = jo.getString("memNick");
                if (isNickValid(nick, item))
                {
                    item.nick = nick;
                    nicks.add(new HbItemUpdate(index, nick, null));
                }
                break;
            }
        }

    }

    /**
     * Looper.myLooper() is the calling thread's looper, so this must run on the thread that runs
     * the loop in run().
     */
    private void checkAllDone()
    {
        finishedCount++;

        Object[] logArgs = new Object[1];
        logArgs[0] = "完成拉取了吗？" + finishedCount;
        if (finishedCount == data.items.size() - data.startIndex)
        {
            logArgs = new Object[1];
            logArgs[0] = "完成拉取，退出looper";
            Looper.myLooper().quit();
        }

    }

    @Override
    protected final void finalize() throws Throwable
    {
        Object[] logArgs = new Object[1];

        logArgs[0] = "信息拉取线程被回收!";
        super.finalize();
    }
}
