-- Stand-in for the app's own server (prosody module): Smack 3 keeps only the last MUC status code,
-- so move status 201 (room created) after 110 in presences sent to clients; create() then succeeds.
-- On the MUC component it also offers the room-config fields the client's CreateRoomTask sets.
if module:get_host_type() == "component" then
	-- owners are applied as room affiliations, allowinvites as prosody's member-invites setting (the standard field
	-- wins over prosody's own one); the rest have no prosody setting and are kept in the room's data
	local MEMBER_INVITES = "{http://prosody.im/protocol/muc}roomconfig_allowmemberinvites";
	local KEPT = { "muc#roomconfig_enablelogging", "x-muc#roomconfig_reservednick",
		"x-muc#roomconfig_canchangenick", "x-muc#roomconfig_registration" };
	module:hook("muc-config-form", function(event)
		local owners = {};
		for jid in event.room:each_affiliation("owner") do owners[#owners + 1] = jid; end
		table.insert(event.form, { name = "muc#roomconfig_roomowners", type = "jid-multi", label = "Room owners", value = owners });
		table.insert(event.form, { name = "muc#roomconfig_allowinvites", type = "boolean", label = "Allow occupants to invite others",
			value = not event.room:get_members_only() or event.room:get_allow_member_invites() });
		for _, var in ipairs(KEPT) do
			table.insert(event.form, { name = var, type = "boolean", label = var, value = event.room._data[var] or false });
		end
	end, 80);
	module:hook("muc-config-submitted/muc#roomconfig_roomowners", function(event)
		for _, jid in ipairs(event.value or {}) do
			if event.room:get_affiliation(jid) ~= "owner" then
				event.room:set_affiliation(true, jid, "owner");
				event.status_codes["104"] = true;
			end
		end
	end);
	module:hook("muc-config-submitted", function(event)
		if event.fields["muc#roomconfig_allowinvites"] ~= nil then event.fields[MEMBER_INVITES] = event.fields["muc#roomconfig_allowinvites"]; end
	end);
	module:hook("muc-config-submitted/muc#roomconfig_allowinvites", function(event)
		if event.room:set_allow_member_invites(event.value) then event.status_codes["104"] = true; end
	end);
	for _, var in ipairs(KEPT) do
		module:hook("muc-config-submitted/" .. var, function(event)
			if event.room._data[var] ~= event.value then
				event.room._data[var] = event.value;
				event.status_codes["104"] = true;
			end
		end);
	end
	return;
end
module:hook("presence/full", function(event)
	local x = event.stanza:get_child("x", "http://jabber.org/protocol/muc#user");
	if not x then return; end
	local has201 = false;
	x:maptags(function(tag)
		if tag.name == "status" and tag.attr.code == "201" then has201 = true; return nil; end
		return tag;
	end);
	if has201 then x:tag("status", { code = "201" }):up(); end
end, 10);
