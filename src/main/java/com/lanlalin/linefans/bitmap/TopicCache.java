/*
 * Keeps one in-memory cache of topics, chat channels and message tips, backed by TopicDao, and
 * turns values received from the network into cache and database updates. getInstance builds the
 * cache on first use, and init reads the saved chats and tips from the database. handleValue then
 * picks a branch by each XValue's exact class to save topics, rebuild the favourite, published and
 * subject id lists, merge chats and tips, or send follow-up requests through QueryHelper. The
 * get-or-load methods check the maps first, fall back to a database query and cache what they
 * find. periodicSync queues topic ids for registration and limits how often register and sync
 * requests go out.
 */
package com.lanlalin.linefans.bitmap;

import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.holder.SortedIdHolder;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.CallPengSync;
import com.lanlalin.linefans.network.vo.CommonTopicList;
import com.lanlalin.linefans.network.vo.CurrentSubject;
import com.lanlalin.linefans.network.vo.DiscoveryTopicList;
import com.lanlalin.linefans.network.vo.FetchCommonTopic;
import com.lanlalin.linefans.network.vo.FetchSubjectTopicList2;
import com.lanlalin.linefans.network.vo.FirstTopicLead;
import com.lanlalin.linefans.network.vo.IntentTopicList;
import com.lanlalin.linefans.network.vo.KeywordTopicList;
import com.lanlalin.linefans.network.vo.MsgTips;
import com.lanlalin.linefans.network.vo.MsgTipsList;
import com.lanlalin.linefans.network.vo.MyFavoriteTopicList;
import com.lanlalin.linefans.network.vo.MyFavoriteTopicOrder;
import com.lanlalin.linefans.network.vo.MyPublishTopicList;
import com.lanlalin.linefans.network.vo.NearlyTopicList;
import com.lanlalin.linefans.network.vo.NewlyTopicList;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChat;
import com.lanlalin.linefans.network.vo.PengChatList;
import com.lanlalin.linefans.network.vo.RegisterFocusTopics;
import com.lanlalin.linefans.network.vo.SchoolRecommandedTopicList;
import com.lanlalin.linefans.network.vo.SchoolTopicList;
import com.lanlalin.linefans.network.vo.SubjectTopicList;
import com.lanlalin.linefans.network.vo.SystemTopicList;
import com.lanlalin.linefans.network.vo.TopicEvalZanResult;
import com.lanlalin.linefans.network.vo.TopicEvaluatePage;
import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.network.vo.TopicSyncData;
import com.lanlalin.linefans.network.vo.TopicValueUpdate;
import com.lanlalin.linefans.network.vo.XValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class TopicCache {

	/**
	 * Created on the first getInstance call; reset clears it so the next call rebuilds the cache
	 * from the database.
	 */
	private static TopicCache instance;

	/**
	 * The last KeywordTopicList handled, kept whole so its item and hot lists stay reachable after
	 * handleValue returns.
	 */
	public KeywordTopicList keywordTopicList;
	/** The topic a new user's first login opens (FirstTopicLead), -1 when none is waiting. */
	public long leadTopicId = -1;

	/**
	 * Topic id (boxed Long) to TopicItem; only saveTopic puts into it, so topicCount reports only
	 * topics saved or loaded in this session.
	 */
	private Map topicItems = new HashMap();

	/**
	 * One TopicEvaluateIndex per topic id, created on demand by getHolder and fed pages by the
	 * TopicEvaluatePage branch.
	 */
	private Map holderById = new HashMap();

	/**
	 * Channel cid to PengChanelChat; each channel's chats list holds its messages and is kept
	 * sorted by saveChat.
	 */
	public Map chatChannels = new HashMap();

	private Vector newlyTopics = new Vector();

	private Vector nearlyTopics = new Vector();

	private Vector keywordTopics = new Vector();

	private Vector friendTopics = new Vector();

	/**
	 * Holds the current subject's id, name, description, participant total and its sorted topic
	 * ids; the CurrentSubject and SubjectTopicList branches of handleValue keep it up to date.
	 */
	public SortedIdHolder subjectInfo = new SortedIdHolder();

	@Deprecated
	private Map topicLists = new HashMap();

	/**
	 * Ids of topics the user published, without duplicates, filled from MyPublishTopicList and
	 * from NewlyTopicList items whose publisher is the current user.
	 */
	public Vector myPublishedTopics = new Vector();

	/**
	 * Ids of favourite topics; MyFavoriteTopicOrder rebuilds it in server order, and other
	 * branches append or remove single ids.
	 */
	public Vector favoriteTopics = new Vector();

	/**
	 * Milliseconds of the last register request that was sent; -1 lets the first periodicSync call
	 * send at once.
	 */
	public long lastRegisterTime = -1;

	/**
	 * Milliseconds of the last CallPengSync request; -1 lets the first periodicSync call send at
	 * once.
	 */
	public long lastSyncTime = -1;

	/**
	 * Ids already sent in a register request. No id is in both this set and pendingRegisterIds,
	 * because addRegisterId skips ids found in either and fillRegisterIds moves ids across.
	 */
	private Set registeredTopicIds = new HashSet();

	/**
	 * Ids waiting to be sent, drained at most 100 at a time by fillRegisterIds.
	 */
	private Set pendingRegisterIds = new HashSet();

	public MyFavoriteTopicOrder favoriteOrder = null;

	/**
	 * Set once the first MyFavoriteTopicList has been handled, even an empty one, and never
	 * cleared on this instance.
	 */
	public boolean favoritesLoaded = false;

	/**
	 * Tips keyed "topicId-category", so topic 42 with category 3 gives "42-3". A later tip with
	 * the same key replaces the earlier one.
	 */
	public Map msgTipsMap = new HashMap();

	/**
	 * A list view of msgTipsMap's values, rebuilt after each MsgTipsList is handled.
	 */
	public List msgTipsList = new ArrayList();

	private TopicCache() {

	}

	public static void reset() {
		instance = null;
	}

	private void cacheChat(PengChanelChat chat) {
		chatChannels.put(chat.cid, chat);
	}

	private void cacheChats(Collection chats) {
		for (Iterator iterator = chats.iterator(); iterator.hasNext();) {
			PengChanelChat chat = (PengChanelChat) iterator.next();
			cacheChat(chat);
		}
	}

	/**
	 * The instance is assigned before init runs, so code inside init that calls getInstance gets
	 * this object rather than a second one.
	 */
	public static TopicCache getInstance() {
		if (instance == null) {
			instance = new TopicCache();
			instance.init();

		}
		return instance;
	}

	/**
	 * Chats are loaded before tips. Neither step depends on the other; both only read from the
	 * database.
	 */
	private void init() {
		Logger.logFormat("初始化TopicHolder");
		topicLists.put("newly", newlyTopics);
		topicLists.put("keyword", keywordTopics);
		topicLists.put("nearly", nearlyTopics);
		topicLists.put("friend", friendTopics);
		
		loadChats();
		loadMsgTips();
	}
	
	
	private void loadMsgTips(){
		// Entries read later overwrite earlier ones with the same "topicId-category" key, so the
		// list built below has one tip per key.
		msgTipsMap.clear();
		List list = TopicDao.getAllMsgTips();
		if(list != null){
			for(Iterator iterator = list.iterator(); iterator.hasNext();){
				MsgTips msgTips = (MsgTips)iterator.next();
				String key = String.format("%d-%d", msgTips.topicId, msgTips.getCategory());
				msgTipsMap.put(key, msgTips);
			}
			Logger.logFormat("从数据库加载MsgTips,共计 %d", msgTipsMap.size());
			Map lastMap = (HashMap)msgTipsMap;
			msgTipsList.addAll(lastMap.values());
		}
	}

	/**
	 * 加载评论到内存中
	 */
	private void loadChats() {
		chatChannels.clear();
		List list = TopicDao.getChanels("");
		if (list != null && list.size() > 0) {
			Logger.logFormat("load %d ChatChanel from db", list.size());
			cacheChats(list);
			// The empty where clause reads every stored message; a message whose channel is in
			// neither the map nor the database is logged and skipped.
			list = TopicDao.getChats("");
			if (list != null && list.size() > 0) {
				Logger.logFormat("load %d Chat from db", list.size());
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					PengChat oneChat = (PengChat) iterator.next();
					PengChanelChat channel = getOrLoadChat(oneChat.cid);
					if (channel == null) {
						Logger.logFormat("找不到对应的频道");
						continue;
						
					}
					channel.chats.add(oneChat);
				}
			}
		}
	}

	private PengChanelChat getCachedChat(long cid) {
		return (PengChanelChat) chatChannels.get(cid);
	}

	/**
	 * Moves up to 100 pending ids into registeredTopicIds and appends them joined by ";",
	 * returning how many were written. For example, pending {5, 9} appends "5;9" (or "9;5", since
	 * HashSet order is undefined) and returns 2. With 150 pending, 100 go now and 50 wait for the
	 * next call. Returns 0 and appends nothing when none are pending.
	 */
	public int fillRegisterIds(StringBuilder regBuilder) {
		Long ids[] = (Long[]) pendingRegisterIds.toArray(new Long[0]);
		int counts = 0;
		for (int i = 0; i < Math.min(ids.length, 100); i++) {
			pendingRegisterIds.remove(ids[i]);
			if (i > 0) {
				regBuilder.append(";");
			}
			regBuilder.append(ids[i]);
			counts++;
			registeredTopicIds.add(ids[i]);
		}
		return counts;
	}

	/**
	 * Never returns null: a missing holder is created and kept for later calls.
	 */
	public TopicEvaluateIndex getHolder(long id) {
		TopicEvaluateIndex holder = (TopicEvaluateIndex) holderById.get(id);
		if (holder == null) {
			holder = new TopicEvaluateIndex(id);
			holderById.put(id, holder);
		}
		return holder;
	}

	/**
	 * Finds the channel for a topic and an ordered pair of attendees. When the channel is already
	 * cached, the cached object is returned instead of the fresh database row, so callers and
	 * chatChannels share one instance. Returns null when no row matches.
	 */
	public PengChanelChat queryChat(long topicId, String attendee0,
			String attendee1) {
		PengChanelChat item = null;
		final String sql = "where topicId =" + topicId + " and attendee_0='"
				+ escapeSql(attendee0) + "' and attendee_1='" + escapeSql(attendee1) + "'";
		List data = TopicDao.getChanels(sql);
		if (data != null && data.size() > 0) {
			item = (PengChanelChat) data.get(0);
			PengChanelChat chat = getCachedChat(item.cid);
			if (chat == null) {
				cacheChat(item);
			} else {
				item = chat;
			}

		}
		return item;

	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String text) {
		return text == null ? null : text.replace("'", "''");
	}
	
	/**
	 * Always sets clntStatus to 1 on the passed object, but writes the status to the database only
	 * when a tip with the same key is cached.
	 */
	public void updateMsgTips(MsgTips msgTips){
		msgTips.clntStatus = 1;
		String key = String.format("%d-%d", msgTips.topicId, msgTips.getCategory());
		if(msgTipsMap.containsKey(key)){
			TopicDao.updateMsgTipsStatus(msgTips);
		}
	}

	/**
	 * A channel unknown both in memory and in the database is cached and stored with all its
	 * messages marked unread. For a known channel, only messages whose id it lacks are added,
	 * marked unread and stored, so replayed messages are not duplicated. Each stored message gets
	 * the channel's cid before saving.
	 */
	public void saveChat(PengChanelChat chat) {
		PengChanelChat dst = getOrLoadChat(chat.cid);
		if (dst == null) { // 本地不存在
			cacheChat(chat);
			TopicDao.saveChanelChat(chat);
			for (Iterator iterator = chat.chats.iterator(); iterator.hasNext();) {
				PengChat pengChat = (PengChat) iterator.next();
				pengChat.cid = chat.cid;
				pengChat.hasRead = false;
				TopicDao.saveChat(pengChat);
			}
			dst = chat;
		} else {
			for (Iterator iterator = chat.chats.iterator(); iterator.hasNext();) {
				PengChat pengChat = (PengChat) iterator.next();
				if (!dst.containsPengChat(pengChat.id)) {
					dst.chats.add(pengChat);
					pengChat.hasRead = false;
					pengChat.cid = chat.cid;
					TopicDao.saveChat(pengChat);
				}
			}
		}

		if (dst != null) {
			// Sorting uses PengChat's natural order, so the merged messages keep that order
			// whichever path added them.
			Collections.sort(dst.chats);
		}

	}

	/**
	 * Writes only when the topic is new or TopicItem.equals reports the cached copy as different;
	 * an unchanged topic costs no database write.
	 */
	public void saveTopic(TopicItem item) {
		TopicItem old = (TopicItem) this.getTopic(item.id);
		if (old != null) {
			if (!old.equals(item)) {
				topicItems.put(item.id, item);
				TopicDao.saveTopic(item);
			}
		} else {
			topicItems.put(item.id, item);
			TopicDao.saveTopic(item);
		}

	}

	/**
	 * Copies counters, flags, background and content from the update onto the cached or loaded
	 * topic and saves the topic only if something changed. Unknown topics are only logged.
	 */
	public void applyValueUpdate(TopicValueUpdate update) {
		boolean needUpdate = false;
		TopicItem dst = TopicCache.getInstance().getOrLoadTopic(
				update.getTopicId());
		if (dst != null) {
			if (dst.cmdCnt != update.getCmdCnt()) {
				dst.cmdCnt = update.getCmdCnt();
				needUpdate = true;
			}
			if (dst.zanCnt != update.getZanCnt()) {
				dst.zanCnt = update.getZanCnt();
				needUpdate = true;
			}
			if (dst.myCmdDone != update.isMyCmdDone()) {
				dst.myCmdDone = update.isMyCmdDone();
				needUpdate = true;
			}
			if (dst.myZanDone != update.isMyZanDone()) {
				dst.myZanDone = update.isMyZanDone();
				needUpdate = true;
			}
			// The background is applied before the content, so when an update carries both, the
			// content given wins over the "" set here.
			if (update.getBg() != null) {
				dst.bg = update.getBg();
				dst.setContent("");
				needUpdate = true;
			}
			if (update.getContent() != null) {
				dst.setContent(update.getContent());
				needUpdate = true;
			}
			// A deleted topic leaves every id list and both registration sets, but its TopicItem
			// stays in topicItems and is saved again.
			if (update.isDeleted()) { // 已被删除，更新各列表
				// Long.valueOf makes Vector.remove(Object) remove the id rather than treat it as
				// an index.
				newlyTopics.remove(Long.valueOf(update.getTopicId()));
				nearlyTopics.remove(Long.valueOf(update.getTopicId()));
				keywordTopics.remove(Long.valueOf(update.getTopicId()));
				friendTopics.remove(Long.valueOf(update.getTopicId()));
				myPublishedTopics.remove(Long.valueOf(update.getTopicId()));
				favoriteTopics.remove(Long.valueOf(update.getTopicId()));
				registeredTopicIds.remove(update.getTopicId());
				pendingRegisterIds.remove(update.getTopicId());

				subjectInfo.removeId(update.getTopicId());
				needUpdate = true;
			}

			if (needUpdate) {
				TopicDao.saveTopic(dst);
			}
		} else {
			Logger.logFormat("error: TopicItem not found by id-%d",
					update.getTopicId());
		}

	}

	/**
	 * Saves in collection order through saveTopic, so each item gets the same write-only-on-change
	 * check.
	 */
	public void saveTopics(Collection items) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			TopicItem item = (TopicItem) iterator.next();
			saveTopic(item);
		}
	}

	/**
	 * 添加到数据库中
	 */
	public boolean handleValue(XValue value) {
		boolean handled = false;
		if (MyFavoriteTopicOrder.class.equals(value.getClass())) {
			// 喜好中的帖子要从其他帖子中抽取

			FetchCommonTopic fetchCommonTopic = new FetchCommonTopic();
			// Keeps only ids whose topic is found in memory or the database, in the order given.
			// Missing ids are batched into one FetchCommonTopic request and are not added now.
			favoriteOrder = (MyFavoriteTopicOrder) value;

			Set dst = new HashSet();
			dst.addAll(TopicCache.getInstance().favoriteTopics);
			TopicCache.getInstance().favoriteTopics.clear();
			for (Iterator iterator = favoriteOrder.favoriteTopics.iterator(); iterator
					.hasNext();) {
				long id = ((Long) iterator.next()).longValue();
				TopicItem item = TopicCache.getInstance().getOrLoadTopic(id);
				if (item != null) {
					TopicCache.getInstance().favoriteTopics.add(id);
				} else {
					fetchCommonTopic.specifiedTopicList.add(id);
				}
			}

			if (fetchCommonTopic.specifiedTopicList.size() > 0) {
				QueryHelper.sendVO(fetchCommonTopic);
				Logger.logFormat("喜欢中有些碰密本地没有，要请求服务同步");
			}
			handled = true;
		} else if (CommonTopicList.class.equals(value.getClass())) {
			CommonTopicList list = (CommonTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存CommonTopics , cnt = %d", list.items.size());
			}
			handled = true;
		} else if (IntentTopicList.class.equals(value.getClass())) {
			IntentTopicList list = (IntentTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存倾向频道帖子数 %d ，最新频道帖子总计 %d", list.items.size(),
						getInstance().topicCount());
			}
			handled = true;
		} else if (SchoolTopicList.class.equals(value.getClass())) {
			SchoolTopicList list = (SchoolTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存倾向频道帖子数 %d ，最新频道帖子总计 %d", list.items.size(),
						getInstance().topicCount());
			}
			handled = true;
		} else if (FirstTopicLead.class.equals(value.getClass())) {
			FirstTopicLead lead = (FirstTopicLead) value;
			if (lead.item != null) {
				// 数据持久化
				TopicCache.getInstance().saveTopic(lead.item);
				leadTopicId = lead.item.id;
				Logger.logFormat("缓存第一次引导碰密");
			}
			handled = true;
		} else if (MyFavoriteTopicList.class.equals(value.getClass())) {
			MyFavoriteTopicList list = (MyFavoriteTopicList) value;
			if (list.items.size() > 0) {
				Logger.logFormat("缓存前我喜欢的碰密数 %d ", favoriteTopics.size());
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				// Walks the received items from last to first, appending ids not yet present.
				for (int i = list.items.size() - 1; i >= 0; i--) {
					TopicItem item = (TopicItem) list.items.get(i);
					if (!favoriteTopics.contains(item.id)) {
						favoriteTopics.add(item.id);
					}
				}

				// deleteTopics and disableTopics are ";"-separated ids, each removed when present.
				// Long.parseLong throws NumberFormatException on a non-numeric entry such as the
				// blank one in "5;;6". Both lists are read only when the item list is non-empty.
				if (list.deleteTopics != null
						&& list.deleteTopics.trim().length() > 0) {
					String[] items = list.deleteTopics.split(";");
					for (int i = 0; i < items.length; i++) {
						long topicId = Long.parseLong(items[i]);
						if (favoriteTopics.contains(topicId)) {
							favoriteTopics.remove(topicId);
							Logger.logFormat("delete Favorite topic=%d", topicId);
						}
					}
				}
				
				if (list.disableTopics != null
						&& list.disableTopics.trim().length() > 0) {
					String[] items = list.disableTopics.split(";");
					for (int i = 0; i < items.length; i++) {
						long topicId = Long.parseLong(items[i]);
						if (favoriteTopics.contains(topicId)) {
							favoriteTopics.remove(topicId);
							Logger.logFormat("delete Favorite topic=%d", topicId);
						}
					}
				}
			}

			// Marked loaded after any MyFavoriteTopicList, even one with no items.
			if (!favoritesLoaded) {
				favoritesLoaded = true;
			}
			Logger.logFormat("缓存后我喜欢的碰密数 %d ", favoriteTopics.size());
			handled = true;
		} else if (MyPublishTopicList.class.equals(value.getClass())) {
			MyPublishTopicList list = (MyPublishTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存我发布过的碰密 %d, 帖子数总计%d",
						list.items.size(),
						TopicCache.getInstance().topicCount());
				// Appends new ids in received order, unlike the favourite branch, which walks
				// backwards.
				for (int i = 0; i < list.items.size(); i++) {
					TopicItem item = (TopicItem) list.items.get(i);
					if (!myPublishedTopics.contains(item.id)) {
						myPublishedTopics.add(item.id);
					}
				}
				
				if (list.deleteTopics != null
						&& list.deleteTopics.trim().length() > 0) {
					String[] items = list.deleteTopics.split(";");
					for (int i = 0; i < items.length; i++) {
						long topicId = Long.parseLong(items[i]);
						if (myPublishedTopics.contains(topicId)) {
							myPublishedTopics.remove(topicId);
							Logger.logFormat("delete Publish topic=%d", topicId);
						}
					}
				}
				
				if (list.disableTopics != null
						&& list.disableTopics.trim().length() > 0) {
					String[] items = list.disableTopics.split(";");
					for (int i = 0; i < items.length; i++) {
						long topicId = Long.parseLong(items[i]);
						if (myPublishedTopics.contains(topicId)) {
							myPublishedTopics.remove(topicId);
							Logger.logFormat("delete Publish topic=%d", topicId);
						}
					}
				}
			}

			Logger.logFormat("缓存我发布的碰密数 %d ", myPublishedTopics.size());

			handled = true;
		} else if (KeywordTopicList.class.equals(value.getClass())) {
			KeywordTopicList list = keywordTopicList = (KeywordTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存关键子帖子数 %d ，帖子总计 %d",
						list.items.size(), TopicCache.getInstance().topicCount());
			}
			if (list.hotLists.size() > 0) {
				TopicCache.getInstance().saveTopics(list.hotLists);
				Logger.logFormat("缓存关键字推荐帖子数 %d ",
						list.hotLists.size());
			}

			handled = true;
		} else if (SchoolRecommandedTopicList.class.equals(value.getClass())) {
			// 加入到各自的缓存实例
			SchoolRecommandedTopicList list = (SchoolRecommandedTopicList) value;
			TopicCache.getInstance().saveTopics(list.handsomeBoyTopics);
			TopicCache.getInstance().saveTopics(list.prettyGirlTopics);
			handled = true;
		} else if (NewlyTopicList.class.equals(value.getClass())) {
			NewlyTopicList list = (NewlyTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存最新频道帖子数 %d ，帖子总计 %d", list.items.size(),
						TopicCache.getInstance().topicCount());
				// Topics in the newest list that the current user published are also recorded as
				// published.
				for (int i = 0; i < list.items.size(); i++) {
					TopicItem item = (TopicItem) list.items.get(i);
					if (item.publisher.equals(AppState.getUserName())) {
						if (!myPublishedTopics.contains(item.id)) {
							myPublishedTopics.add(item.id);
						}
					}
				}
			}

			handled = true;
		} else if (SystemTopicList.class.equals(value.getClass())) {
			SystemTopicList list = (SystemTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存今日话题数 %d ，帖子总计 %d", list.items.size(),
						TopicCache.getInstance().topicCount());
			}
			handled = true;
		} else if (DiscoveryTopicList.class.equals(value.getClass())) {
			DiscoveryTopicList list = (DiscoveryTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存发现频道帖子数 %d ，帖子总计 %d", list.items.size(),
						TopicCache.getInstance().topicCount());
			}
			handled = true;
		} else if (NearlyTopicList.class.equals(value.getClass())) {
			NearlyTopicList list = (NearlyTopicList) value;
			if (list.items.size() > 0) {
				// 数据持久化
				TopicCache.getInstance().saveTopics(list.items);
				Logger.logFormat("缓存同城频道帖子数 %d ，帖子总计 %d", list.items.size(),
						TopicCache.getInstance().topicCount());
			}
			handled = true;
		} else if (TopicEvalZanResult.class.equals(value.getClass())) {
			TopicEvalZanResult result = (TopicEvalZanResult) value;
			// A result id of 0 adds the topic to favourites when it is not already there; any
			// other result leaves the lists unchanged and returns false.
			if (result.getResultId() == 0) {
				if (!getInstance().favoriteTopics.contains(result.getTopicId())) {
					getInstance().favoriteTopics.add(result.getTopicId());
					TopicItem likedTopic = getOrLoadTopic(result.getTopicId());
					Logger.logFormat("喜欢的碰密增加一条付费喜欢 %d %s", result.getTopicId(),
							likedTopic == null ? null : likedTopic.getContent());
					handled = true;
				}
			}

		} else if (TopicValueUpdate.class.equals(value.getClass())) {
			TopicValueUpdate update = (TopicValueUpdate) value;
			getInstance().applyValueUpdate(update);
			// Runs after applyValueUpdate has saved the topic, so each channel on that topic
			// copies its current background and is saved again.
			if (update.isDeleted()) {
				if (!chatChannels.isEmpty()) {
					// 此处需要将消息的bg设置为最新的bg
					TopicItem topic = getOrLoadTopic(update.getTopicId());
					if (topic != null) {
						for (Iterator itor = chatChannels.values().iterator(); itor
								.hasNext();) {
							PengChanelChat chat = (PengChanelChat) itor.next();
							if(chat.topicId == update.getTopicId()){
								chat.topicBg = topic.bg;
								TopicDao.saveChanelChat(chat);
								Logger.logFormat("更改聊天频道的帖子图片 itemContent=%s", topic.getContent());
							}
						}

					}

				}
			}
			handled = true;
		} else if (TopicEvaluatePage.class.equals(value.getClass())) {
			TopicEvaluatePage page = (TopicEvaluatePage) value;
			getInstance().getHolder(page.getTopicId()).updatePage(page);
			handled = true;
		} else if (PengChatList.class.equals(value.getClass())) {
			// All channels are merged before a single receipt lists every message id they carried,
			// including ones already stored.
			PengChatList list = (PengChatList) value;
			Vector allChats = new Vector();
			for (Iterator iterator = list.chanels.iterator(); iterator.hasNext();) {
				PengChanelChat chat = (PengChanelChat) iterator.next();
				saveChat(chat);
				allChats.addAll(chat.getAllChatIds());
			}
			QueryHelper.tellReceiveTopicChat(allChats);
			handled = true;
		} else if (CurrentSubject.class.equals(value.getClass())) {
			CurrentSubject subject = (CurrentSubject) value;

			// Starts a fetch in both directions for the new subject; the replies arrive as
			// SubjectTopicList values.
			subjectInfo.id = subject.id;
			subjectInfo.name = subject.content;
			subjectInfo.description = subject.bg;
			QueryHelper.askForSubjectTopicList(subjectInfo.id, null,
					FetchSubjectTopicList2.FetchDirection.both);
		}
		// This is a separate if-chain, but classes are matched exactly, so no value is handled by
		// both chains.
		if (SubjectTopicList.class.equals(value.getClass())) {
			SubjectTopicList list = (SubjectTopicList) value;
			// A list for the current subject is merged: its topics are saved, their ids added in
			// sorted position, and deleted or disabled ids removed.
			if (subjectInfo.id == list.subjectId) {
				subjectInfo.total = list.participatorCnt;
				if (list.items.size() > 0) {
					// 数据持久化
					TopicCache.getInstance().saveTopics(list.items);
					Logger.logFormat("缓存专题频道帖子数 %d ，帖子总计 %d", list.items.size(),
							TopicCache.getInstance().topicCount());
					for (int i = 0; i < list.items.size(); i++) {
						TopicItem topicItem = (TopicItem) list.items.get(i);
						subjectInfo.addSorted(topicItem.id);
					}
				}

				for (int j = 0; j < list.deleteTopics_split_to_list.size(); j++) {
					String deleteTopic = (String) list.deleteTopics_split_to_list
							.get(j);
					subjectInfo.removeAt(deleteTopic);
				}

				for (int k = 0; k < list.disableTopics_split_to_list.size(); k++) {
					String disableTopic = (String) list.disableTopics_split_to_list
							.get(k);
					subjectInfo.removeAt(disableTopic);
				}
			} else {
				// 重新请求新的
				subjectInfo.id = list.subjectId;
				subjectInfo.total = list.participatorCnt;
				subjectInfo.clearIds();

				QueryHelper.askForSubjectTopicList(subjectInfo.id, null,
						FetchSubjectTopicList2.FetchDirection.both);
			}
			handled = true;

		} else if (TopicSyncData.class.equals(value.getClass())) {
			TopicSyncData data = (TopicSyncData) value;
			getInstance().saveTopic(data.item);
			handled = true;
		} else if (PengChanelChat.class.equals(value.getClass())) {
			PengChanelChat chat = (PengChanelChat) value;
			saveChat(chat);
			QueryHelper.tellReceiveTopicChat(chat.getAllChatIds());
			handled = true;
		} else if (MsgTipsList.class.equals(value.getClass())){
			MsgTipsList list = (MsgTipsList)value;
			boolean needSave = false;
			String topicKey = null;
			for(Iterator iterator = list.tipses.iterator(); iterator.hasNext();){
				MsgTips msgTips = (MsgTips)iterator.next();
				// Every received tip is acknowledged, whether or not it replaces the cached one.
				QueryHelper.tellReceiveTips(msgTips);
				needSave = false;
				topicKey  = String.format("%d-%d", msgTips.topicId, msgTips.getCategory());
				MsgTips cachedTip = (MsgTips) msgTipsMap.get(topicKey);
				
				// A tip replaces the cached one for its key only when its time is later; equal or
				// older times keep the cached tip.
				if(cachedTip == null || msgTips.time > cachedTip.time){ // 服务提示时间戳较新时，才重新缓存，并保存到数据库
					needSave = true;
				}
				
				if(needSave){
					msgTipsMap.put(topicKey, msgTips);
					TopicDao.saveMsgTips(msgTips);
				}
			}
			
			// 处理已移除的碰密动态
			for(Iterator iterator = list.deleteTipsTopicIds_split_to_list.iterator(); iterator.hasNext();){
				String deletedTopicId = (String)iterator.next();
				// The trailing dash makes prefix "4-" match "4-1" but not "42-1". Keys are copied
				// to an array first so that removeMsgTip can change the map inside the loop.
				String formatString = String.format("%s-", deletedTopicId);
				String[] keys = (String[])msgTipsMap.keySet().toArray(new String[0]);	
				Logger.logFormat("prefix : %s", formatString);
				for (String key : keys) {
					Logger.logFormat("key = %s", topicKey);
					if (key.startsWith(formatString)) {
						// 动态topic 的 id 等于头字符串
						MsgTips removedMsgTips = (MsgTips) msgTipsMap.get(key);
						removeMsgTip(removedMsgTips);
					}
				}
			} //遍历结束
			
			// Rebuilt from the map so that the list matches the merged and pruned tips.
			msgTipsList.clear();
			Map lastMap = (HashMap)msgTipsMap;
			msgTipsList.addAll(lastMap.values()); 
			
			Logger.logFormat("合并网络动态消息MsgTips提示后，总计：Map(%d) List(%d)", msgTipsMap.size(), msgTipsList.size());
			
			handled = true;
		}

		return handled;
	}

	/**
	 * Sums the unread counts that each cached channel reports; channels only in the database are
	 * not counted.
	 */
	public int countUnread() {
		int unreads = 0;
		for (Iterator iterator = chatChannels.values().iterator(); iterator
				.hasNext();) {
			PengChanelChat chat = (PengChanelChat) iterator.next();
			unreads += chat.getUnReadCnt();
		}
		return unreads;
	}

	/**
	 * 拉取服务的碰密信息
	 * @param topicId
	 */
	public void periodicSync(long topicId) {
		getInstance().addRegisterId(topicId);

		// 注册关注碰密消息
		long current = System.currentTimeMillis();
		if (current - lastRegisterTime > 3000) {
			StringBuilder regBuilder = new StringBuilder();
			// lastRegisterTime moves only when ids were sent, so an empty queue leaves the next
			// call free to send.
			if (fillRegisterIds(regBuilder) > 0) {
				RegisterFocusTopics notice = new RegisterFocusTopics();
				notice.setMergeString(regBuilder.toString());
				QueryHelper.sendVO(notice);
				lastRegisterTime = current;
				Logger.errorFormat("注册碰密列表");
			}
		}

		// 无条件拉取网络聊天数据
		if (current - lastSyncTime > 5000) {
			CallPengSync sync = new CallPengSync();
			sync.setType(0);
			sync.setRemain("");
			QueryHelper.sendVO(sync);
			lastSyncTime = current;
		}
	}

	
	/**
	 * Removes the tip by its "topicId-category" key from the map, list and database; nothing
	 * happens when the key is not cached. The list removal matches through MsgTips.equals.
	 */
	public void removeMsgTip(MsgTips msgTips){
		String key = String.format("%d-%d", msgTips.topicId, msgTips.getCategory());
		if(msgTipsMap.containsKey(key)){
			msgTipsMap.remove(key);
			msgTipsList.remove(msgTips);
			TopicDao.deleteMsgTips(msgTips);
			Logger.verboseFormat("del MsgTips : " , msgTips.toString());
		}
	}
	

	/**
	 * Clears both the in-memory channels and all stored chat data.
	 */
	public void clearChats() {
		chatChannels.clear();
		TopicDao.clearChatData();
	}

	/**
	 * Ids already pending or already registered are ignored, so each id is sent at most once while
	 * it stays in registeredTopicIds.
	 */
	public void addRegisterId(long id) {
		if (!registeredTopicIds.contains(id) && !pendingRegisterIds.contains(id)) {
			pendingRegisterIds.add(id);
		}
	}

	public int topicCount() {
		return topicItems.size();
	}

	/**
	 * Saves only messages that change from unread to read; the channel is loaded from the database
	 * if it is not cached.
	 */
	public void markChatRead(long cid) {
		PengChanelChat item = getOrLoadChat(cid);
		if (item != null) {
			for (Iterator iterator = item.chats.iterator(); iterator.hasNext();) {
				PengChat pengChat = (PengChat) iterator.next();
				if (!pengChat.hasRead) {
					pengChat.hasRead = true;
					TopicDao.saveChat(pengChat);
				}
			}
		}

	}

	/**
	 * Drops the channel from memory and deletes its stored messages by channel id.
	 */
	public void removeChat(long cid) {
		chatChannels.remove(cid);
		TopicDao.deleteChatsByChanel(cid);
	}

	/**
	 * Memory only; returns null for topics not yet saved or loaded.
	 */
	public TopicItem getTopic(long id) {
		TopicItem item = null;
		if (topicItems.containsKey(id)) {
			item = (TopicItem) topicItems.get(id);
		}
		return item;
	}

	/**
	 * On a cache miss the topic is read from the database and passed to saveTopic, which caches it
	 * and, finding no cached copy, writes it back. Returns null when no row has that id.
	 */
	public TopicItem getOrLoadTopic(long id) {
		TopicItem item = getTopic(id);
		if (item == null) {
			List data = TopicDao.getTopics("where id = " + id);
			if (data != null && data.size() > 0) {
				item = (TopicItem) data.get(0);
				saveTopic(item);
			} else {
				item = null;
			}
		}
		return item;
	}

	/**
	 * Returns the cached channel or loads it from the database and caches it; returns null when
	 * neither has the cid.
	 */
	public PengChanelChat getOrLoadChat(long cid) {
		PengChanelChat item = getCachedChat(cid);
		if (item == null) {
			List data = TopicDao.getChanels("where cid = " + cid);
			if (data != null && data.size() > 0) {
				item = (PengChanelChat) data.get(0);
				cacheChat(item);
			} else {
				item = null;
			}
		}
		return item;
	}

}
