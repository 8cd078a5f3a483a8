/*
 * Attached by CreateRoomTask to a new room to receive declined invitations; it keeps the task but
 * takes no action on a decline.
 */
package com.lanlalin.linefans.task;

import org.jivesoftware.smackx.muc.InvitationRejectionListener;

class RoomInvitationListener
    implements InvitationRejectionListener
{

    final CreateRoomTask task;

    RoomInvitationListener(CreateRoomTask createroomtask)
    {
        task = createroomtask;
    }

    @Override
    public void invitationDeclined(String invitee, String reason)
    {
    }
}
