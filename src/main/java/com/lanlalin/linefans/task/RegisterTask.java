/*
 * Creates a new account by sending a Smack Registration IQ of type SET to the service name, with
 * username, password, sex and intent as form attributes. register waits for the reply with the
 * same packet id and returns 0 for success, 1 for no reply, 2 for an existing account and 3 for
 * any other failure. onPostExecute dismisses the dialog, disconnects, and shows a toast. On
 * success it also posts the credentials to SplashActivity.
 */
package com.lanlalin.linefans.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.ui.SplashActivity;
import com.lanlalin.linefans.ui.base.IActivitySupport;
import com.lanlalin.linefans.util.JidUtils;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.IQ.Type;
import org.jivesoftware.smack.packet.Registration;

/**
 * Register new account.
 */
public class RegisterTask extends AsyncTask<String, Integer, Integer> {
	private String username;
	private String password;
	/**
	 * Sent as its decimal string, like intent below.
	 */
	private int sex;
	private int intent;
	private Context context;
	private ProgressDialog progressDialog;

	public RegisterTask(IActivitySupport activity, String username,
			String password, int sex, int intent) {
		this.progressDialog = activity.getProgressDialog();
		this.context = activity.getContext();

		this.username = username;
		this.password = password;
		this.sex = sex;
		this.intent = intent;
	}

	private Integer register() {
		int result = -1;

		Registration regPacket = new Registration();
		XMPPConnection connection = XmppManager.getInstance().getConnection();

		try {
			// SET makes this a create request rather than a query of registration fields.
			regPacket.setType(IQ.Type.SET);
			regPacket.setTo(JidUtils.getServiceName());
			// Smack 3.2.1 takes every field of the form, username and password included, as one
			// map of attributes.
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("username", username);
			attributes.put("password", password);
			// A fixed marker attribute sent with every registration from this class.
			attributes.put("android", "geolo_createUser_android"); // tag,name

			attributes.put("sex", String.valueOf(sex));
			attributes.put("intent", String.valueOf(intent)); //动机
			regPacket.setAttributes(attributes);
			
			// The collector must exist before sendPacket, or a quick reply could be missed and the
			// wait would time out as code 1.
			PacketFilter filter = new AndFilter(new PacketIDFilter(
					regPacket.getPacketID()), new PacketTypeFilter(IQ.class));
			PacketCollector collector = connection.createPacketCollector(filter);
			
			connection.sendPacket(regPacket);
			IQ result2 = (IQ) collector.nextResult(SmackConfiguration
					.getPacketReplyTimeout());
			collector.cancel(); // nextResult会阻塞等待包的到来

			if (result2 == null) { // 网络没有给响应
				result = 1;
			} else {
				Type type = result2.getType();

				if (type == IQ.Type.RESULT) {
					result = 0;
				} else {
					String condition = result2.getError().toString();
					// Only an error whose text matches "conflict(409)", ignoring case, counts as
					// an existing account; every other error becomes 3.
					if (condition.equalsIgnoreCase("conflict(409)")) {
						result = 2;
					} else {
						result = 3;
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// An exception skips the code mapping and reports the generic failure 3, not "no
			// response".
			return 3;
		}

		return result;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return register();
	}

	@Override
	protected void onPostExecute(Integer result) {

		try {
			// Dismissal failures are ignored so the disconnect and toast still happen.
			progressDialog.dismiss();
		} catch (Exception e) {
		}

		// The connection is dropped after every attempt, successful or not.
		XmppManager.getInstance().disconnect();

		switch (result) {
		case 0: // 注册成功
			Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();

			// what = 2 with a two-element array: index 0 is the username and index 1 is the
			// password, in that order.
			Message msg = new Message();
			msg.what = 2;
			msg.obj = new String[] { username, password };

			XmppManager.getInstance().getApplication().sendMsgToActivity(
					SplashActivity.class, msg);

			break;

		case 1: // 服务器没有响应
			Toast.makeText(context, "服务器没有响应", Toast.LENGTH_SHORT)
					.show();
			break;

		case 2: // 帐号冲突
			Toast.makeText(context, "该账号已存在", Toast.LENGTH_SHORT).show();
			break;

		case 3: // 注册失败
			Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在注册...");
		// A show failure is swallowed so the registration still proceeds.
		try {
			progressDialog.show();
		} catch (Exception e) {
		}

		super.onPreExecute();
	}
}
