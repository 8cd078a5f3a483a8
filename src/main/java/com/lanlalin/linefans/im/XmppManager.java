/*
 * Holds the app's single XMPP connection and prepares it. createConnection registers packet
 * parsers, builds a connection from an Account and attaches the topic packet listener; connect
 * then opens it and disconnect closes it. The tasks reach it through
 * getInstance().getConnection(), so whichever connection createConnection built last is the one
 * they all share. The instance also carries the EimApplication given to setApplication, which
 * callers use to restart the app after dropping the connection.
 */
package com.lanlalin.linefans.im;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.model.Account;
import com.lanlalin.linefans.network.TopicIQProvider;
import com.lanlalin.linefans.network.TopicPacketFilter;
import com.lanlalin.linefans.network.TopicPacketListener;
import com.lanlalin.linefans.ui.base.EimApplication;
import com.lanlalin.linefans.exception.XmppNotInitializedException;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.search.UserSearch;

public class XmppManager
{

    /**
     * Created on the first getInstance call; the private constructor leaves no other way to make
     * one.
     */
    private static XmppManager instance = null;
    /**
     * Replaced on every createConnection call, so only the latest configuration is kept.
     */
    private static ConnectionConfiguration connectionConfig = null;
    /**
     * Null until createConnection runs, and getConnection hands out whatever is here.
     */
    private XMPPConnection connection = null;
    /**
     * The listener and filter are made and registered as a pair, so the listener only receives
     * packets the filter accepts.
     */
    private TopicPacketListener packetListener = null;
    private TopicPacketFilter packetFilter = null;
    private EimApplication application = null;

    static 
    {
        try
        {
            // Loading the class by name runs its static initializer before any connection exists;
            // if it is missing, the trace is printed and the manager still loads.
            Class.forName("org.jivesoftware.smack.ReconnectionManager");
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            classnotfoundexception.printStackTrace();
        }
    }

    private XmppManager()
    {
    }

    public static XmppManager getInstance()
    {
        if(instance == null)
            instance = new XmppManager();
        return instance;
    }

    /**
     * Builds the connection but does not open it, so connect must follow. Each call registers the
     * providers again and replaces the connection field, so later getConnection calls see only the
     * newest connection.
     */
    public XMPPConnection createConnection(Account account)
    {
        // Packet debugging would write login credentials to the log
        Connection.DEBUG_ENABLED = false;
        registerProviders(ProviderManager.getInstance());
        // The port is unboxed from an Integer, so an Account without a port throws a
        // NullPointerException here.
        connectionConfig = new ConnectionConfiguration(account.getHost(), account.getPort().intValue(), account.getServiceName());
        Logger.logFormat("XmppConnection", String.format("host(%s) port(%d)", new Object[] {
            account.getHost(), account.getPort()
        }));
        // TLS is used whenever the server offers it and SASL handles login. Presence is not sent
        // on login, so signing in does not announce the user as available.
        connectionConfig.setSecurityMode(SecurityMode.enabled);
        connectionConfig.setReconnectionAllowed(true);
        connectionConfig.setSASLAuthenticationEnabled(true);
        connectionConfig.setSendPresence(false);
        connection = new XMPPConnection(connectionConfig);
        // Incoming IQs with element topic in namespace iq:topic are parsed by the app's own
        // provider, and the filter then decides which packets reach the listener.
        ProviderManager.getInstance().addIQProvider("topic", "iq:topic", new TopicIQProvider());
        packetListener = new TopicPacketListener();
        packetFilter = new TopicPacketFilter();
        connection.addPacketListener(packetListener, packetFilter);
        return connection;
    }

    public void connect()
        throws XMPPException
    {
        connection.connect();
    }

    public void setApplication(EimApplication app)
    {
        application = app;
    }

    /**
     * Maps each element name and namespace pair to a parser, so matching incoming IQs and
     * extensions become typed objects. The pair is the key: the five chat state elements share one
     * namespace and each needs its own entry, while the many query providers are told apart only
     * by namespace.
     */
    public void registerProviders(ProviderManager providermanager)
    {
        providermanager.addIQProvider("query", "jabber:iq:private", new PrivateDataManager.PrivateDataIQProvider());
        try
        {
            // Registered by class rather than by instance. If the class cannot be loaded, the
            // entry is skipped without notice, and the version query below is handled the same
            // way.
            providermanager.addIQProvider("query", "jabber:iq:time", Class.forName("org.jivesoftware.smackx.packet.Time"));
        }
        catch(ClassNotFoundException classnotfoundexception) { }
        providermanager.addExtensionProvider("html", "http://jabber.org/protocol/xhtml-im", new XHTMLExtensionProvider());
        providermanager.addExtensionProvider("x", "jabber:x:roster", new RosterExchangeProvider());
        providermanager.addExtensionProvider("x", "jabber:x:event", new MessageEventProvider());
        providermanager.addExtensionProvider("active", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        providermanager.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        providermanager.addExtensionProvider("paused", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        providermanager.addExtensionProvider("inactive", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        providermanager.addExtensionProvider("gone", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
        providermanager.addIQProvider("si", "http://jabber.org/protocol/si", new StreamInitiationProvider());
        providermanager.addIQProvider("query", "http://jabber.org/protocol/bytestreams", new BytestreamsProvider());
        providermanager.addIQProvider("query", "http://jabber.org/protocol/disco#items", new DiscoverItemsProvider());
        providermanager.addIQProvider("query", "http://jabber.org/protocol/disco#info", new DiscoverInfoProvider());
        providermanager.addExtensionProvider("x", "jabber:x:conference", new GroupChatInvitation.Provider());
        providermanager.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());
        providermanager.addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MUCUserProvider());
        providermanager.addIQProvider("query", "http://jabber.org/protocol/muc#admin", new MUCAdminProvider());
        providermanager.addIQProvider("query", "http://jabber.org/protocol/muc#owner", new MUCOwnerProvider());
        providermanager.addExtensionProvider("x", "jabber:x:delay", new DelayInformationProvider());
        try
        {
            providermanager.addIQProvider("query", "jabber:iq:version", Class.forName("org.jivesoftware.smackx.packet.Version"));
        }
        catch(ClassNotFoundException classnotfoundexception1) { }
        providermanager.addIQProvider("vCard", "vcard-temp", new VCardProvider());
        // The offline namespace is registered twice, once for IQs and once as a message extension,
        // because the element appears in both kinds of packet.
        providermanager.addIQProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageRequest.Provider());
        providermanager.addExtensionProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageInfo.Provider());
        providermanager.addIQProvider("query", "jabber:iq:last", new LastActivity.Provider());
        providermanager.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());
        providermanager.addIQProvider("sharedgroup", "http://www.jivesoftware.org/protocol/sharedgroup", new SharedGroupsInfo.Provider());
        providermanager.addExtensionProvider("addresses", "http://jabber.org/protocol/address", new MultipleAddressesProvider());
    }

    /**
     * When the field is null, the exception is thrown and caught at once, which only prints a
     * stack trace. The caller still receives null and must check for it.
     */
    public XMPPConnection getConnection()
    {
        try
        {
            if(connection == null)
                throw new XmppNotInitializedException();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return connection;
    }

    public void disconnect()
    {
        // Does nothing before createConnection. The field keeps the closed connection afterwards.
        if(connection != null)
            connection.disconnect();
    }

    public EimApplication getApplication()
    {
        return application;
    }
}
