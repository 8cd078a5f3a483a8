-- Stand-in for the app's own server: answers the client's custom topic commands
-- (<iq><topic action="VoName">..</topic></iq>, reply <topic xmlns="iq:topic" return="VoName">..</topic>)
-- from the state it keeps in memory (users, topics, comments, likes, favourites, chats, tips, schools,
-- groups), pushes what the client waits for, keeps the extra registration fields (sex, intent, android)
-- and serves uploads and shipped placeholder files over prosody's HTTP (/topic/files, /topic/upload).
-- Reply XML has no whitespace between elements and keeps the child order the client's fromXML reads.
-- PAYMENT TEST HOOK: purchases are never paid. Real-money ones (DoPayment type 0 vip, 2 coins) answer
-- unpaid unless a test first appends a line "<username> <type> <paymentId>" to the file named by the
-- option topic_paid_file (start writes ${TMPDIR:-/tmp}/linefans-server/paid); the next matching
-- DoPayment then succeeds and consumes the line. Icon packs (1) and bubbles (3) cost coins (start: 0).
local st = require "util.stanza";
local um = require "core.usermanager";
local b64 = require "util.encodings".base64;
local now_s = require "util.time".now;
local serve = require "net.http.files".serve;
local host = module.host;
local XMLNS = "iq:topic";
local UPLOAD = module:get_option_string("topic_upload_dir", "/tmp/linefans-server/upload");
local FILES = module:get_option_string("topic_files_dir");
local PAID_FILE = module:get_option_string("topic_paid_file");
local ROOT = module:get_option_string("topic_http_root", "http://127.0.0.1:15280/topic");
local LATEST = module:get_option_number("topic_latest_version_code", 0);

-- Fixed seed data ---------------------------------------------------------------------------------
local CITIES = {
	{ code = 131, city = "北京", lat = 39.9, lng = 116.4, schools = { "北京大学", "清华大学", "北京师范大学" } },
	{ code = 289, city = "上海", lat = 31.23, lng = 121.47, schools = { "复旦大学", "同济大学" } },
	{ code = 257, city = "广州", lat = 23.13, lng = 113.26, schools = { "中山大学", "华南理工大学" } },
};
local SUBJECTS = { { id = 1, content = "说说你的理想", bg = "每个人都有梦想", keyword = "理想" } };
local GROUPS = {
	{ id = 1, title = "晒晒你的宿舍", content = "宿舍大比拼", bgColor = 16737894, bgIcon = "iconpack/cover.png", scope = 0 },
	{ id = 2, title = "晒晒你的午饭", content = "今天吃什么", bgColor = 6737151, bgIcon = "iconpack/cover.png", scope = 0 },
};
local PACKS = { -- type 0 free, 1 vip, 2 coin
	{ id = 1, type = 0, name = "经典", price = 0, icons = { "i1.png", "i2.png" } },
	{ id = 2, type = 2, name = "萌萌", price = 20, icons = { "i1.png", "i2.png" } },
	{ id = 3, type = 1, name = "会员专享", price = 0, icons = { "i1.png", "i2.png" } },
};
local GAMES = { { name = "拼图", bundle = "com.example.puzzle", activity = "com.example.puzzle.Main", url = "game/game2.apk", icon = "game/icon2.png", cat = "益智" },
	{ name = "小游戏", bundle = "com.example.game", activity = "com.example.game.Main", url = "game/game.apk", icon = "game/icon.png", cat = "休闲" } };
local BUBBLE_PRICE = { [2] = 10 };             -- bubble id -> coins (bubble 1 free, 3 for vip)
local VIP_MONTHS = { [0] = 1, 2, 3, 6, 12 };   -- vip paymentId -> months
local COIN_PACKS = { [0] = 1, 10, 20, 40, 50, 60, 80, 100, 180, 250 }; -- coin paymentId -> coins
local FREE_EVAL_ZANS, PAGE = 3, 20;
local NICK_A = { "快乐的", "安静的", "勇敢的", "害羞的", "聪明的", "慵懒的" };
local NICK_B = { "小猫", "松鼠", "企鹅", "兔子", "海豚", "熊猫" };

-- State ---------------------------------------------------------------------------------------------
local users, topics, order, chans, groups_evals = {}, {}, { 1 }, {}, {};
local seq = { topic = 2, chat = 0, chan = 0, user = 1000000, order = 0, push = 0, portrait = 0 };
local last_ms = 0;
local function now() local t = math.floor(now_s() * 1000); if t <= last_ms then t = last_ms + 1; end last_ms = t; return t; end
local function I(x) return math.tointeger(x) or math.floor(tonumber(x) or 0); end

local function user(name)
	if not name then return nil; end
	local u = users[name];
	if not u then
		seq.portrait = seq.portrait + 1;
		u = { name = name, sex = 0, intent = 0, nick = name, coins = 0, vipUntil = 0, bubbles = {}, packs = { [1] = true },
			school = "", setting = 255, black = {}, tourist = true, tips = {}, favs = {}, pending = {}, reported = {},
			portrait = seq.portrait % 12, color = seq.portrait % 8, nickTime = 0 };
		users[name] = u;
	end
	return u;
end
local function is_vip(u) return u.vipUntil > now(); end

-- system topics (seed): the hot page's pinned row, which its refresh icon rotates
for i, text in ipairs({ "欢迎来到这里，说出你的心里话吧", "说话要友善，匿名也一样" }) do
	topics[i] = { id = i, publisher = "system", sex = 0, school = "", schoolColor = -1, chanel = 4097, typeFace = 0,
		content = text, time = now(), lng = 0.0, lat = 0.0, bg = "l_" .. i, place = "", subject = -1,
		zans = {}, evals = {}, sys = true };
	order[i] = i;
end
users.system = { name = "system", nick = "系统", sex = 0, intent = 0, portrait = 0, color = 0, vipUntil = 0, black = {}, tips = {}, pending = {} };

-- XML building --------------------------------------------------------------------------------------
-- A vo is { name, list } where list = { "tag", value, "tag", value, ... } in the client's read order;
-- a value is text (string/number/boolean), nil (empty element), or a function(stanza) adding children.
local function fill(s, list)
	for i = 1, #list, 2 do
		local v = list[i + 1];
		s:tag(list[i]);
		if type(v) == "function" then v(s) elseif v ~= nil and v ~= "" then s:text(tostring(v)); end
		s:up();
	end
	return s;
end
local function each(tag, arr, f) return function(s) for _, x in ipairs(arr) do fill(s:tag(tag), f(x)):up(); end end; end
local function combined(vos) return { "PengCombined", { "combine", function(s)
	for _, v in ipairs(vos) do fill(s:tag("vo", { clz = v[1] }), v[2]):up(); end end } }; end
