/*
 * Switches the signed-in account. A worker thread sends the new name and password as a topic
 * command over the shared XMPP connection and waits for the matching reply, producing 0 when the
 * server accepts, -1 when it rejects the credentials and 3 on any failure. onPreExecute shows the
 * activity's progress dialog, and onPostExecute hands the code to showResult, which dismisses the
 * dialog and either shows a toast or wipes local data, saves the new credentials and restarts the
 * app.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.db.MainDbHelper;
import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.model.Account;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.AccoutChangeResult;
import com.lanlalin.linefans.network.vo.AccoutChangeResult.RetType;
import com.lanlalin.linefans.network.vo.ChangeAccount;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

public class ChangeAccountTask extends AsyncTask
{

    private ProgressDialog progressDialog;
    private ActivitySupport activity;
    private String account;
    private String password;

    public ChangeAccountTask(ActivitySupport activity, String account, String password)
    {
        // The dialog belongs to the activity; this task only shows and dismisses it.
        progressDialog = activity.getProgressDialog();
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    private Integer changeAccount()
    {
        Integer result;
        ChangeAccount changeAccount = new ChangeAccount();
        changeAccount.account = account;
        changeAccount.pasw = password;
        TopicCmd cmd = new TopicCmd(changeAccount);
        XMPPConnection connection = XmppManager.getInstance().getConnection();
        try
        {
            // The collector is created before the send so a fast reply is still caught. It accepts
            // only IQs with this command's packet ID.
            PacketCollector collector = connection.createPacketCollector(new AndFilter(new PacketIDFilter(cmd.getPacketID()), new PacketTypeFilter(org.jivesoftware.smack.packet.IQ.class)));
            connection.sendPacket(cmd);
            // On timeout nextResult returns null, the casts pass, and getVo throws a
            // NullPointerException that ends in the catch block with 3.
            IQ iq = (IQ)collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            collector.cancel();
            TopicResult topicResult = (TopicResult)iq;
            AccoutChangeResult result2 = (AccoutChangeResult)topicResult.getVo();
            // AccountCheckError gives -1, and every other return code gives 0.
            result = Integer.valueOf(result2.retCode == RetType.AccountCheckError ? -1 : 0);
        }
        catch(Exception exception)
        {
            Logger.debugException(exception);
            result = Integer.valueOf(3);
        }
        return result;
    }

    /**
     * The arguments are not read; all input comes from the constructor.
     */
    protected Integer runInBackground(String... params)
    {
        return changeAccount();
    }

    protected void showResult(Integer result)
    {
        try
        {
            // Guarded so a dismiss that throws cannot stop the handling below.
            progressDialog.dismiss();
        }
        catch(Exception exception) { }
        Logger.logFormat("i got an result = %d", result);
        Toast toast;
        switch(result.intValue())
        {
            default:
                break;

            case -1: 
                toast = Toast.makeText(activity, "\u5E10\u6237\u540D\u6216\u5BC6\u7801\u9519\u8BEF\uFF01", 0);
                toast.setGravity(48, 0, 150);
                toast.show();
                break;

            case 0: 
                // The old account's local tables are dropped and recreated empty before the new
                // username is saved.
                MainDbHelper.getInstance().dropTables();
                MainDbHelper.getInstance().createTables();
                TopicDao.saveProperty("username", account);
                AppState.getInstance().setPassword(password);
                Account accountConfig = activity.getLoginConfig();
                // Auto login is turned off in the saved config. The connection is closed before
                // prefs are cleared and the app restarts.
                accountConfig.setAutoLogin(false);
                accountConfig.setUsername(account);
                accountConfig.setPassword(password);
                activity.saveLoginConfig(accountConfig);
                XmppManager.getInstance().disconnect();
                AppState.getInstance().clearPrefs();
                // getApplication returns null unless setApplication was called earlier.
                XmppManager.getInstance().getApplication().restartApplication();
                break;

            case 3:
                toast = Toast.makeText(activity, "\u5931\u8D25\uFF0C\u7CFB\u7EDF\u5F02\u5E38", 0);
                toast.setGravity(48, 0, 150);
                toast.show();
                break;
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return runInBackground((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showResult((Integer)obj);
    }

    @Override
    protected void onPreExecute()
    {
        try
        {
            progressDialog.setTitle("\u8BF7\u7A0D\u7B49");
            progressDialog.setMessage("\u6B63\u5728\u8FDE\u63A5...");
            progressDialog.show();
        }
        catch(Exception exception)
        {
            Logger.debugException(exception);
        }
        super.onPreExecute();
    }
}
