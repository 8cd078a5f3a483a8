/*
 * Builds request objects for the topic server and sends each one over the shared XMPP connection
 * through sendVO, which wraps it in a TopicCmd packet. List-fetch requests carry the topic ids the
 * caller already shows. For most list kinds they also carry the earliest and latest publish time
 * of those ids, looked up in TopicCache, together with a FetchDirection. Other methods fill a
 * single request with user, payment, chat, setting or version data. No method waits for a reply,
 * and sendVO handles send failures itself by attempting a reconnect and returning null.
 */
package com.lanlalin.linefans.network;

import android.content.Context;
import android.os.Message;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.image.VersionUtil;
import com.lanlalin.linefans.model.PaymentRecord;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.ChangePengNickname;
import com.lanlalin.linefans.network.vo.ChangePengPassword;
import com.lanlalin.linefans.network.vo.ConfirmReceiveTips;
import com.lanlalin.linefans.network.vo.DoPayment;
import com.lanlalin.linefans.network.vo.FetchDiscoveryTopic;
import com.lanlalin.linefans.network.vo.FetchIntentTopic;
import com.lanlalin.linefans.network.vo.FetchKeywordTopic;
import com.lanlalin.linefans.network.vo.FetchMsgTipsManually;
import com.lanlalin.linefans.network.vo.FetchMyFavoriteTopic;
import com.lanlalin.linefans.network.vo.FetchMyFavoriteTopicOrder;
import com.lanlalin.linefans.network.vo.FetchMyPublishTopic;
import com.lanlalin.linefans.network.vo.FetchNearlyTopic;
import com.lanlalin.linefans.network.vo.FetchNewlyTopic;
import com.lanlalin.linefans.network.vo.FetchSchoolRecommended;
import com.lanlalin.linefans.network.vo.FetchSchoolTopicList;
import com.lanlalin.linefans.network.vo.FetchSubjectTopicList2;
import com.lanlalin.linefans.network.vo.FetchSystemTopic;
import com.lanlalin.linefans.network.vo.LoginPlugin;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.PostCmdString;
import com.lanlalin.linefans.network.vo.QueryNickname;
import com.lanlalin.linefans.network.vo.QueryPayment;
import com.lanlalin.linefans.network.vo.QueryPengUsrInfo;
import com.lanlalin.linefans.network.vo.QueryTopic;
import com.lanlalin.linefans.network.vo.RecTopicChatConfirm;
import com.lanlalin.linefans.network.vo.SearchSchoolByKeyword;
import com.lanlalin.linefans.network.vo.SendTopicChat;
import com.lanlalin.linefans.network.vo.SendVoiceMessage;
import com.lanlalin.linefans.network.vo.SubmitSetting;
import com.lanlalin.linefans.network.vo.SubmitVersion;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.ui.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Vector;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.util.Base64;

/**
 * Stateless static helper with no fields; every method builds a fresh request object on each call.
 */
public class QueryHelper {





    /**
     * Copies the shown ids into the request and scans their cached publish times for the range.
     * Example: cached times 300, 100 and 200 give minTime 100 and maxTime 300. Ids missing from
     * the cache are still sent but do not affect the range.
     */
    public static void askForIntentList(long[] mCurrentTopicIds,
                                        FetchDirection direction) {
        FetchIntentTopic sendTopic = new FetchIntentTopic();
        if (mCurrentTopicIds != null && mCurrentTopicIds.length != 0) {
            // These start values let the first cached item win both comparisons. If no id is
            // cached, minTime stays Long.MAX_VALUE and maxTime stays 0.
            long mMinSendTopicPublishTime = Long.MAX_VALUE;
            long mMaxSendTopicPublishTime = 0;
            for (long id : mCurrentTopicIds) {
                sendTopic.currrentTopicList.add(id);
                TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
                if (item != null) {
                    if (item.publishTime < mMinSendTopicPublishTime)
                        mMinSendTopicPublishTime = item.publishTime;
                    if (item.publishTime > mMaxSendTopicPublishTime)
                        mMaxSendTopicPublishTime = item.publishTime;
                }

            }
            sendTopic.minTime = mMinSendTopicPublishTime;
            sendTopic.maxTime = mMaxSendTopicPublishTime;
            sendTopic.dir = direction;

        } else {
            // With no ids there is nothing to anchor a range to, so the direction is forced to
            // both and the caller's direction is ignored. minTime and maxTime keep the request
            // object's defaults.
            sendTopic.dir = FetchDirection.both;
        }

        sendVO(sendTopic);
    }

