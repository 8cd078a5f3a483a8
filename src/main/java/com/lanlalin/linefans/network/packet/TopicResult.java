/*
 * Receives a topic reply whose payload type is known only by name. The constructor turns that name
 * into an instance of a class in VO_PACKAGE by reflection. parse then either hands the parser to
 * that instance's fromXML or, when no instance could be made, reads ahead to the closing topic tag
 * so the payload is skipped. The constructor therefore decides what parse does, and getVo returns
 * null when the lookup failed.
 */
package com.lanlalin.linefans.network.packet;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.XValue;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicResult extends IQ {

    /**
     * Prefix joined with voName to form the fully qualified class to load, so every VO class that
     * can arrive in a reply has to live in this package.
     */
    public static final String VO_PACKAGE = "com.lanlalin.linefans.network.vo";
    private String voName;
    private XValue vo;
    /**
     *  Creates a new TopicResult
     */
    public TopicResult(String voName) {
        Logger.logFormat("try to create topicResult : %s", voName);
        this.voName = voName;
        // try instantiate the vo
        String fullClassName = String.format("%s.%s", VO_PACKAGE, this.voName);

        // Each failure below is only logged and leaves vo null, so parse() skips the payload
        // instead of throwing. E.g. voName "Foo" looks up com.lanlalin.linefans.network.vo.Foo.
        try {
            Class voClass = Class.forName(fullClassName);
            if (voClass != null) {
                // getConstructor finds only a public no-argument constructor, so classes such as
                // ChangePengNickname or ChangePengPassword, which declare only argument-taking
                // constructors, end in NoSuchMethodException and leave vo null.
                vo = (XValue) voClass.getConstructor().newInstance();
            }
        }
        catch (ClassNotFoundException e) {
            Logger.errorFormat("客户端尚未支持协议：%s", this.voName);
        }
        catch (NoSuchMethodException e) {
            Logger.errorFormat("协议：%s 初始化失败，检查是否有无参构造方法", this.voName);
        }
        catch (InstantiationException e) {
            Logger.errorFormat("协议：%s 构造初始化失败", this.voName);
        }
        catch (IllegalAccessException e) {
            Logger.debugException(e);
        }
        catch (IllegalArgumentException e) {
            Logger.debugException(e);
        }
        catch (InvocationTargetException e) {
            Logger.debugException(e);
        }
    }

    /**
     *  当解析到无法识别的协议未知，跳过该vo的数据解析
     */
    public void discardErrorVoFromParser(XmlPullParser parser) throws IOException, XmlPullParserException {
        Logger.logFormat("discardErrorVoFromParser");
        boolean done = false;
        // Pulls events until an END_TAG named topic, logging each one's name and numeric type at
        // error level; end tags of nested elements do not stop the loop, and the parser is left on
        // the closing topic tag.
        while (done == false) {
            int parseEventType = parser.next();

            String tag = parser.getName();
            Logger.errorFormat("%s - %d",tag,parseEventType);

            switch (parseEventType) {
                case XmlPullParser.END_TAG:
                    if (tag.equals(PacketDefine.TOPIC_TAG)) {
                        done = true;
                    }
                    break;
            }
        }
    }

    @Override
    public String getChildElementXML() {
        // Contributes no child XML of its own.
        return null;
    }

    public XValue getVo() {
        return vo;
    }

    public String getVoName() {
        return voName;
    }

    /**
     * Reads the payload from the parser's current position, through the vo when one was built and
     * otherwise by skipping it.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        // see if it is found vo
        if (vo != null) {
            vo.fromXML(parser);
        }
        // ignore unrecognized protocol
        else {
            discardErrorVoFromParser(parser);
        }
    }
}
