/*
 * On a Timer thread, connects TestActivity's XMPP connection and sends one SubmitVersion command
 * with a fixed channel tag, version name, version code and database version. If connect throws,
 * nothing is sent.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.vo.SubmitVersion;

import java.util.TimerTask;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

/**
 * 提交版本信息
 */
class VersionSubmitTask extends TimerTask {

   final TestActivity activity;

   VersionSubmitTask(TestActivity activity) {
        super();
         this.activity = activity;
      }

      @Override
      public void run() {
         try {
            activity.xmppConnection.connect();

            SubmitVersion cmd = new SubmitVersion();
            cmd.chanelTag = "lanlalin";
            cmd.versionName = "1.0";
            cmd.versionCode = 1;
            cmd.dbVersion = 17;

            TopicCmd packet = new TopicCmd(cmd);
            new AndFilter(new PacketIDFilter(packet.getPacketID()), new PacketTypeFilter(IQ.class));
            activity.xmppConnection.sendPacket(packet);

         } catch (XMPPException e) {
            // Only XMPPException is caught; its stack trace is printed and the task ends without
            // retrying.
            e.printStackTrace();
         }
      }
   }