    public static void askForSchoolRecommanded() {
        FetchSchoolRecommended sendvo = new FetchSchoolRecommended();
        sendVO(sendvo);
    }

    public static void searchSchoolByKeyword(String keyword) {
        SearchSchoolByKeyword sendvo = new SearchSchoolByKeyword();
        sendvo.keyword = keyword;
        sendVO(sendvo);
    }

    public static void askForFriendlyList() {
        QueryTopic queryTopic = new QueryTopic();
        // The range string selects which list the server returns; only the nearly variant also
        // sends a city.
        queryTopic.range = "friend";
        sendVO(queryTopic);

    }


    public static void askForNearlyList() {
        QueryTopic queryTopic = new QueryTopic();
        queryTopic.range = "nearly";
        queryTopic.info = AppState.getInstance().getCity();
        sendVO(queryTopic);
    }

    public static void changePengmiPassword(String oldpass, String newPass) {
        sendVO(new ChangePengPassword(oldpass, newPass));
    }

    public static void changeNickname(String newName) {
        // The flag sent depends only on whether ChannelManager reports the Mm channel: false
        // there, true otherwise.
        if (ChannelManager.isMmChannel())
            sendVO(new ChangePengNickname(newName, false));
        else
            sendVO(new ChangePengNickname(newName, true));
    }

    public static void queryPayment(PaymentRecord paymentInfo) {
        sendVO(new QueryPayment(paymentInfo));
    }

    /**
     * 查询用户信息
     */
    public static void queryPengUserInfo(String pengUserId) {
        sendVO(new QueryPengUsrInfo(pengUserId));
    }

    public static void queryRandomName() {
        QueryNickname qn = new QueryNickname();
        // Type 0 is sent with no info. queryUserNickName sends type 1 with the user name instead.
        qn.setType(0);
        sendVO(qn);
    }


    /**
     * The four buy methods differ only in the type code, from 0 for buyVip to 3 for buyBubble,
     * which is paired with the caller's payment id.
     */
    public static void buyVip(int paymenId) {
        DoPayment dp = new DoPayment();
        dp.setType(0);
        dp.setPaymentId(paymenId);
        sendVO(dp);
    }

    public static void buyFace(int paymenId) {
        DoPayment dp = new DoPayment();
        dp.setType(1);
        dp.setPaymentId(paymenId);
        sendVO(dp);
    }

    public static void buyCion(int paymenId) {
        DoPayment dp = new DoPayment();
        dp.setType(2);
        dp.setPaymentId(paymenId);
        sendVO(dp);
    }

    public static void buyBubble(int paymenId) {
        DoPayment dp = new DoPayment();
        dp.setType(3);
        dp.setPaymentId(paymenId);
        sendVO(dp);
    }


    public static void queryUserNickName(String pengUserName) {
        QueryNickname qn = new QueryNickname();
        qn.setType(1);
        qn.setInfo(pengUserName);
        sendVO(qn);
    }

    public static void sendTopicChat(long chanelId, int relativeEvalFloor, String content, int bubbleId) {
        SendTopicChat vo = new SendTopicChat();
        vo.chanelId = chanelId;
        // Channel variant: topicId is fixed at -1 and receiver is left empty, and the javadoc
        // below marks -1 as no topic.
        vo.topicId = -1;
        vo.receiver = "";
        vo.content = content;
        vo.relativeEvalFloor = relativeEvalFloor;
        vo.bubbleId = bubbleId;
        sendVO(vo);
    }

    /**
     * Same as the channel variant above, plus the voice length.
     */
    public static void sendTopicChat(long chanelId,
                                     int relativeEvalFloor, String content, int bubbleId, int voiceleng) {
        SendTopicChat vo = new SendTopicChat();
        vo.topicId = -1;
        vo.chanelId = chanelId;
        vo.receiver = "";
        vo.voiceleng = voiceleng;
        vo.content = content;
        vo.relativeEvalFloor = relativeEvalFloor;
        vo.bubbleId = bubbleId;
        sendVO(vo);
    }

