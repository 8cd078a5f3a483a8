/*
 * Loads the user's saved notice flags from AppState into four switches, then gives every switch
 * one shared listener whose changes call submitSetting, which reads the current state of all four
 * switches at once. importPhoneBook copies each contact's name and number into a new task's phone
 * book and then starts the task.
 */
package com.lanlalin.linefans.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.Button;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.ImportPhoneBook;
import com.lanlalin.linefans.network.vo.PengUsrInfo;
import com.lanlalin.linefans.task.PhoneBookImportTask;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.widget.WiperSwitch;

/**
 * Settings screen (menu 设置). One switch per notice bit of PengUsrInfo.clientSetting; every
 * change submits all four through QueryHelper.submitSetting. A button imports the phone book.
 */
public class SettingActivity extends ActivitySupport {
	ImageButton		backButton;
	WiperSwitch		soundSwitch;
	WiperSwitch		hotSwitch;
	WiperSwitch		chatSwitch;
	WiperSwitch		topicSwitch;
	Button			importButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		backButton = (ImageButton) findViewById(R.id.returnButton);
		backButton.setOnClickListener(new SettingCloseClickListener(this));
		soundSwitch = (WiperSwitch) findViewById(R.id.setting_sound);
		hotSwitch = (WiperSwitch) findViewById(R.id.setting_hot);
		chatSwitch = (WiperSwitch) findViewById(R.id.setting_chat);
		topicSwitch = (WiperSwitch) findViewById(R.id.setting_topic);

		// The switches take their values before any listener is attached, so loading them has no
		// listener to report to.
		PengUsrInfo userInfo = AppState.getInstance().getUserInfo();
		soundSwitch.setChecked(userInfo.soundNotice());
		hotSwitch.setChecked(userInfo.hotNotice());
		chatSwitch.setChecked(userInfo.chatNotice());
		topicSwitch.setChecked(userInfo.topicNotice());

		// A single listener instance is shared by all four switches.
		SettingSwitchListener listener = new SettingSwitchListener(this);
		soundSwitch.setOnChangedListener(listener);
		hotSwitch.setOnChangedListener(listener);
		chatSwitch.setOnChangedListener(listener);
		topicSwitch.setOnChangedListener(listener);

		importButton = (Button) findViewById(R.id.setting_import_phonebook);
		importButton.setOnClickListener(new PhoneBookImportClickListener(this));
	}

	/** Sends the phone's contacts (name and number) to the server, which links the friends among them. */
	void importPhoneBook() {
		PhoneBookImportTask task = new PhoneBookImportTask(this);
		task.phoneBook = new ImportPhoneBook();
		// The projection fixes the column order: index 0 is the display name and index 1 is the
		// number.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER },
				null, null, null);
		// If the query returns null, no entries are added, but the task below still runs with an
		// empty book.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				task.phoneBook.addPhoneBookItem(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		task.execute(new String[0]);
	}

	/**
	 * Reads all four switches on every call, in the order sound, hot, chat, topic, so a single
	 * change resends the full setting.
	 */
	void submitSetting() {
		QueryHelper.submitSetting(soundSwitch.getChecked(), hotSwitch.getChecked(),
				chatSwitch.getChecked(), topicSwitch.getChecked());
	}
}
