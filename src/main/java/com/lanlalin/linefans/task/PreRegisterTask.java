/*
 * Asks the server for a username and password to register with and, on success, hands them to a
 * RegisterTask. fetchRegInfo connects if needed, sends a PreRegisterPengmi TopicCmd and waits for
 * the IQ with the same packet id. Any reply counts as success, and its payload is kept in regItem.
 * onFetchResult dismisses the dialog, then either starts RegisterTask with that account plus the
 * regType and regFlag given at construction, or toasts a failure.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.packet.TopicCmd;
import com.lanlalin.linefans.network.packet.TopicResult;
import com.lanlalin.linefans.network.vo.PengmiRegItem;
import com.lanlalin.linefans.network.vo.PreRegisterPengmi;
import com.lanlalin.linefans.ui.base.IActivitySupport;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

public class PreRegisterTask extends AsyncTask {
    private IActivitySupport activity;
    private ProgressDialog progressDialog;
    /**
     * Written by the background step and read by onFetchResult; AsyncTask runs doInBackground
     * before onPostExecute, so the value set there is visible.
     */
    private PengmiRegItem regItem;
    private Context context;
    /**
     * regType and regFlag are not used here; they are only handed on to RegisterTask unchanged.
     */
    private int regType;
    private int regFlag;

    public PreRegisterTask(IActivitySupport activity, int regType, int regFlag) {
        this.activity = activity;
        this.progressDialog = activity.getProgressDialog();
        this.context = activity.getContext();
        this.regType = regType;
        this.regFlag = regFlag;
    }

    private Integer fetchRegInfo() {
        Integer returnVal;
        try {
            XMPPConnection connection = XmppManager.getInstance().getConnection();
            if (!connection.isConnected()) {
                // If connecting fails, the exception reaches the catch and the result is 1.
                connection.connect();
            }

            TopicCmd cmd = new TopicCmd(new PreRegisterPengmi());
            // The collector is registered before sending so that an immediate reply with this
            // packet id is not missed.
            PacketCollector collector = connection
                    .createPacketCollector(new AndFilter(new PacketIDFilter(cmd
                            .getPacketID()), new PacketTypeFilter(IQ.class)));

            connection.sendPacket(cmd);

            IQ response = (IQ) collector.nextResult(SmackConfiguration
                    .getPacketReplyTimeout());
            collector.cancel();
            // A null reply means the reply timeout passed with nothing matching.
            if (response == null) {
                returnVal = 1;
            } else {
                TopicResult topicResult = (TopicResult) response;
                // The payload is cast without a check; a payload of another type throws here and
                // the result becomes 1.
                regItem = (PengmiRegItem) topicResult.getVo();
                returnVal = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnVal = 1;
        }
        return returnVal;
    }

    protected Integer runFetch(String... params) {
        return fetchRegInfo();
    }

    protected void onFetchResult(Integer result) {
        try {
            this.progressDialog.dismiss();
        } catch (Exception e) {
            Logger.debugException(e);
        }

        switch (result.intValue()) {
        case 0:
            Toast.makeText(context, "获取可注册信息成功", Toast.LENGTH_SHORT).show();
            // Starts from the UI thread after this task's dialog is dismissed, with the same
            // activity and an empty String array.
            new RegisterTask(activity, regItem.username, regItem.password,
                    this.regType, this.regFlag).execute(new String[0]);
            break;
        case 1:
            Toast.makeText(context, "注册请求失败-1", Toast.LENGTH_SHORT).show();
            break;
        }
        super.onPostExecute(result);
    }

    protected void onProgressStep(Integer... progress) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runFetch((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFetchResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        // All dialog calls share one try, so a failure is logged and the task still runs.
        try {
            progressDialog.setTitle("请稍等");
            progressDialog.setMessage("正在注册...");
            this.progressDialog.show();
        } catch (Exception e) {
            Logger.debugException(e);
        }
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        onProgressStep((Integer[]) progress);
    }
}