    /**
     * @param topicId           话题id(-1 无效）
     * @param receiverName      话题发起用户
     * @param relativeEvalFloor 相应评论的层
     * @param content           消息字面
     */
    public static void sendTopicChat(long topicId, String receiverName,
                                     int relativeEvalFloor, String content, int bubbleId) {
        SendTopicChat vo = new SendTopicChat();
        vo.topicId = topicId;
        vo.receiver = receiverName;
        vo.content = content;
        vo.relativeEvalFloor = relativeEvalFloor;
        vo.bubbleId = bubbleId;
        sendVO(vo);
    }

    /**
     * Topic variant that also carries a voice length; otherwise identical to the overload above.
     */
    public static void sendTopicChat(long topicId, String receiverName,
                                     int relativeEvalFloor, String content, int bubbleId, int voiceleng) {
        SendTopicChat vo = new SendTopicChat();
        vo.topicId = topicId;
        vo.receiver = receiverName;
        vo.content = content;
        vo.voiceleng = voiceleng;
        vo.relativeEvalFloor = relativeEvalFloor;
        vo.bubbleId = bubbleId;
        sendVO(vo);
    }

    /**
     * Uses the same range scan as askForIntentList, but with the school request's own
     * FetchDirection enum. It returns the request unsent, so the caller decides when to send it.
     */
    public static FetchSchoolTopicList createFetchSchoolTopicList(long[] currentTopicIds, FetchSchoolTopicList.FetchDirection direction) {
        FetchSchoolTopicList fvo = new FetchSchoolTopicList();
        if (currentTopicIds != null && currentTopicIds.length != 0) {
            long mMinTime = Long.MAX_VALUE;
            long mMaxTime = 0;
            for (long id : currentTopicIds) {
                fvo.jointIDs_split_to_list.add(id);
                TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
                if (item != null) {
                    if (item.publishTime < mMinTime)
                        mMinTime = item.publishTime;
                    if (item.publishTime > mMaxTime)
                        mMaxTime = item.publishTime;
                }

            }
            fvo.minTime = mMinTime;
            fvo.maxTime = mMaxTime;
            fvo.dir = direction;

        } else {
            fvo.dir = FetchSchoolTopicList.FetchDirection.both;
        }

        return fvo;
    }

    public static void tellReceiveTips(MsgTips msgTips) {
        ConfirmReceiveTips vo = new ConfirmReceiveTips();
        vo.topicId = msgTips.topicId;
        // The event is mapped by enum constant name. valueOf throws IllegalArgumentException if
        // the MsgTips event has no ConfirmReceiveTips.EventType constant with the same name.
        vo.event = ConfirmReceiveTips.EventType.valueOf(msgTips.event.toString());
        vo.time = msgTips.time;
        sendVO(vo);

    }

    public static void tellReceiveTopicChat(Vector<Long> vector) {

        // Acknowledges received chat ids as decimal strings in their original order; an empty
        // vector sends nothing. Example: ids 7 and 12 become the array "7", "12".
        if (vector.size() > 0) {

            RecTopicChatConfirm rtvo = new RecTopicChatConfirm();
            rtvo.chatIds = new String[vector.size()];
            for (int i = 0; i < vector.size(); i++) {
                long id = vector.get(i);
                rtvo.chatIds[i] = String.valueOf(id);
            }
            QueryHelper.sendVO(rtvo);

        }
    }




    /**
     * Publish and favorite lists page by fromTopicId and carry the shown ids, but no time range or
     * direction.
     */
    public static void askForMyPublishTopicList(long[] mCurrentTopicIds,
                                                long fromTopicId) {
        sendVO(createFetchMyPublishTopic(mCurrentTopicIds, fromTopicId));
    }

    public static void askForMyFavoriteTopicList(long[] mCurrentTopicIds,
                                                 long fromTopicId) {
        sendVO(createFetchMyFavoriteTopic(mCurrentTopicIds, fromTopicId));
    }