local function payload(v) return fill(st.stanza("topic", { xmlns = XMLNS, ["return"] = v[1] }), v[2]); end
local function reply(ev, v) ev.origin.send(st.reply(ev.stanza):add_child(payload(v))); end
local function send(s, vo) -- unasked push to one session
	seq.push = seq.push + 1;
	s.send(st.iq({ type = "set", to = s.full_jid, id = "push-" .. seq.push }):add_child(payload(vo)));
end
local function push(name, vo) -- to every online session of user `name`
	local bare = prosody.bare_sessions[name .. "@" .. host];
	for _, s in pairs(bare and bare.sessions or {}) do send(s, vo); end
end
local function ids(str)
	local r = {};
	for x in tostring(str or ""):gmatch("[^;]+") do local n = tonumber(x); if n then r[#r + 1] = I(n); end end
	return r;
end
local function set_of(arr) local r = {}; for _, x in ipairs(arr) do r[x] = true; end return r; end
local function join(arr) local r = {}; for _, x in ipairs(arr) do r[#r + 1] = tostring(x); end return table.concat(r, ";"); end
local function count(t) local n = 0; for _ in pairs(t) do n = n + 1; end return n; end

-- Topic views ---------------------------------------------------------------------------------------
local function has_eval(t, me) for _, e in ipairs(t.evals) do if e.user == me then return true; end end return false; end
local function topic_fields(t, me)
	local p = users[t.publisher] or user(t.publisher);
	return { "id", t.id, "publisher", t.publisher, "publisherNick", p.nick, "sexTag", t.sex, "schoolTag", t.school,
		"schoolTagColor", t.schoolColor, "chanelTag", t.chanel, "friendLevel", -1, "cmdCnt", #t.evals,
		"zanCnt", count(t.zans), "myCmdDone", has_eval(t, me), "typeFaceId", t.typeFace, "content", t.content,
		"publishTime", t.time, "longitude", t.lng, "latitude", t.lat, "bg", t.bg, "placeDesc", t.place,
		"myZanDone", t.zans[me] == true };
end
local function items(tag, arr, me) return each(tag, arr, function(t) return topic_fields(t, me); end); end
local function value_update(t, me)
	if t.deleted then return { "TopicValueUpdate", { "topicId", t.id, "deleted", true, "zanCnt", 0, "cmdCnt", 0, "myCmdDone", false, "myZanDone", false } }; end
	return { "TopicValueUpdate", { "topicId", t.id, "zanCnt", count(t.zans), "cmdCnt", #t.evals, "myCmdDone", has_eval(t, me), "myZanDone", t.zans[me] == true } };
end
local function visible(t, me) return not t.deleted and not (me and users[me] and users[me].reported[t.id]); end
-- selects topics (newest first) matching pred, honouring dir/minTime/maxTime and the ids shown already;
-- returns the page plus deleteTopics/disableTopics computed from the shown ids
local function select(q, me, pred, sorter)
	local shown = ids(q:get_child_text("currentTopics") or q:get_child_text("jointIDs"));
	local skip = set_of(shown);
	local dir = q:get_child_text("dir");
	local minT, maxT = tonumber(q:get_child_text("minTime") or ""), tonumber(q:get_child_text("maxTime") or "");
	local list = {};
	for i = #order, 1, -1 do
		local t = topics[order[i]];
		if visible(t, me) and not skip[t.id] and pred(t) then
			local ok = true;
			if dir == "up" and maxT and maxT > 0 then ok = t.time > maxT; end
			if dir == "down" and minT and minT > 0 then ok = t.time < minT; end
			if ok then list[#list + 1] = t; end
		end
	end
	if sorter then table.sort(list, sorter); end
	while #list > PAGE do table.remove(list); end
	local del, dis = {}, {};
	for _, id in ipairs(shown) do
		local t = topics[id];
		if not t or t.deleted then del[#del + 1] = id; elseif not visible(t, me) then dis[#dis + 1] = id; end
	end
	if dir ~= "up" and dir ~= "down" then dir = "both"; end
	return list, dir, join(del), join(dis);
end
local function list_vo(name, q, me, pred, sorter, nodir)
	local list, dir, del, dis = select(q, me, pred, sorter);
	local l = nodir and {} or { "dir", dir };
	for _, x in ipairs({ "deleteTopics", del, "disableTopics", dis, "items", items("item", list, me) }) do l[#l + 1] = x; end
	return { name, l }, list;
end
local function hot(a, b) local x, y = count(a.zans) + #a.evals, count(b.zans) + #b.evals; if x ~= y then return x > y; end return a.time > b.time; end
local function dist2(t, lat, lng) return (t.lat - lat) ^ 2 + (t.lng - lng) ^ 2; end

-- Evaluations ---------------------------------------------------------------------------------------
local function eval_fields(e, evals, me)
	local u = user(e.user);
	local att = e.attach > 0 and evals[e.attach];
	return { "floor", e.floor, "portraitIdx", u.portrait, "bgColorIdx", u.color, "username", e.user,
		"userVipLevel", is_vip(u) and 1 or 0, "nick", u.nick, "attachFloor", e.attach > 0 and e.attach or -1,
		"attachEvaluate", att and att.msg or nil, "msg", e.msg, "evalTime", e.time, "zanCnt", e.zanCnt,
		"myMoneyZanDone", e.moneyZans[me] == true, "lastMoneyZanTime", e.lastMoneyZan };
end
local function eval_page(t, me, focus, skip)
	local list = {};
	for _, e in ipairs(t.evals) do if not (skip and skip[e.floor]) then list[#list + 1] = e; end end
	return { "TopicEvaluatePage", { "topicId", t.id, "focusFloor", focus or -1, "topicIntent", user(t.publisher).intent,
		"evals", each("eval", list, function(e) return eval_fields(e, t.evals, me); end) } };
end
local function group_page(g, me, focus)
	local evals = groups_evals[g.id] or {};
	return { "TopicGroupEvaluatePage", { "topicGroupId", g.id, "topicGroupScope", g.scope, "focusFloor", focus or -1,
		"evals", each("eval", evals, function(e) return eval_fields(e, evals, me); end) } };
end
local function blank(msg) return (msg or ""):match("^%s*$") ~= nil; end
local EMPTY_EVAL = { "TopicError", { "type", "tcancel", "etag", 1, "text", "评论内容不能为空" } };
local function new_eval(list, me, attach, msg)
	local e = { floor = #list + 1, user = me, attach = I(attach or 0), msg = msg or "", time = now(), zanCnt = 0,
		zans = {}, moneyZans = {}, lastMoneyZan = 0 };
	if e.attach < 1 or not list[e.attach] then e.attach = 0; end
	list[#list + 1] = e;
	return e;
end

-- Tips, chats, user info -------------------------------------------------------------------------------
local function tips_vo(u, only_new, asked)
	local list, have, del = {}, {}, {};
	for _, tp in ipairs(u.tips) do
		local t = topics[tp.topicId];
		if t and not t.deleted then
			have[tp.topicId] = true;
			if not (only_new and tp.confirmed) then list[#list + 1] = tp; end
		end
	end
	for _, id in ipairs(asked or {}) do if not have[id] then del[#del + 1] = id; end end
	return { "MsgTipsList", { "tipses", each("tipse", list, function(tp)
		return { "event", tp.event, "time", tp.time, "contentOfEval", tp.contentOfEval, "someone", tp.someone,
			"topicId", tp.topicId, "topicBg", tp.topicBg }; end), "deleteTipsTopicIds", join(del) } }, #list;
end
local function tip(to, event, t, actor, text)
	if not to or to == actor or to == "system" then return; end
	local u = user(to);
	local tp = { event = event, time = now(), contentOfEval = text, someone = user(actor).nick, topicId = t.id, topicBg = t.bg };
	u.tips[#u.tips + 1] = tp;
	push(to, { "MsgTipsList", { "tipses", each("tipse", { tp }, function(x)
		return { "event", x.event, "time", x.time, "contentOfEval", x.contentOfEval, "someone", x.someone,
			"topicId", x.topicId, "topicBg", x.topicBg }; end), "deleteTipsTopicIds", "" } });
end
local function chan_fields(c)
	local t = topics[c.topicId] or {};
	local a, b = user(c.a0), user(c.a1);
	return { "cid", c.cid, "publisher", t.publisher, "publisherNick", t.publisher and user(t.publisher).nick,
		"attendee_0", c.a0, "attendee_0_nick", a.nick, "attendee_0_portraitIdx", a.portrait, "attendee_0_portraitColorIdx", a.color,
		"attendee_1", c.a1, "attendee_1_nick", b.nick, "attendee_1_portraitIdx", b.portrait, "attendee_1_portraitColorIdx", b.color,
		"topicId", c.topicId, "topicBg", t.bg, "chats", each("chat", c.chats, function(m)
			return { "id", m.id, "content", m.content, "sender", m.sender, "senderVipLevel", m.vip, "bubbleId", m.bubble,
				"relativeEvalFloor", m.floor, "voiceleng", m.voiceleng, "time", m.time }; end), "createTime", c.createTime };
end
local function pending_chats(u)
	local cs = {};
	for cid in pairs(u.pending) do if chans[cid] then cs[#cs + 1] = chans[cid]; end end
	if #cs == 0 then return nil; end
	table.sort(cs, function(a, b) return a.cid < b.cid; end);
	return { "PengChatList", { "chanels", each("chanel", cs, chan_fields), "cntOfList", #cs } };
end
local function usr_info(u)
	local packs, bubbles = {}, {};
	-- iconPackage lists positions in the package list (pack id - 1): the client reads its set so
	for id in pairs(u.packs) do packs[#packs + 1] = id - 1; end
	for id in pairs(u.bubbles) do bubbles[#bubbles + 1] = id; end
	table.sort(packs); table.sort(bubbles);
	local vip = is_vip(u);
	return { "PengUsrInfo", { "username", u.name, "nickname", u.nick, "clientSetting", u.setting, "isTourist", u.tourist,
		"mobileBind", u.phone ~= nil, "schoolTag", u.school, "intent", u.intent, "isVip", vip, "vipLevel", vip and 1 or 0,
		"vipRestTime", vip and (u.vipUntil - now()) or -1, "isMMUserDo10FenPayment", u.paidOnce == true, "coinCnt", u.coins,
		"bubbleList", join(bubbles), "iconPackage", join(packs) } };
end
local function icon_page()
	return { "IconPageInfo", { "mainCover", "cover.png", "gallery", "g1.png", "packages", each("package", PACKS, function(p)
		return { "id", p.id, "type", p.type, "cover", "cover.png", "highQualityIcon", "hq.png", "name", p.name,
			"priceInCoin", p.price, "validTime", 0, "icons", each("icon", p.icons, function(f)
				return { "file", f, "showCharsquence", (f:gsub("%.png$", "")) }; end) }; end) } };
end
local function rand_nick()
	for _ = 1, 50 do
		local n = NICK_A[math.random(#NICK_A)] .. NICK_B[math.random(#NICK_B)] .. math.random(99);
		local taken = false;
		for _, u in pairs(users) do if u.nick == n then taken = true; break; end end
		if not taken then return n; end
	end
	return "路人" .. now() % 100000;
end
local function focus_push(t) -- value update to every online session that registered interest (and the author)
	for _, s in pairs(prosody.full_sessions) do
		if s.host == host and s.username and ((s.topic_focus and s.topic_focus[t.id]) or s.username == t.publisher) then
			send(s, value_update(t, s.username));
		end
	end
end
local function save_file(dir, name, data) -- the client sends Base64 of gzip (Smack's Base64.GZIP): stored unzipped
	local raw = data and b64.decode((data:gsub("%s", "")));
	if not raw or #raw == 0 or not name:match("^[%w._-]+$") then return nil; end
	local path = UPLOAD .. "/" .. dir .. "/" .. name;
	local f = io.open(path .. ".gz", "wb");
	if not f then return nil; end
	f:write(raw); f:close();
	if not os.execute("gzip -dfq '" .. path .. ".gz'") then os.remove(path .. ".gz"); return nil; end
	return name;
end
local function take_paid(me, ty, id) -- the payment test hook (see top of file)
	local f = PAID_FILE and io.open(PAID_FILE, "r");
	if not f then return false; end
	local lines, hit = {}, false;
	for line in f:lines() do
		if not hit and line:match("^%s*(%S+)%s+(%-?%d+)%s+(%-?%d+)") and line:match("^%s*(%S+)") == me then
			local _, t2, i2 = line:match("^%s*(%S+)%s+(%-?%d+)%s+(%-?%d+)");
			if I(t2) == ty and I(i2) == id then hit = true; else lines[#lines + 1] = line; end
		else lines[#lines + 1] = line; end
	end
	f:close();
	if hit then f = io.open(PAID_FILE, "w"); if f then f:write(table.concat(lines, "\n"), #lines > 0 and "\n" or ""); f:close(); end end
	return hit;
end

local function conflict(ev) -- the client reads exactly "conflict(409)": code attribute, no <text>
	local e = st.error_reply(ev.stanza, "cancel", "conflict");
	e.tags[1].attr.code = "409";
	ev.origin.send(e);
	return false;
end

-- Commands ------------------------------------------------------------------------------------------
-- each handler(ev, q, me, u) returns the reply vo (nil: empty result; false: already answered) and
-- optionally a list of vos pushed to the same session right after the reply
local H = {};
local function txt(q, k) return q:get_child_text(k); end
local function num(q, k, d) return I(tonumber(txt(q, k) or "") or d or -1); end

H.SubmitVersion = function(ev, q)
	local code = num(q, "versionCode", 0);
	local op = LATEST > code and 1 or 0;
	return { "PengmiVersion", { "versionOp", op, "url", ROOT .. "/files/update.apk", "newVersionCode", math.max(LATEST, code),
		"versionDesc", op == 1 and "有新版本" or "", "newVersionName", op == 1 and tostring(LATEST) or txt(q, "versionName") } };
end
H.PreRegisterPengmi = function()
	local name;
	repeat seq.user = seq.user + 1; name = "pm_" .. seq.user; until not um.user_exists(name, host) and not users[name];
	local pw = "";
	for _ = 1, 8 do pw = pw .. string.char(string.byte("a") + math.random(0, 25)); end
	return { "PengmiRegItem", { "username", name, "password", pw } };
end
H.LoginPlugin = function(ev, q, me, u)
	u.device = txt(q, "deviceToken");
	local first = icon_page();
	local after = { { "ResDefine", { "webImageUrlRoot", ROOT .. "/files", "webImageOuterUrlRoot", ROOT .. "/upload/img",
		"webVoiceOuterUrlRoot", ROOT .. "/upload/voice", "maxPicStorageSize", 50, "percentageStepCompressingPic", 10,
		"picLimitMaxResolution", 640 } },
		{ "UserBlackList", { "blackList", join((function() local r = {}; for n in pairs(u.black) do r[#r + 1] = n; end table.sort(r); return r; end)()) } },
		{ "GamePackage", { "cover", "game/icon.png", "games", each("game", GAMES, function(g)
			return { "name", g.name, "bundle", g.bundle, "activity", g.activity, "url", g.url, "icon", g.icon, "cat", g.cat }; end) } },
		usr_info(u) };
	if not u.leadSent then -- a new user's first login: the pinned topic opens first, with its guide (before PengUsrInfo)
		u.leadSent = true;
		table.insert(after, #after, { "FirstTopicLead", { "item", function(s) fill(s, topic_fields(topics[1], me)); end } });
	end
	local tv, n = tips_vo(u, true);
	if n > 0 then after[#after + 1] = tv; end
	after[#after + 1] = pending_chats(u);
	return first, after;
end
H.QueryPengUsrInfo = function(ev, q)
	local name = txt(q, "pengUserId") or txt(q, "username") or (q.tags[1] and q.tags[1]:get_text());
	if name and not (users[name] or um.user_exists(name, host)) then name = "pm_" .. name; end -- a plain id
	if not name or not (users[name] or um.user_exists(name, host)) then return { "TopicError", { "type", "tcancel", "etag", 2, "text", "用户不存在" } }; end
	return usr_info(user(name));
end
H.ChangeAccount = function(ev, q)
	local acc, pw = txt(q, "account"), txt(q, "pasw");
	local ok = acc and pw and um.test_password(acc:lower(), host, pw);
	return { "AccoutChangeResult", { "retCode", ok and "Success" or "AccountCheckError", "account", acc, "pasw", pw } };
end
H.RebornPengmi = function(ev, q, me, u)
	local r = "Success";
	if u.forbid then r = "CurrentIsForbid"; elseif u.reborn then r = "CurrentAlreadyReborn";
	else u.reborn = true; u.nick = me; u.school = ""; u.tips = {}; u.favs = {}; end
	return { "PengmiRebornResult", { "errorCode", r } };
end
H.ChangePengPassword = function(ev, q, me, u)
	local old, new = txt(q, "oldPassword") or "", txt(q, "newPassword") or "";
	local code = 0;
	if new == "" then code = 1; elseif not ((u.tourist and old == "") or um.test_password(me, host, old)) then code = 2; end
	if code == 0 then u.tourist = false; end -- the client then changes the XMPP password itself (jabber:iq:register)
	return { "PengmiPassword", { "errorCode", code, "password", code == 0 and new or nil } };
end
H.ChangePengNickname = function(ev, q, me, u)
	local nick, ty, info = txt(q, "nickname") or "", 0, "";
	if nick == "" then ty, info = 3, "昵称不能为空";
	elseif nick == u.nick then ty = 1;
	elseif not is_vip(u) and now() - u.nickTime < 86400000 then ty, info = 2, "每天只能修改一次昵称";
	else u.nick, u.nickTime = nick, now(); end
	return { "PengNickChangeResult", { "type", ty, "info", info, "nickname", u.nick } }, { ty == 0 and usr_info(u) or nil };
end
H.QueryNickname = function(ev, q)
	local ty = num(q, "type", 0);
	if ty == 0 then return { "PengmiNickname", { "type", 0, "info", "", "nickname", rand_nick() } }; end
	local who = txt(q, "info");
	return { "PengmiNickname", { "type", 1, "info", who, "nickname", who and users[who] and users[who].nick } };
end
H.SubmitSetting = function(ev, q, me, u) u.setting = num(q, "settingInt", 255); return usr_info(u); end
H.BindPhone = function(ev, q, me, u) u.phone = txt(q, "phoneNum"); return usr_info(u); end

-- schools
local function find_school(name) for _, c in ipairs(CITIES) do for _, s in ipairs(c.schools) do if s == name then return c; end end end end
H.SetSchoolTag = function(ev, q, me, u)
	local tag, r = txt(q, "schoolTag") or "", "success";
	if tag == u.school then r = "error_nochange"; elseif tag ~= "" and not find_school(tag) then r = "error_tag_not_existed";
	else u.school = tag; end
	if r == "success" then send(ev.origin, usr_info(u)); end -- the user info first: the screens read it on the result
	return { "SchoolSetResult", { "target", tag, "errorCode", r } };
end
H.FetchSchoolTagByCity = function(ev, q)
	local code, city = num(q, "cityCode", -1), txt(q, "city");
	local lat, lng = tonumber(txt(q, "latitude") or "") or 0, tonumber(txt(q, "longitude") or "") or 0;
	local best, bd;
	for _, c in ipairs(CITIES) do
		if c.code == code or c.city == city then best = c; break; end
		local d = (c.lat - lat) ^ 2 + (c.lng - lng) ^ 2;
		if not bd or d < bd then best, bd = c, d; end
	end
	return { "CitySchools", { "city", best.city, "cityCode", best.code, "schools", join(best.schools) } };
end
H.SearchSchoolByKeyword = function(ev, q)
	local kw, r = txt(q, "keyword") or "", {};
	for _, c in ipairs(CITIES) do for _, s in ipairs(c.schools) do if kw ~= "" and s:find(kw, 1, true) then r[#r + 1] = s; end end end
	return { "SchoolSearchResult", { "keyword", kw, "schools", join(r) } };
end
H.FetchSchoolRecommended = function(ev, q, me)
	local boys, girls = {}, {};
	for _, id in ipairs(order) do
		local t = topics[id];
		if visible(t, me) and t.school ~= "" then table.insert(t.sex == 0 and boys or girls, t); end
	end
	table.sort(boys, hot); table.sort(girls, hot);
	while #boys > 5 do table.remove(boys); end
	while #girls > 5 do table.remove(girls); end
	return { "SchoolRecommandedTopicList", { "handsomeBoyTopics", items("handsomeBoyTopic", boys, me),
		"prettyGirlTopics", items("prettyGirlTopic", girls, me) } };
end

-- topic feeds
H.FetchNewlyTopic = function(ev, q, me) return (list_vo("NewlyTopicList", q, me, function(t) return not t.sys; end)); end
H.FetchIntentTopic = function(ev, q, me, u)
	return (list_vo("IntentTopicList", q, me, function(t) return not t.sys and user(t.publisher).intent == u.intent; end));
end
H.FetchSpeciallyTopic = function(ev, q, me) return (list_vo("SpeciallyTopicList", q, me, function(t) return t.subject > 0; end)); end
H.FetchNearlyTopic = function(ev, q, me)
	local lat, lng = tonumber(txt(q, "lat") or "") or 0, tonumber(txt(q, "lng") or "") or 0;
	local city = txt(q, "city");
	local known = lat ~= 0 or lng ~= 0;
	return (list_vo("NearlyTopicList", q, me, function(t)
		if t.sys then return false; end
		if known and (t.lat ~= 0 or t.lng ~= 0) then return dist2(t, lat, lng) < 1.0; end -- about 100 km
		return city ~= nil and city ~= "null" and t.place:find(city, 1, true) ~= nil;
	end));
end
-- the discovery feed carries the pinned system topics along (the client has no request for the first ones)
H.FetchDiscoveryTopic = function(ev, q, me)
	return (list_vo("DiscoveryTopicList", q, me, function(t) return not t.sys; end, hot, true)),
		{ (list_vo("SystemTopicList", q, me, function(t) return t.sys; end, nil, true)) };
end
H.FetchSystemTopic = function(ev, q, me) return (list_vo("SystemTopicList", q, me, function(t) return t.sys; end, nil, true)); end
H.FetchSchoolTopicList = function(ev, q, me, u)
	return (list_vo("SchoolTopicList", q, me, function(t) return u.school ~= "" and t.school == u.school; end));
end
H.FetchSubjectTopicList2 = function(ev, q, me)
	local sid = num(q, "subjectId", -1);
	if sid < 0 then sid = SUBJECTS[#SUBJECTS].id; end
	local v = list_vo("SubjectTopicList", q, me, function(t) return t.subject == sid; end);
	local who = {};
	for _, id in ipairs(order) do local t = topics[id]; if t.subject == sid and not t.deleted then who[t.publisher] = true; end end
	table.insert(v[2], 1, count(who)); table.insert(v[2], 1, "participatorCnt");
	table.insert(v[2], 1, sid); table.insert(v[2], 1, "subjectId");
	return v;
end
H.QueryCurrentSubject = function()
	local s = SUBJECTS[#SUBJECTS];
	return { "CurrentSubject", { "id", s.id, "content", s.content, "bg", s.bg, "keyword", s.keyword } };
end
H.FetchKeywordTopic = function(ev, q, me)
	local kw = txt(q, "keyword") or "";
	local v, list = list_vo("KeywordTopicList", q, me, function(t) return kw ~= "" and t.content:find(kw, 1, true) ~= nil; end);
	local hots = {};
	for _, id in ipairs(order) do if visible(topics[id], me) and not topics[id].sys then hots[#hots + 1] = topics[id]; end end
	table.sort(hots, hot);
	while #hots > 3 do table.remove(hots); end
	if #list > 0 or txt(q, "currentTopics") then hots = {}; end -- the hot list stands in for a first search without hits
	table.insert(v[2], 1, kw); table.insert(v[2], 1, "keyword");
	v[2][#v[2] + 1] = "hotLists"; v[2][#v[2] + 1] = items("hot", hots, me);
	return v;
end
H.PostCmdString = function(ev, q, me) -- "keyword:<text>" opens a keyword search, "topic:<id>" opens a topic, "chat:<cid>" a chat
	local cmd = txt(q, "cmd") or "";
	local kw = cmd:match("^keyword:(.+)$");
	if kw then return H.FetchKeywordTopic(ev, st.stanza("topic"):text_tag("keyword", kw):text_tag("dir", "both"), me); end
	local id = I(tonumber(cmd:match("^topic:(%d+)$") or "") or 0);
	if topics[id] and visible(topics[id], me) then return { "TopicForceOpen", { "type", "topic", "id", id } }; end
	local c = chans[I(tonumber(cmd:match("^chat:(%d+)$") or "") or 0)]; -- "chat:<cid>" opens one of the user's chats
	if c and (c.a0 == me or c.a1 == me) then return { "TopicForceOpen", { "type", "chatChanel", "id", c.cid } }; end
end
H.QueryTopic = function(ev, q, me) local v = list_vo("TopicList", q, me, function(t) return true; end, nil, true); return { "TopicList", { "items", v[2][6] } }; end
H.FetchCommonTopic = function(ev, q, me)
	local list = {};
	for _, id in ipairs(ids(txt(q, "specifiedTopics"))) do if topics[id] and visible(topics[id], me) then list[#list + 1] = topics[id]; end end
	return { "CommonTopicList", { "deleteTopics", "", "disableTopics", "", "items", items("item", list, me) } };
end
local function from_list(q, me, src, name) -- what the user has that the screen doesn't show yet (newest first, a page)
	local skip, list = set_of(ids(txt(q, "currentTopics"))), {};
	for _, id in ipairs(src) do
		if not skip[id] and topics[id] and visible(topics[id], me) and #list < PAGE then list[#list + 1] = topics[id]; end
	end
	local del = {};
	for id in pairs(skip) do if not topics[id] or not visible(topics[id], me) then del[#del + 1] = id; end end
	table.sort(del);
	return { name, { "deleteTopics", join(del), "disableTopics", "", "items", items("item", list, me) } };
end
H.FetchMyPublishTopic = function(ev, q, me)
	local mine = {};
	for i = #order, 1, -1 do if topics[order[i]].publisher == me then mine[#mine + 1] = order[i]; end end
	return from_list(q, me, mine, "MyPublishTopicList");
end
H.FetchMyFavoriteTopic = function(ev, q, me, u) return from_list(q, me, u.favs, "MyFavoriteTopicList"); end
H.FetchMyFavoriteTopicOrder = function(ev, q, me, u)
	local r = {};
	for _, id in ipairs(u.favs) do if topics[id] and visible(topics[id], me) then r[#r + 1] = id; end end
	return { "MyFavoriteTopicOrder", { "mergeStr", join(r) } };
end
local function add_fav(u, id) for _, x in ipairs(u.favs) do if x == id then return; end end table.insert(u.favs, 1, id); end
H.SyncOneTopic = function(ev, q, me)
	local t = topics[num(q, "topicId")];
	if t and visible(t, me) then return { "TopicSyncData", { "item", function(s) fill(s, topic_fields(t, me)); end, "existed", true } }; end
	return { "TopicSyncData", { "item", function(s) fill(s, { "id", num(q, "topicId"), "publisher", "", "myZanDone", false }); end, "existed", false } };
end
H.RegisterFocusTopics = function(ev, q)
	ev.origin.topic_focus = ev.origin.topic_focus or {};
	for _, id in ipairs(ids(txt(q, "mergeString"))) do ev.origin.topic_focus[id] = true; end
end
H.CallPengSync = function(ev, q, me, u)
	local vos = { pending_chats(u) };
	local tv, n = tips_vo(u, true);
	if n > 0 then vos[#vos + 1] = tv; end
	for id in pairs(ev.origin.topic_focus or {}) do
		local t = topics[id];
		if t and (t.changed or 0) > (ev.origin.topic_synced or 0) then vos[#vos + 1] = value_update(t, me); end
	end
	ev.origin.topic_synced = now();
	return combined(vos);
end

-- publishing, comments, likes
H.TweetTopic = function(ev, q, me, u)
	local lng, lat = tonumber(txt(q, "longitude") or "") or 0.0, tonumber(txt(q, "latitude") or "") or 0.0;
	local content = txt(q, "content") or "";
	if content == "" and not txt(q, "stanza") then
		return conflict(ev);
	end
	seq.topic = seq.topic + 1;
	local bg = txt(q, "bg");
	if bg and txt(q, "stanza") then save_file("img", bg .. ".jpg", txt(q, "stanza")); end
	local color = num(q, "schoolTagColor", -1);
	local t = { id = seq.topic, publisher = me, sex = u.sex, school = (color ~= 4) and u.school or "", schoolColor = color,
		typeFace = num(q, "typeFaceId", 0), content = content, time = now(), lng = lng + 0.0, lat = lat + 0.0, bg = bg,
		place = txt(q, "placeDesc") or "", subject = num(q, "baseSubject", -1), zans = {}, evals = {} };
	t.chanel = 1 + ((lat ~= 0 or lng ~= 0) and 16 or 0) + (t.school ~= "" and 256 or 0);
	topics[t.id] = t; order[#order + 1] = t.id;
	return { "NewlyTopicList", { "dir", "up", "deleteTopics", "", "disableTopics", "", "items", items("item", { t }, me) } };
end
local function live(id, me) local t = topics[I(id or -1)]; if t and visible(t, me) then return t; end end
H.EvaluateTopic = function(ev, q, me, u)
	local t = live(num(q, "topicId"), me);
	if not t then return { "TopicError", { "type", "tcancel", "etag", 1, "text", "话题已被删除" } }; end
	if blank(txt(q, "msg")) then return EMPTY_EVAL; end
	local e = new_eval(t.evals, me, num(q, "attachFloor", 0), txt(q, "msg"));
	t.changed = now(); add_fav(u, t.id);
	tip(t.publisher, "someone_evaluate_your_topic", t, me, e.msg);
	if e.attach > 0 then
		tip(t.evals[e.attach].user, "someone_evaluate_your_eval", t, me, e.msg);
	end
	focus_push(t);
	return combined({ eval_page(t, me, e.floor), value_update(t, me) });
end
H.QueryTopicExt = function(ev, q, me)
	local t = topics[num(q, "topicId")];
	if not t or t.deleted then return combined({ t and value_update(t, me) or nil }); end
	return combined({ eval_page(t, me, -1, set_of(ids(txt(q, "currentEvalFloors")))), value_update(t, me) });
end
H.ZanTopic = function(ev, q, me, u)
	local t = live(num(q, "topicId"), me);
	if not t then return nil; end
	if txt(q, "cancel") == "true" then t.zans[me] = nil;
	elseif not t.zans[me] then
		t.zans[me] = true; add_fav(u, t.id);
		tip(t.publisher, "someone_zan_your_topic", t, me, nil);
	end
	t.changed = now();
	focus_push(t);
	return value_update(t, me);
end
local function zan_eval(list, floor, me, u, free, t)
	local e = list[floor];
	if not e then return 4; end
	u.freeZans = u.freeZans or {};
	local key = (t and t.id or "g") .. ":" .. tostring(list);
	local used = u.freeZans[key] or 0;
	if free and used < FREE_EVAL_ZANS then
		u.freeZans[key] = used + 1;
	else -- past the free likes a like costs a coin
		if u.coins < 1 then return free and -1 or 1; end
		u.coins = u.coins - 1; e.moneyZans[me] = true; e.lastMoneyZan = now();
	end
	e.zanCnt = e.zanCnt + 1;
	if t and e.zanCnt == 100 then tip(e.user, "someone_zan100_your_eval", t, me, e.msg); end
	return 0, FREE_EVAL_ZANS - (u.freeZans[key] or 0);
end
H.ZanTopicEvaluate = function(ev, q, me, u)
	local id, floor = num(q, "topicId"), num(q, "floor");
	local t = live(id, me);
	if not t then return { "TopicEvalZanResult", { "resultId", 2, "topicId", id, "floor", floor } }; end
	local coins = u.coins;
	local r, left = zan_eval(t.evals, floor, me, u, txt(q, "doFreeZan") == "true", t);
	-- free likes used up and no coins: the answer asks for a paid like (the client then starts its payment)
	if r == -1 then return { "TopicEvalZanResult", { "resultId", 1, "topicId", id, "floor", floor } }; end
	if r == 0 then add_fav(u, id); end
	local vos = { { "TopicEvalZanResult", { "resultId", r, "topicId", id, "floor", floor } } };
	if r == 0 then vos[2] = eval_page(t, me, floor); if left == 0 then vos[3] = { "TopicEvaluateZanForbit", { "topicId", id, "floor", floor, "currentFreeZanOfTopic", 0 } }; end end
	return combined(vos), { u.coins < coins and usr_info(u) or nil }; -- a spent coin: the new balance
end
H.SyncOneTopicEval = function(ev, q, me)
	local id, floor = num(q, "topicId"), num(q, "floor");
	local t = topics[id];
	local e = t and not t.deleted and t.evals[floor];
	if not e then return { "TopicEvalSyncData", { "existed", false, "floor", floor, "topicId", id, "lastMoneyZanTime", 0 } }; end
	local cu = user(e.user);
	return { "TopicEvalSyncData", { "existed", true, "cmder", e.user, "floor", floor, "topicId", id, "evalTime", e.time,
		"msg", e.msg, "portraitIdx", cu.portrait, "bgColorId", cu.color, "attachFloor", e.attach > 0 and e.attach or -1,
		"zanCnt", e.zanCnt, "lastMoneyZanTime", e.lastMoneyZan } };
end
H.DelSelfTopic = function(ev, q, me)
	local t = topics[num(q, "topicId")];
	if not t or t.publisher ~= me then return { "TopicError", { "type", "tcancel", "etag", 1, "text", "只能删除自己的话题" } }; end
	t.deleted = true; t.changed = now();
	for _, u in pairs(users) do for i = #(u.tips or {}), 1, -1 do if u.tips[i].topicId == t.id then table.remove(u.tips, i); end end end
	focus_push(t);
	return value_update(t, me);
end
H.ReportTopic = function(ev, q, me, u)
	local t = topics[num(q, "topicId")];
	if t then t.reports = (t.reports or 0) + 1; u.reported[t.id] = true; end
end
H.RecTopicConfirm = function() end

-- chat
H.SendTopicChat = function(ev, q, me, u)
	local cid, tid, to = num(q, "chanelId"), num(q, "topicId"), txt(q, "receiver");
	local c = chans[cid];
	if not c then
		local t = topics[tid];
		if not t or not to or to == "" or to == me then return { "TopicError", { "type", "tcancel", "etag", 1, "text", "无法发起聊天" } }; end
		for _, x in pairs(chans) do
			if x.topicId == tid and ((x.a0 == me and x.a1 == to) or (x.a0 == to and x.a1 == me)) then c = x; break; end
		end
		if not c then -- attendee_0 is the topic's publisher when present, so either order finds one channel
			local a0, a1 = me, to;
			if to == t.publisher or (me ~= t.publisher and to < me) then a0, a1 = to, me; end
			seq.chan = seq.chan + 1;
			c = { cid = seq.chan, topicId = tid, a0 = a0, a1 = a1, chats = {}, createTime = now() };
			chans[c.cid] = c;
		end
	end
	if c.a0 ~= me and c.a1 ~= me then return { "TopicError", { "type", "tcancel", "etag", 1, "text", "无权访问该聊天" } }; end
	local other = c.a0 == me and c.a1 or c.a0;
	if user(other).black[me] then
		return { "PengChatForbitByBlackList", { "receiver", other, "topicId", c.topicId, "chanelId", c.cid, "msg", "对方已将你拉黑" } };
	end
	seq.chat = seq.chat + 1;
	c.chats[#c.chats + 1] = { id = seq.chat, content = txt(q, "content") or "", sender = me, vip = is_vip(u) and 1 or 0,
		bubble = num(q, "bubbleId", -1), floor = num(q, "relativeEvalFloor", -1), voiceleng = num(q, "voiceleng", 0), time = now() };
	user(other).pending[c.cid] = true;
	local v = { "PengChanelChat", chan_fields(c) };
	push(other, v);
	return v;
end
H.RecTopicChatConfirm = function(ev, q, me, u)
	local got = set_of(ids(txt(q, "chatIds")));
	for cid in pairs(u.pending) do
		local c, all = chans[cid], true;
		for _, m in ipairs(c and c.chats or {}) do if m.sender ~= me and not got[m.id] then all = false; end end
		if all then u.pending[cid] = nil; end
	end
end
H.SendVoiceMessage = function(ev, q, me)
	seq.chat = seq.chat + 1;
	local ext = (txt(q, "fileName") or ""):match("(%.%w+)$") or ".amr";
	local name = save_file("voice", me .. "_" .. now() .. ext, txt(q, "stanza"));
	if not name then return { "VoiceMessage", { "url", "", "error", "语音上传失败", "code", 0 } }; end
	return { "VoiceMessage", { "url", ROOT .. "/upload/voice/" .. name, "error", "", "code", 1 } };
end
H.AddToBlackList = function(ev, q, me, u)
	local target, r = txt(q, "target"), "success";
	if not target or target == me or not (users[target] or um.user_exists(target, host)) then r = "usr_not_existed";
	elseif u.black[target] then r = "already_in_black_list";
	else u.black[target] = true; end
	return { "BlackListResult", { "target", target, "errorCode", r } };
end
H.CheckTargetIsBlack = function(ev, q, me, u)
	local target = txt(q, "target");
	local r = not (target and (users[target] or um.user_exists(target, host))) and "target_not_existed" or (u.black[target] and "yes" or "no");
	return { "TargetIsBlackResult", { "target", target, "errorCode", r } };
end

-- tips
H.ConfirmReceiveTips = function(ev, q, me, u)
	local id, time = num(q, "topicId"), num(q, "time");
	for _, tp in ipairs(u.tips) do if tp.topicId == id and tp.time == time and tp.event == txt(q, "event") then tp.confirmed = true; end end
end
H.FetchMsgTipsManually = function(ev, q, me, u) return (tips_vo(u, false, ids(txt(q, "tipsTopicIds")))); end

-- groups
local function group(id) for _, g in ipairs(GROUPS) do if g.id == id then return g; end end end
local function group_item(g)
	local evals = groups_evals[g.id] or {};
	return { "id", g.id, "avatar", 0, "avatarBgColorId", 0, "content", g.content, "lastUpdateTime", evals[#evals] and evals[#evals].time or 0,
		"publishTime", 0, "publisher", "system", "publisherNick", "系统", "relevance", "", "scope", g.scope, "showPriority", 0,
		"title", g.title, "relativeUrl", ROOT .. "/files/iconpack/cover.png", "bgColor", g.bgColor, "bgIcon", g.bgIcon };
end
H.FetchTopicGroupList = function() return { "TopicGroupList", { "items", each("item", GROUPS, group_item) } }; end
H.QuerySelectionTopicGroupList = function(ev, q)
	local want, r = set_of(ids(txt(q, "ids"))), {};
	for _, g in ipairs(GROUPS) do if next(want) == nil or want[g.id] then r[#r + 1] = g; end end
	return { "TopicGroupList", { "items", each("item", r, group_item) } };
end
H.QueryTopicGroup = function(ev, q, me)
	local g = group(num(q, "topicGroupId"));
	if not g then return { "TopicError", { "type", "tcancel", "etag", 1, "text", "该组不存在" } }; end
	local rel = {};
	for _, id in ipairs(order) do local t = topics[id]; if visible(t, me) and not t.sys then rel[#rel + 1] = t; end end
	table.sort(rel, hot);
	while #rel > 5 do table.remove(rel); end
	local evals = groups_evals[g.id] or {};
	return { "TopicGroupInfo", { "topicGroupId", g.id, "avatar", 0, "avatarBgColorId", 0, "topicItems", items("topicItem", rel, me),
		"topicGroupEvals", each("topicGroupEval", evals, function(e) return eval_fields(e, evals, me); end) } };
end
H.EvaluateTopicGroup = function(ev, q, me)
	local g = group(num(q, "topicGroupId"));
	if not g then return nil; end
	if blank(txt(q, "msg")) then return EMPTY_EVAL; end
	groups_evals[g.id] = groups_evals[g.id] or {};
	local e = new_eval(groups_evals[g.id], me, num(q, "attachFloor", 0), txt(q, "msg"));
	return group_page(g, me, e.floor);
end
H.QueryTopicGroupExt = function(ev, q, me) local g = group(num(q, "topicGroupId")); return g and group_page(g, me); end
H.ZanTopicGroupEvaluate = function(ev, q, me, u)
	local id, floor = num(q, "topicGroupId"), num(q, "floor");
	local g = group(id);
	if not g then return { "TopicEvalZanResult", { "resultId", 2, "topicId", id, "floor", floor } }; end
	groups_evals[id] = groups_evals[id] or {};
	local r = zan_eval(groups_evals[id], floor, me, u, txt(q, "doFreeZan") == "true");
	if r == -1 then return { "TopicEvaluateZanForbit", { "topicId", id, "floor", floor, "currentFreeZanOfTopic", 0 } }; end
	return combined({ { "TopicEvalZanResult", { "resultId", r, "topicId", id, "floor", floor } }, group_page(g, me, floor) });
end

-- payments
H.DoPayment = function(ev, q, me, u)
	local ty, id = num(q, "type", -1), num(q, "paymentId", -1);
	seq.order = seq.order + 1;
	local r;
	if ty == 0 or ty == 2 then -- real money: unpaid unless the test hook marked it paid
		local valid = (ty == 0 and VIP_MONTHS[id]) or (ty == 2 and COIN_PACKS[id]);
		if valid and take_paid(me, ty, id) then
			r = 0; u.paidOnce = true;
			if ty == 0 then u.vipUntil = math.max(u.vipUntil, now()) + VIP_MONTHS[id] * 30 * 86400000;
			else u.coins = u.coins + COIN_PACKS[id]; end
		else r = ty == 0 and 1 or 3; end
	elseif ty == 1 or ty == 3 then -- paid with coins
		local price, owned;
		if ty == 1 then
			for _, p in ipairs(PACKS) do if p.id == id then price = (p.type == 1 and is_vip(u)) and 0 or p.price; end end
			if PACKS[id] and PACKS[id].type == 1 and not is_vip(u) then price = nil; end
			owned = u.packs[id];
		else price, owned = BUBBLE_PRICE[id], u.bubbles[id]; end
		if owned then r = 0;
		elseif not price then r = 3;
		elseif u.coins < price then r = 2;
		else
			u.coins = u.coins - price; r = 0;
			if ty == 1 then u.packs[id] = true; else u.bubbles[id] = true; end
		end
	else r = 3; end
	send(ev.origin, usr_info(u)); -- the balance first: the screens read it when the PaymentResult comes
	return { "PaymentResult", { "paymentType", ty, "paymentId", id, "resultId", r, "tradeId", "T" .. seq.order } };
end
H.QueryPaymentOrderId = function(ev, q)
	seq.order = seq.order + 1;
	return { "PaymentOrderId", { "payCode", txt(q, "payCode"), "orderId", string.format("%012d", seq.order) } };
end
H.QueryPayment = function(ev, q, me)
	return { "PaymentResult", { "paymentType", 2, "paymentId", -1, "resultId", 3, "tradeId", txt(q, "tradeID") } };
end
H.ImportPhoneBook = function(ev, q, me, u) -- keeps the user's phone book; the text tells how many entries it holds
	local book, items = {}, q:get_child("items");
	for item in (items or st.stanza("items")):childtags("item") do
		book[#book + 1] = { nick = item:get_child_text("nickName"), phone = item:get_child_text("phoneNum") };
	end
	if #book == 0 then return { "TopicError", { "type", "tcancel", "etag", 2, "text", "通讯录为空" } }; end
	u.phoneBook = book;
	return { "TopicError", { "type", "tcontinue", "etag", 0, "text", #book } };
end

local PRE_AUTH = { SubmitVersion = true, PreRegisterPengmi = true, ChangeAccount = true };
local function handle(ev)
	local origin, stanza = ev.origin, ev.stanza;
	local q = stanza.tags[1];
	if not q or q.name ~= "topic" then return; end
	if stanza.attr.type ~= "get" and stanza.attr.type ~= "set" then return true; end
	local action = q.attr.action or "";
	local h, me = H[action], origin.username;
	if not h then origin.send(st.error_reply(stanza, "cancel", "feature-not-implemented", "unknown action " .. action)); return true; end
	if not me and not PRE_AUTH[action] then origin.send(st.error_reply(stanza, "auth", "not-authorized")); return true; end
	local ok, v, after = pcall(h, ev, q, me, user(me));
	if not ok then
		module:log("error", "topic action %s failed: %s", action, v);
		origin.send(st.error_reply(stanza, "wait", "internal-server-error"));
	elseif v then reply(ev, v);
	elseif v == nil then origin.send(st.reply(stanza)); end
	if ok and after then for _, x in ipairs(after) do send(origin, x); end end
	return true;
end
module:hook("iq/self/jabber:client:topic", handle);
module:hook("iq/host/jabber:client:topic", handle);
module:hook("iq/self/iq:topic:topic", handle);
module:hook("iq/host/iq:topic:topic", handle);
module:hook("stanza/iq", function(ev) if ev.origin.type == "c2s_unauthed" then return handle(ev); end end); -- before login

-- registration keeps sex/intent/android (mod_register_ibr drops unknown fields: grab them first)
module:hook("stanza/iq/jabber:iq:register:query", function(ev)
	if ev.stanza.attr.type ~= "set" then return; end
	local q = ev.stanza.tags[1];
	local name = q:get_child_text("username");
	if ev.origin.type == "c2s_unauthed" and name and um.user_exists(name:lower(), host) then return conflict(ev) ~= nil; end
	ev.origin.topic_extra = { sex = q:get_child_text("sex"), intent = q:get_child_text("intent"), android = q:get_child_text("android") };
end, 10);
module:hook("user-registered", function(ev)
	local u, x = user(ev.username), ev.session and ev.session.topic_extra or {};
	u.sex, u.intent, u.android = I(tonumber(x.sex or "") or 0), I(tonumber(x.intent or "") or 0), x.android;
	if ev.session then ev.session.topic_extra = nil; end
end);

-- HTTP: shipped placeholder files and uploaded topic images / voices
module:depends("http");
module:provides("http", { route = {
	["GET /files/*"] = FILES and serve({ path = FILES }) or nil,
	["GET /upload/*"] = serve({ path = UPLOAD }),
} });
