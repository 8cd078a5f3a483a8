/*
 * Routes parsed TopicResult packets into the app: each value object goes first to AppState, then
 * to TopicCache, then to the application. Combined packets are unpacked item by item. TopicList
 * values are never dispatched on their own.
 */
package com.lanlalin.linefans.network;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengCombined;
import com.lanlalin.linefans.network.vo.TopicList;
import com.lanlalin.linefans.network.vo.XValue;

import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class TopicPacketListener implements PacketListener {


    /**
     * Dispatches items in order and stops at the first TopicList, so any items after it are not
     * dispatched either.
     */
    public static void dispatchCombined(PengCombined pengCombined) {
        for (XValue vo : (List<XValue>) pengCombined.getVoList()) {
            if (vo.getClass().equals(TopicList.class))
                break;
            else
                dispatchPackage(vo);
        }
    }

    /**
     * 将消息分发
     *
     * @param vo
     */
    public static void dispatchPackage(XValue vo) {
        // A single try covers all three handlers, so an exception in AppState or TopicCache skips
        // the later handlers for this value. The exception is only logged.
        try {
            //先由appState处理
            AppState.getInstance().handleServerValue(vo);
            //再由 TopicCache 处理
            TopicCache.getInstance().handleValue(vo);

            XmppManager.getInstance().getApplication().dispatchPackage(vo);

        } catch (Exception e) {
            Logger.debugException(e);
        }

    }


    @Override
    public void processPacket(Packet packet) {
        // Packets of any other type are ignored.
        if (packet instanceof TopicResult) {
            TopicResult topicResult = (TopicResult) packet;


            XValue vo = topicResult.getVo();

            if (vo == null) {
                Logger.errorFormat("无效的vo不作处理 ： %s", topicResult.getVoName());

            } else {

                if (PengCombined.class.equals(vo.getClass())) {
                    PengCombined pc = (PengCombined) vo;
                    dispatchCombined(pc);

                } else if (!vo.getClass().equals(TopicList.class)) {
                    dispatchPackage(vo);
                }
            }
        }
    }

}