    /**
     * Sends the shown ids in order with no time range; the array is iterated directly, so it must
     * not be null.
     */
    public static void askForMyFavoriteTopicOrder(long[] mCurrentTopicIds) {
        FetchMyFavoriteTopicOrder sendTopic = new FetchMyFavoriteTopicOrder();

        for (long id : mCurrentTopicIds) {
            sendTopic.currrentTopicList.add(id);

        }
        sendVO(sendTopic);
    }

    public static void postCmdString(String cString){
        PostCmdString pCmdString=new PostCmdString();
        pCmdString.cmd=cString;
        sendVO(pCmdString);
    }
    public static void loginPlugin(boolean login) {


        // Sends the login flag with the stored push token, the numeric channel converted to a
        // string, and the download channel code.
        sendVO(new LoginPlugin(login,AppState.getInstance().getPushToken(),ChannelManager.getChannel()+"", ChannelManager.getDlChannelCode()));

    }

    /**
     * Returns the packet that was sent, or null when sendVO failed. dbVersion is a fixed constant
     * here rather than being read from the context.
     */
    public static TopicCmd submitVersion(Context context) {
        SubmitVersion sv = new SubmitVersion();
        sv.chanelTag = ChannelManager.getChannel() + "";
        sv.versionName = VersionUtil.getVersionName(context);
        sv.versionCode = VersionUtil.getVersionCode(context);
        sv.dbVersion = 23;
        return sendVO(sv);
    }

    /**
     * 提交各种设置项
     */
    public static void submitSetting(boolean disLike_famous, boolean disLike_newly,
                                     boolean disLike_school, boolean disLike_near) {
        SubmitSetting ss = new SubmitSetting(disLike_famous, disLike_newly,
                disLike_school, disLike_near);
        sendVO(ss);
        // The packed setting value is stored locally right after the send, even when sendVO
        // failed, because its null return is not checked here.
        AppState.getInstance().getUserInfo().setClientSetting(ss.getSettingInt());
    }

    /**
     * Reads the whole file into memory and sends it inline in the request, Base64 encoded,
     * together with the given file name.
     */
    public static void sendVoice(String filePath, String fileName) {
        SendVoiceMessage svm = new SendVoiceMessage();
        byte[] bt = getByteArrayFromFile(filePath);
        svm.fileName = fileName;
        svm.stanza = Base64.encodeBytes(bt, 0, bt.length, 2);
        sendVO(svm);
    }


    /**
     * Thin wrapper that sends the request built by createFetchNearlyTopic.
     */
    public static void askForNearlyList(long[] mCurrentTopicIds, FetchDirection direction) {
        sendVO(createFetchNearlyTopic(mCurrentTopicIds, direction));
    }

    /**
     * Thin wrapper that sends the request built by createFetchNewlyTopic.
     */
    public static void askForNewlyList(long[] mCurrentTopicIds, FetchDirection direction) {
        sendVO(createFetchNewlyTopic(mCurrentTopicIds, direction));
    }



    public static void askForSchoolList(long[] mCurrentTopicIds, FetchSchoolTopicList.FetchDirection direction) {
        sendVO(createFetchSchoolTopicList(mCurrentTopicIds, direction));
    }

    /**
     * Runs the same range scan over a List instead of an array and tags the request with the
     * subject id. A null or empty list forces the subject request's own both direction.
     */
    public static void askForSubjectTopicList(long subjectId,
                                              List<Long> currentTopicList, FetchSubjectTopicList2.FetchDirection direction) {
        FetchSubjectTopicList2 sendTopic = new FetchSubjectTopicList2();
        sendTopic.subjectId = subjectId;
        if (currentTopicList != null && currentTopicList.size() != 0) {
            long mMinTime = Long.MAX_VALUE;
            long mMaxTime = 0;
            for (long id : currentTopicList) {
                sendTopic.jointIDs_split_to_list.add(id);
                TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
                if (item != null) {
                    if (item.publishTime < mMinTime)
                        mMinTime = item.publishTime;
                    if (item.publishTime > mMaxTime)
                        mMaxTime = item.publishTime;
                }
            }
            sendTopic.minTime = mMinTime;
            sendTopic.maxTime = mMaxTime;
            sendTopic.dir = direction;
        } else {
            sendTopic.dir = FetchSubjectTopicList2.FetchDirection.both;
        }
        sendVO(sendTopic);
    }

