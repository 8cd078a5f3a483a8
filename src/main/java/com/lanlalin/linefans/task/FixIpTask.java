/*
 * Checks on a worker thread whether the application can supply its X configuration, giving 0 when
 * it does and 1 when it returns null or throws. On 0, showResult sends SplashActivity a message
 * with what set to 6, at once or, when ChannelManager.isMmChannel() is true, after a 1500 ms timer
 * delay. On 1 it only dismisses the progress dialog.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.ui.SplashActivity;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.Timer;

public class FixIpTask extends AsyncTask
{

    /**
     * Package-private so DelayedMessageTask can reach the activity through the task.
     */
    ActivitySupport activity;
    private Context context;
    private ProgressDialog progressDialog;

    public FixIpTask(ActivitySupport activity)
    {
        this.activity = activity;
        progressDialog = activity.getProgressDialog();
        context = activity.getContext();
    }

    private Integer checkXConfig()
    {
        Integer result;
        try
        {
            result = Integer.valueOf(activity.getEimApplication().getXConfig(activity) == null ? 1 : 0);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            result = Integer.valueOf(1);
        }
        return result;
    }

    protected Integer runInBackground(String... params)
    {
        return checkXConfig();
    }

    protected void showResult(Integer result)
    {
        Logger.logFormat("fix ip task result = %d", result);
        try
        {
            progressDialog.dismiss();
        }
        catch(Exception exception)
        {
            Logger.debugException(exception);
        }
        switch(result.intValue())
        {
            default:
                break;

            case 0: 
                Message message = new Message();
                message.what = 6;
                if(ChannelManager.isMmChannel())
                    (new Timer()).schedule(new DelayedMessageTask(this, message), 1500L);
                else
                    activity.getEimApplication().sendMsgToActivity(SplashActivity.class, message);
                break;
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // Called with no arguments, so the execute parameters are never cast or read.
        return runInBackground();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showResult((Integer)obj);
    }

    @Override
    protected void onPreExecute()
    {
        
        try {
			progressDialog.setTitle("");
			progressDialog.setMessage("连接服务器...");
			progressDialog.show();
		} catch (Exception e) {
			Logger.debugException(e);
		}
        super.onPreExecute();
    
    }

    @Override
    protected void onProgressUpdate(Object aobj[])
    {
        updateProgress((Integer[])aobj);
    }

    protected void updateProgress(Integer arrayOfProgress[])
    {
    }
}
