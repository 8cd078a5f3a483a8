package com.lanlalin.linefans.holder;

import java.util.ArrayList;
import java.util.List;

public class SortedIdHolder {
	
	public long id = -1;
	public String name = "";
	public String description = "";
	public long total = 0;
	private List<Long> ids = new ArrayList<Long>();

	public List<Long> getIds() {
		return ids;
	}

	/** The newest id alone (ids are kept in descending order), or an empty list. */
	public List<Long> getNewestTopicId() {
		return ids.isEmpty() ? new ArrayList<Long>() : new ArrayList<Long>(ids.subList(0, 1));
	}

	// 按降序插入，已存在则忽略
	public void addSorted(long idx) {
		int i = 0;
		for (i = 0; i < ids.size(); i++) {
			if (idx > ids.get(i)) {
				ids.add(i, idx);
				break;
			} else if ( idx == ids.get(i) ){
				break;
			}
		}
		if (i >= ids.size())
			ids.add(i, idx);
	}
	
	// The callers pass the id of a deleted or disabled topic as text.
	public void removeAt( String indexStr ){
		removeId( Long.parseLong( indexStr ) );
	}

	public void clearIds(){
		ids.clear();
	}
	
	public void removeId( long id ){
		ids.remove(id);
	}
}