    public static void askForDiscoveryList(long[] mCurrentTopicIds) {
        sendVO(createFetchDiscoveryTopic(mCurrentTopicIds));
    }



    /**
     * There is no null or empty branch here, so the array must be non-null. An empty array sends
     * minTime Long.MAX_VALUE and maxTime 0 together with the caller's direction.
     */
    public static void askForKeywordTopic(String keyword,
                                          long[] mCurrentTopicIds, FetchDirection direction) {
        FetchKeywordTopic sendTopic = new FetchKeywordTopic();
        sendTopic.keyword = keyword;
        long mMinSendTopicPublishTime = Long.MAX_VALUE;
        long mMaxSendTopicPublishTime = 0;
        for (long id : mCurrentTopicIds) {
            sendTopic.currrentTopicList.add(id);
            TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
            if (item != null) {
                if (item.publishTime < mMinSendTopicPublishTime)
                    mMinSendTopicPublishTime = item.publishTime;
                if (item.publishTime > mMaxSendTopicPublishTime)
                    mMaxSendTopicPublishTime = item.publishTime;
            }
        }
        sendTopic.minTime = mMinSendTopicPublishTime;
        sendTopic.maxTime = mMaxSendTopicPublishTime;
        sendTopic.dir = direction;
        sendVO(sendTopic);
    }

    /**
     * Discovery requests carry only the shown ids, with no time range or direction.
     */
    public static FetchDiscoveryTopic createFetchDiscoveryTopic(long[] mCurrentTopicIds) {
        FetchDiscoveryTopic sendTopic = new FetchDiscoveryTopic();
        for (long id : mCurrentTopicIds) {
            sendTopic.currrentTopicList.add(id);
        }
        return sendTopic;
    }

    /**
     * Returns null when the path does not name an existing, readable regular file. Otherwise it
     * copies the file into memory in 1024-byte chunks.
     */
    public static byte[] getByteArrayFromFile(String path) {
        byte[] array = null;

        File file;

        try {
            file = new File(path);
        } catch (Exception e) {
            return array;
        }

        if (file.exists() && file.isFile() && file.canRead()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                // read returns -1 at end of stream; with this non-empty buffer it never returns 0,
                // so the loop ends only at end of stream or on an exception.
                while ((n = fis.read(b)) > 0) {
                    bos.write(b, 0, n);
                }
                array = bos.toByteArray();
                fis.close();
                bos.flush();
                bos.close();
            } catch (Exception e) {
                // read failures fall through and return whatever was read
            }
        }

