/*
 * Asks the server to reset the current account and, on success, wipes local state and restarts the
 * app. doReborn sends a topic command wrapping a RebornPengmi request over the shared connection.
 * It waits for the IQ reply with the same packet ID and turns the reply's error code into an
 * Integer. showResult dismisses the progress dialog and then either resets the app or shows a
 * toast for the code.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.db.MainDbHelper;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengmiRebornResult;
import com.lanlalin.linefans.network.vo.PengmiRebornResult.ErrorCode;
import com.lanlalin.linefans.network.vo.RebornPengmi;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

public class RebornTask extends AsyncTask
{

    private ProgressDialog progressDialog;
    private ActivitySupport activity;

    public RebornTask(ActivitySupport activity)
    {
        progressDialog = activity.getProgressDialog();
        this.activity = activity;
    }

    private Integer doReborn()
    {
        Integer result;
        RebornPengmi rebornPengmi = new RebornPengmi();
        TopicCmd cmd = new TopicCmd(rebornPengmi);
        XMPPConnection connection = XmppManager.getInstance().getConnection();
        try
        {
            // Created before the send so a quick reply is not missed; only IQs with this command's
            // packet ID match.
            PacketCollector collector = connection.createPacketCollector(new AndFilter(new PacketIDFilter(cmd.getPacketID()), new PacketTypeFilter(org.jivesoftware.smack.packet.IQ.class)));
            connection.sendPacket(cmd);
            // On timeout this returns null, and the getVo call below throws a
            // NullPointerException, which gives 1.
            IQ iq = (IQ)collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            collector.cancel();
            TopicResult topicResult = (TopicResult)iq;
            PengmiRebornResult result2 = (PengmiRebornResult)topicResult.getVo();
            // The conditions are checked in order: Success gives 0, CurrentAlreadyReborn gives 2
            // and CurrentIsForbid gives 3.
            result = Integer.valueOf(result2.errorCode == ErrorCode.Success ? 0 : result2.errorCode == ErrorCode.CurrentAlreadyReborn ? 2 : result2.errorCode == ErrorCode.CurrentIsForbid ? 3 : 0);
        }
        catch(Exception exception)
        {
            Logger.debugException(exception);
            result = Integer.valueOf(1);
        }
        return result;
    }

    protected Integer runInBackground(String... params)
    {
        return doReborn();
    }

    protected void showResult(Integer result)
    {
        try
        {
            progressDialog.dismiss();
        }
        catch(Exception exception) { }
        Toast toast;
        switch(result.intValue())
        {
            default:
                break;

            case 0: 
                // Local tables are emptied, first-start state is reset and the bubble index is set
                // to -1 before disconnecting and clearing prefs, so the restarted app runs without
                // the old local data.
                MainDbHelper.getInstance().dropTables();
                MainDbHelper.getInstance().createTables();
                activity.resetFirstStart();
                AppState.getInstance().setBubbleSelectIndex(-1);
                XmppManager.getInstance().disconnect();
                AppState.getInstance().clearPrefs();
                XmppManager.getInstance().getApplication().restartApplication();
                break;

            // Code 1 is the exception path, including a reply timeout.
            case 1:
                toast = Toast.makeText(activity, "\u8BF7\u6C42\u8D85\u65F6\uFF01", 0);
                toast.setGravity(48, 0, 150);
                toast.show();
                break;

            case 2:
                toast = Toast.makeText(activity, "\u5E10\u53F7\u5DF2\u7ECF\u91CD\u751F\u8FC7\u4E86!", 0);
                toast.setGravity(48, 0, 150);
                toast.show();
                break;

            case 3:
                toast = Toast.makeText(activity, "\u5DF2\u88AB\u7981\u7528\u7684\u5E10\u53F7\u4E0D\u80FD\u91CD\u751F\uFF01", 0);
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
        progressDialog.setTitle("\u8BF7\u7A0D\u7B49");
        progressDialog.setMessage("\u6B63\u5728\u8FDE\u63A5...");
        progressDialog.show();
        super.onPreExecute();
    }
}
