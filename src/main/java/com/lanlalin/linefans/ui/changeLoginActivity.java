/*
 * Screen with old and new password fields whose outcome arrives as a PengmiPassword packet in
 * onPackageReceived. On success it first changes the chat account password through XmppManager. It
 * then stores the new password in AppState, clears the user's tourist flag, saves the password
 * through changeSavingPasw and closes the screen. An old-password error and any other error code
 * each show their own failure toast and keep the screen open.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.PengUsrInfo;
import com.lanlalin.linefans.network.vo.PengmiPassword;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import org.jivesoftware.smack.XMPPException;

public class changeLoginActivity extends ActivitySupport {
    EditText oldPasswordField;
    EditText newPasswordField;
    ImageButton backButton;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903046);

        oldPasswordField = (EditText) findViewById(R.id.oldPasswordInput);
        newPasswordField = (EditText) findViewById(R.id.newPasswordInput);
        confirmButton = (Button) findViewById(R.id.confirmButton);

        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(new ChangeLoginCloseClickListener(this));

        // A single listener instance serves both password fields.
        HintToggleFocusListener focusListener = new HintToggleFocusListener(this);
        oldPasswordField.setOnFocusChangeListener(focusListener);
        newPasswordField.setOnFocusChangeListener(focusListener);

        confirmButton.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here with no action; every other item goes to the
        // superclass.
        if (id == R.id.action_settings) { return true; }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPackageReceived(XValue vo) {
        // The class must match exactly, so a subclass of PengmiPassword falls through to the false
        // return.
        if (PengmiPassword.class.equals(vo.getClass())) {
            PengmiPassword pengmiPassword = (PengmiPassword) vo;
            if (pengmiPassword.errorCode == PengmiPassword.errorCode_success) {
                // The chat account password is changed first. If that throws, the failure is shown
                // and the method returns before the stored password is touched.
                try {
                    XmppManager.getInstance().getConnection().getAccountManager().changePassword(pengmiPassword.password);
                } catch (XMPPException e) {
                    Logger.debugException(e);
                    showToast("修改密码失败");
                    return true;
                }

                // Reached only when changePassword returned without throwing.
                AppState.getInstance().setPassword(pengmiPassword.password);
                PengUsrInfo userInfo = AppState.getInstance().getUserInfo();
                // A missing user info is skipped; the password is still stored and saved.
                if (null != userInfo) {
                    userInfo.setTourist(false);
                }
                changeSavingPasw(pengmiPassword.password);
                // Only a fixed mask is logged, never the new password.
                Logger.logFormat("保存修改后的密码：%s", "******");
                showToast("您的密码已修改，请劳记。");
                finish();
            }
            else if (pengmiPassword.errorCode == PengmiPassword.errorCode_old_pasw_err) {
                showToast("修改失败，原始密码错误");
            }
            else {
                showToast("修改密码失败");
            }
            // Every PengmiPassword counts as handled, whatever its error code.
            return true;
        }
        // Other packet types are reported as not handled here.
        return false;
    }
}
