/*
 * Checks that TopicIQProvider turns a topic IQ reply into a TopicResult holding the value object
 * named by its return attribute. The first test goes through Smack's PacketParserUtils after
 * XmppManager has created a connection; the second calls the provider directly. parserAtIq gives
 * an MXParser with namespaces on, positioned on the first start tag.
 */
package com.lanlalin.linefans.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.model.Account;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengmiVersion;

import java.io.StringReader;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TopicIQProviderTest {

	private static XmlPullParser parserAtIq(String xml) throws Exception {
		XmlPullParser parser = new MXParser();
		// Namespace processing must be on, because Smack finds an IQ provider by element name
		// together with namespace, here iq:topic.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new StringReader(xml));
		// The empty loop only advances past the start-document event to the first element.
		while (parser.next() != XmlPullParser.START_TAG) {
		}
		return parser;
	}

	@Test
	public void replyIsParsedIntoItsVoAsSmackHandsItOver() throws Exception {
		// The app registers its provider when it creates the connection (not opened here).
		Account account = new Account();
		account.setXmppHost("127.0.0.1");
		account.setXmppPort(15222);
		account.setXmppServiceName("localhost");
		XmppManager.getInstance().createConnection(account);
		XmlPullParser parser = parserAtIq("<iq type='result' id='v1'><topic xmlns='iq:topic' return='PengmiVersion'>"
				+ "<versionOp>1</versionOp><url>http://127.0.0.1:15280/files/app.apk</url>"
				+ "<newVersionCode>24</newVersionCode><newVersionName>2.4</newVersionName></topic></iq><next/>");
		// The null second argument means no connection is passed. The packet id checked below
		// comes from the iq element's id attribute.
		IQ iq = PacketParserUtils.parseIQ(parser, null);
		assertTrue(iq instanceof TopicResult);
		PengmiVersion version = (PengmiVersion) ((TopicResult) iq).getVo();
		// A versionOp of 1 must map to Version_Optional_Update, and newVersionCode must come back
		// as the int 24.
		assertEquals(PengmiVersion.Version_Optional_Update, version.getVersionOp());
		assertEquals("http://127.0.0.1:15280/files/app.apk", version.getUrl());
		assertEquals(24, version.getNewVersionCode());
		assertEquals("2.4", version.getNewVersionName());
		assertEquals("v1", iq.getPacketID());
	}

	@Test
	public void unknownVoIsSkippedToItsEndTagAndMissingReturnGivesNothing() throws Exception {
		// For an unknown return name, the nested elements are skipped and the vo stays null. The
		// parser must be left on </topic>, not on <next/>, so a caller continuing from there reads
		// the following element.
		XmlPullParser parser = parserAtIq("<topic xmlns='iq:topic' return='NoSuchVo'><a><b>1</b></a></topic><next/>");
		TopicResult result = (TopicResult) new TopicIQProvider().parseIQ(parser);
		assertNull(result.getVo());
		assertEquals(XmlPullParser.END_TAG, parser.getEventType());
		assertEquals("topic", parser.getName());

		// Without a return attribute, the provider returns null rather than an empty TopicResult.
		assertNull(new TopicIQProvider().parseIQ(parserAtIq("<topic xmlns='iq:topic'></topic>")));
	}
}
