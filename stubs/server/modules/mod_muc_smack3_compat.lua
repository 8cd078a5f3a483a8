-- Stand-in for the app's own server (prosody module): Smack 3 keeps only the last MUC status code,
-- so move status 201 (room created) after 110 in presences sent to clients; create() then succeeds.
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
