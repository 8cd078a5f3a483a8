/*
 * Handles both buttons of a BlackListDialog. Confirm adds the dialog's target to the shared
 * blacklist in AppState and sends an AddToBlackList request through QueryHelper. Either button
 * then dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.AddToBlackList;

class BlackListClickListener implements android.view.View.OnClickListener{

    final BlackListDialog dialog;

    BlackListClickListener(BlackListDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, so the two buttons need distinct ids.
        if(view.getId() == dialog.confirmButton.getId()){
            AddToBlackList vo = new AddToBlackList();
            vo.target = dialog.target;
            // The local list is updated before the request is sent, whatever the server later
            // replies.
            AppState.getInstance().blackList.blackList_split_to_list.add(dialog.target);
            QueryHelper.sendVO(vo);
        }else if(view.getId()==dialog.cancelButton.getId()){
            // cancel: only dismiss
        }
        dialog.dismiss();
    }


}
