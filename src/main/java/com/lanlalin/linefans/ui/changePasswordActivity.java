/*
 * Screen for setting a password with old, new and confirm fields. For a tourist user, the
 * old-password field and its label are hidden. The server's answer arrives as a PengmiPassword
 * packet in onPackageReceived. On success it changes the chat account password through XmppManager
 * first, then stores the password in AppState, marks the user as no longer a tourist, saves it
 * through changeSavingPasw and closes. Other error codes show a failure toast and leave the screen
 * open.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.PengUsrInfo;
import com.lanlalin.linefans.network.vo.PengmiPassword;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import org.jivesoftware.smack.XMPPException;

public class changePasswordActivity extends ActivitySupport {
    EditText oldPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;
    ImageButton backButton;
    private Button confirmButton;
    private TextView oldPasswordHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903047);

        oldPasswordField = (EditText) findViewById(R.id.oldPasswordInput);
        newPasswordField = (EditText) findViewById(R.id.newPasswordInput);
        confirmPasswordField = (EditText) findViewById(R.id.confirmPasswordInput);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        // This text view is hidden together with the old-password field for tourists.
        oldPasswordHint = (TextView) findViewById(R.id.textView1);

        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(new ChangePasswordCloseClickListener(this));
        // tourists have no old password to enter
        PengUsrInfo currentUser = AppState.getInstance().getUserInfo();
        // A null user info is treated as not a tourist, so the old-password field stays visible.
        if (null != currentUser && currentUser.isTourist()) {
            oldPasswordHint.setVisibility(View.GONE);
            oldPasswordField.setVisibility(View.GONE);
            // Disabled as well as hidden, so the field takes no input while gone.
            oldPasswordField.setEnabled(false);
        }
        else {
            String oldPass = "";oldPasswordField.setText(oldPass);
        }

        // One listener instance is shared by all three password fields.
        PasswordHintFocusListener focusListener = new PasswordHintFocusListener(this);
        oldPasswordField.setOnFocusChangeListener(focusListener);
        newPasswordField.setOnFocusChangeListener(focusListener);
        confirmPasswordField.setOnFocusChangeListener(focusListener);

        confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; other items go to the superclass.
        if (id == R.id.action_settings) { return true; }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPackageReceived(XValue vo) {
        // An exact class match, so subclasses of PengmiPassword are not handled here.
        if (PengmiPassword.class.equals(vo.getClass())) {
            PengmiPassword pengmiPassword = (PengmiPassword) vo;
            if (pengmiPassword.errorCode == PengmiPassword.errorCode_success) {
                // The chat account password is changed first. If that throws, the failure is shown
                // and the method returns before the stored password or tourist flag is touched.
                try {
                    XmppManager.getInstance().getConnection().getAccountManager().changePassword(pengmiPassword.password);
                } catch (XMPPException e) {
                    Logger.debugException(e);
                    showToast("修改密码失败");
                    return true;
                }

                // Reached only after changePassword succeeded; from here a tourist who set a
                // password is no longer marked as one.
                AppState.getInstance().setPassword(pengmiPassword.password);
                PengUsrInfo userInfo = AppState.getInstance().getUserInfo();
                // Without user info there is no flag to clear, but the password is still stored
                // and saved.
                if (null != userInfo) {
                    userInfo.setTourist(false);
                }
                changeSavingPasw(pengmiPassword.password);
                // Logs a fixed mask in place of the new password.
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
            // Any PengmiPassword is reported as handled, success or not.
            return true;
        }
        // Every other packet type is left for other handlers.
        return false;
    }
}
