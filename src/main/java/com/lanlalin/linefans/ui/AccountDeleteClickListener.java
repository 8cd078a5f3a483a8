package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.widget.ConfirmDialog;

class AccountDeleteClickListener implements View.OnClickListener {

      /**
       * The account screen, used only for its context when the dialog is built.
       */
      final AccountActivity activity;

      AccountDeleteClickListener(AccountActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View v) {
         // Answers a click with a confirmation dialog that has a fixed title and message, and
         // hands the user's answer to an AutoLoginListener built around this listener.
         ConfirmDialog dialog = new ConfirmDialog(activity.context);
         dialog.setTitleText("帐号重生");
         dialog.setMessage("亲，你真的要删除帐号的所有信息吗？");
         dialog.setListener(new AutoLoginListener(this));
         dialog.show();
      }
   }