        return array;
    }

    /**
     * Wraps the request in a TopicCmd, sends it on the current XMPP connection and returns that
     * packet. Any exception during construction or sending is caught and logged, the UI may be
     * notified, a reconnect is attempted and null is returned. Callers that use the result must
     * therefore check for null.
     */
    public static TopicCmd sendVO(XValue vo) {
        TopicCmd tp;
        try {
            tp = new TopicCmd(vo);
            XmppManager.getInstance().getConnection().sendPacket(tp);

        } catch (Exception e) {
            Logger.errorFormat("网络不给力呀！！！！！");
            // The message with what set to -9001 is posted to MainActivity only while AppState
            // reports the location as expired. The last update time is set to the current time
            // just before posting.
            if (AppState.getInstance().isLocationExpired()) {
                AppState.getInstance().setLastUpdateTime(System.currentTimeMillis());
                Message msg = Message.obtain();
                msg.what = -9001;
                msg.obj = "网络不给力";
                XmppManager.getInstance().getApplication().sendMsgToActivity(MainActivity.class, msg);
            }
            // A failed reconnect is only logged, and the failed request is not resent after
            // reconnecting.
            XMPPConnection con = XmppManager.getInstance().getConnection();
            try {
                con.connect();
            } catch (XMPPException e1) {
                Logger.debugException(e1);
            }
            tp = null;
        }
        return tp;
    }

    /**
     * Builds the newly-list request with the same range scan and empty-input rule as
     * askForIntentList, and returns it unsent.
     */
    public static FetchNewlyTopic createFetchNewlyTopic(long[] mCurrentTopicIds, FetchDirection direction) {
        FetchNewlyTopic sendTopic = new FetchNewlyTopic();
        if (mCurrentTopicIds != null && mCurrentTopicIds.length != 0) {
            long mMinSendTopicPublishTime = Long.MAX_VALUE;
            long mMaxSendTopicPublishTime = 0;
            for (long id : mCurrentTopicIds) {
                sendTopic.currrentTopicList.add(id);
                TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
                if (item != null) {
                    if (item.publishTime < mMinSendTopicPublishTime)
                        mMinSendTopicPublishTime = item.publishTime;
                    if (item.publishTime > mMaxSendTopicPublishTime)
                        mMaxSendTopicPublishTime = item.publishTime;
                }
            }
            sendTopic.minTime = mMinSendTopicPublishTime;
            sendTopic.maxTime = mMaxSendTopicPublishTime;
            sendTopic.dir = direction;
        } else {
            sendTopic.dir = FetchDirection.both;
        }
        return sendTopic;
    }

    /**
     * City is always copied from AppState, so getCity must not return null. Province, latitude and
     * longitude are added only when the city differs from the literal compared below. The id and
     * time-range part matches createFetchNewlyTopic.
     */
    public static FetchNearlyTopic createFetchNearlyTopic(long[] mCurrentTopicIds, FetchDirection direction) {
        FetchNearlyTopic sendTopic = new FetchNearlyTopic();
        sendTopic.city = AppState.getInstance().getCity();

        if (!sendTopic.city.equals("火星")) {


            sendTopic.province = AppState.getInstance().getProvince();


            sendTopic.lat = AppState.getInstance().getLatitude();
            sendTopic.lng = AppState.getInstance().getLongitude();
        }
        if (mCurrentTopicIds != null && mCurrentTopicIds.length != 0) {
            long mMinSendTopicPublishTime = Long.MAX_VALUE;
            long mMaxSendTopicPublishTime = 0;
            for (long id : mCurrentTopicIds) {
                sendTopic.currrentTopicList.add(id);
                TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
                if (item != null) {
                    if (item.publishTime < mMinSendTopicPublishTime)
                        mMinSendTopicPublishTime = item.publishTime;
                    if (item.publishTime > mMaxSendTopicPublishTime)
                        mMaxSendTopicPublishTime = item.publishTime;
                }
            }
            sendTopic.minTime = mMinSendTopicPublishTime;
            sendTopic.maxTime = mMaxSendTopicPublishTime;
            sendTopic.dir = direction;
        } else {
            sendTopic.dir = FetchDirection.both;
        }
        return sendTopic;
    }


    /**
     * Builds the favorite-list request unsent. Like createFetchMyPublishTopic, it iterates the
     * array directly, so null is not accepted.
     */
    public static FetchMyFavoriteTopic createFetchMyFavoriteTopic(
            long[] mCurrentTopicIds, long fromTopicId) {
        FetchMyFavoriteTopic sendTopic = new FetchMyFavoriteTopic();
        sendTopic.fromTopic = fromTopicId;
        for (long id : mCurrentTopicIds) {
            sendTopic.currrentTopicList.add(id);

        }
        return sendTopic;
    }


    public static FetchMyPublishTopic createFetchMyPublishTopic(
            long[] mCurrentTopicIds, long fromTopicId) {
        FetchMyPublishTopic sendTopic = new FetchMyPublishTopic();
        sendTopic.fromTopic = fromTopicId;
        for (long id : mCurrentTopicIds) {
            sendTopic.currrentTopicList.add(id);

        }
        return sendTopic;
    }

    /**
     * Sends the shown ids for the system list with no time range; the array must not be null.
     */
    public static void askForSystemTopicList(long[] mCurrentTopicIds) {
        FetchSystemTopic sendTopic = new FetchSystemTopic();
        for (long id : mCurrentTopicIds) {
            sendTopic.currrentTopicList.add(id);

        }
        sendVO(sendTopic);
    }

    public static void askForMyMsgTipsList(List mCurrentTopicIds) {
        FetchMsgTipsManually sendTopic = new FetchMsgTipsManually();

        // The raw List is appended with addAll, so its elements must match the type that the
        // request's list holds.
        sendTopic.tipsTopicIds_split_to_list.addAll(mCurrentTopicIds);
        sendVO(sendTopic);
    }
	


}
