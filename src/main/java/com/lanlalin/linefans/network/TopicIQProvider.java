/*
 * Parses an incoming iq child element into a TopicResult. Only an element named topic that has a
 * non-empty return attribute is parsed, by handing the parser on to TopicResult. Anything else is
 * logged and yields null.
 */
package com.lanlalin.linefans.network;

import android.util.Log;

import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.packet.TopicResult;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicIQProvider implements IQProvider {


    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        TopicResult result = null;
        parser.getEventType();
        String name = parser.getName();
        if (name.equals("topic")) {
            String returnStr = parser.getAttributeValue(null, "return");
            if (StringUtils.isEmpty(returnStr))
                Log.e("MI", "错误数据包无法解释，vo不该为" + returnStr);
            else {
                result = new TopicResult(returnStr);
                result.parse(parser);
            }
        } else {
            Log.e("MI", "错误数据包无法解释，命令空间不该为iq:topic");
        }
        return result;
    }

}
