/*
 * Packet filter that accepts every packet after logging its XML.
 */
package com.lanlalin.linefans.network;

import android.util.Log;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public class TopicPacketFilter implements PacketFilter {


    @Override
    public boolean accept(Packet packet) {

        Log.i("mi", "Activity----accept" + packet.toXML());
        return true;
    }
}
