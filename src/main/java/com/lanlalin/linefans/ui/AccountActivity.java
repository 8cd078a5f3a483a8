/*
 * Account screen. It shows the signed-in user's plain user name as a read-only field and the
 * current nickname as editable text, and gives several buttons listeners that receive this
 * activity. It handles two server replies: a nickname to place in the field, and the result of a
 * nickname change. submitNickname is the outgoing side: it rejects names that contain a word found
 * by KeywordFinder and otherwise sends the encoded name through QueryHelper.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.KeywordFinder;
import com.lanlalin.linefans.image.StringUtils;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.PengNickChangeResult;
import com.lanlalin.linefans.network.vo.PengmiNickname;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

public class AccountActivity extends ActivitySupport {
	private EditText		accountIdField;
	private EditText		nicknameInput;
	private Button			submitButton;
	private ImageButton		iconButton;
	private ImageButton		eraseButton;
	private ImageButton		randomButton;
	ImageButton				backButton;
	ImageButton				saveButton;
	Handler					handler;
	boolean					editing	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account);

		accountIdField = (EditText) findViewById(R.id.account_id);
		accountIdField.setText(AppState.getInstance().getPlainUserName());
		// Disabled so the account id can be read but not edited.
		accountIdField.setEnabled(false);

		nicknameInput = (EditText) findViewById(R.id.account_nick);
		nicknameInput.setText(AppState.getInstance().getUserInfo().getNickname());
		saveButton = (ImageButton) findViewById(R.id.account_icon_change_btn);
		iconButton = (ImageButton) findViewById(R.id.account_icon);
		randomButton = (ImageButton) findViewById(R.id.account_icon_random_btn);

		handler = new AccountMessageHandler(this);

		submitButton = (Button) findViewById(R.id.account_submit);
		backButton = (ImageButton) findViewById(2131034131);
		backButton.setOnClickListener(new AccountCloseClickListener(this));

		submitButton.setOnClickListener(new AccountClickListener(this));
		randomButton.setOnClickListener(new AccountDeleteClickListener(this));
		saveButton.setOnClickListener(new RandomNameClickListener(this));
		eraseButton = (ImageButton) findViewById(R.id.account_pwd_change_btn);
		eraseButton.setOnClickListener(new FirstChangePasswordClickListener(this));
		iconButton.setOnClickListener(new OpenChangeLoginListener(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The input is trimmed first, so a nickname made only of spaces becomes empty before the check
	 * and the request. If KeywordFinder returns a match, for example a flagged word inside the
	 * name, the toast quotes that word and nothing is sent. Only a null result lets the encoded
	 * nickname go to QueryHelper.
	 */
	void submitNickname() {
		String nickname = nicknameInput.getText().toString().trim();

		String keyword = KeywordFinder.findKeyword(nickname);
		if (keyword != null) {
			showToast("昵称中含有非法字符：" + keyword + " , 请重新输入");
		} else
			QueryHelper.changeNickname(StringUtils.encode(nickname));
	}

	@Override
	public boolean onPackageReceived(XValue value) {
		boolean handled = false;

		if (PengmiNickname.class.equals(value.getClass())) {
			PengmiNickname rep = (PengmiNickname) value;
			// Only type 0 nickname replies fill the field; any other type returns false.
			if (rep.getType() == 0) {
				nicknameInput.setText(rep.getNickname());
				handled = true;
			}
		} else if (PengNickChangeResult.class.equals(value.getClass())) {
			PengNickChangeResult rep = (PengNickChangeResult) value;
			// Type 2 also opens a confirm dialog offering membership. The info text, when it is
			// non-blank, is toasted whatever the type, and a change result always counts as
			// handled.
			if (rep.type == 2) {
				new ConfirmDialog(this, "会员专享无限次更换昵称特权,是否开通会员?").show();
			}
			if (rep.info != null && rep.info.trim().length() > 0)
				showToast(rep.info);
			handled = true;
		}
		return handled;
	}
}
