/*
 * Creates a persistent multi-user chat room named by the user, owned by the current user, and
 * invites a list of members. The worker thread creates and configures the room over the shared
 * XMPP connection and returns 0 on success or 1 when the library throws an XMPPException.
 * showResult dismisses the progress dialog, shows a toast and, on 0, finishes the activity.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.util.JidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class CreateRoomTask extends AsyncTask
{

    private ProgressDialog progressDialog;
    private Context context;
    private ActivitySupport activity;
    /**
     * Raw list; each element is cast to String and used as the invitee's address.
     */
    private List members;
    private String roomName;

    public CreateRoomTask(ActivitySupport activity, String roomName, List members)
    {
        progressDialog = activity.getProgressDialog();
        context = activity.getContext();
        this.activity = activity;
        this.roomName = roomName;
        this.members = members;
    }

    private Integer createRoom()
    {
        MultiUserChat multiUserChat = new MultiUserChat(XmppManager.getInstance().getConnection(), new StringBuilder(String.valueOf(roomName)).append("@conference.").append(JidUtils.getServerName()).toString());
        Integer result;
        try
        {
            // The room name is also the nickname the creator joins with. A failure here, such as a
            // room that already exists, throws XMPPException and gives 1.
            multiUserChat.create(roomName);
            Form form = multiUserChat.getConfigurationForm();
            org.jivesoftware.smackx.Form answerForm = form.createAnswerForm();
            // An answer form starts with no values, so each visible field that has a variable
            // first gets its default copied. The setAnswer calls below then override only the
            // listed options.
            for(Iterator iterator = form.getFields(); iterator.hasNext();)
            {
                FormField formField = (FormField)iterator.next();
                if(!"hidden".equals(formField.getType()) && formField.getVariable() != null)
                    answerForm.setDefaultAnswer(formField.getVariable());
            }

            // getUser gives the full address with resource; the owner list takes the bare address.
            String currentUser = JidUtils.getBareJid(XmppManager.getInstance().getConnection().getUser());
            List owners = new ArrayList();
            owners.add(currentUser);
            // Each variable set here must be present in the form the server returned.
            answerForm.setAnswer("muc#roomconfig_roomowners", owners);
            answerForm.setAnswer("muc#roomconfig_persistentroom", true);
            answerForm.setAnswer("muc#roomconfig_membersonly", false);
            answerForm.setAnswer("muc#roomconfig_allowinvites", true);
            answerForm.setAnswer("muc#roomconfig_enablelogging", true);
            answerForm.setAnswer("x-muc#roomconfig_reservednick", true);
            answerForm.setAnswer("x-muc#roomconfig_canchangenick", false);
            answerForm.setAnswer("x-muc#roomconfig_registration", false);
            multiUserChat.sendConfigurationForm(answerForm);
            // Attached before the invites go out so declines of these invites reach it.
            multiUserChat.addInvitationRejectionListener(new RoomInvitationListener(this));
            String user;
            // The update clause sends the invite after the body reads the next member, so each
            // member gets one invite with the same fixed text.
            for(Iterator iterator1 = members.iterator(); iterator1.hasNext(); multiUserChat.invite(user, "Meet me in this excellent room"))
                user = (String)iterator1.next();

            result = Integer.valueOf(0);
        }
        catch(XMPPException xmppexception)
        {
            result = Integer.valueOf(1);
        }
        return result;
    }

    protected Integer runInBackground(String... params)
    {
        return createRoom();
    }

    protected void showResult(Integer result)
    {
        progressDialog.dismiss();
        // Code 1 stands for any XMPPException from creating, configuring or inviting.
        switch(result.intValue())
        {
            case 1:
                Toast.makeText(context, "\u8BE5\u7FA4\u5DF2\u5B58\u5728", 0).show();
                break;

            case 0:
                Toast.makeText(context, "\u521B\u5EFA\u6210\u529F", 0).show();
                activity.finish();
                break;

            case 2:
                Toast.makeText(context, "\u521B\u5EFA\u5931\u8D25", 0).show();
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
        progressDialog.setMessage("\u6B63\u5728\u521B\u5EFA...");
        progressDialog.show();
        super.onPreExecute();
    }
}
