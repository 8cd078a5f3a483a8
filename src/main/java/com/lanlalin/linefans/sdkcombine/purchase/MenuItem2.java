/*
 * Fixed menu entries for the app's screens. Each constant pairs a display title with a normal
 * drawable, a selected drawable and the Activity class opened for that entry. Callers pick the
 * icon by selection state and launch the class from getActivityClass. SCHOOL shares FACE's icons,
 * so only the title and the target class tell those two apart.
 */
package com.lanlalin.linefans.sdkcombine.purchase;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.AboutActivity;
import com.lanlalin.linefans.ui.AccountActivity;
import com.lanlalin.linefans.ui.BubbleActivity;
import com.lanlalin.linefans.ui.FaceActivity;
import com.lanlalin.linefans.ui.GameActivity;
import com.lanlalin.linefans.ui.MemberActivity;
import com.lanlalin.linefans.ui.MyPingMiActivity;
import com.lanlalin.linefans.ui.SchoolActivity;
import com.lanlalin.linefans.ui.SettingActivity;

public class MenuItem2 {
	
	/**
	 * The shown code creates instances only through these constants, but the constructor is
	 * public, so other code may build more.
	 */
	public static final MenuItem2 MY_PINGMI = new MenuItem2("我的碰密",
			R.drawable.my_pingmi_normal,
			R.drawable.my_pingmi_selected,
			MyPingMiActivity.class);
	public static final MenuItem2 ACCOUNT = new MenuItem2("账号管理",
			R.drawable.mine_account_normal,
			R.drawable.mine_account_selected,
			AccountActivity.class);
	
	public static final MenuItem2 GAME = new MenuItem2("游戏",
	        R.drawable.game_normal,
	        R.drawable.game_selected,
	        GameActivity.class);
	
	public static final MenuItem2 SETTINGS = new MenuItem2("设置",
			R.drawable.settings_normal,
			R.drawable.settings_selected,
			SettingActivity.class);
	public static final MenuItem2 ABOUT = new MenuItem2("关于",
			R.drawable.about_normal,
			R.drawable.about_selected,
			AboutActivity.class);
	
    public static final MenuItem2 BUBBLE = new MenuItem2("气泡",
            R.drawable.bubble_normal,
            R.drawable.bubble_selected,
            BubbleActivity.class);
	
	public static final MenuItem2 MEMBER = new MenuItem2("会员",
			R.drawable.member_normal,
			R.drawable.member_selected,
			MemberActivity.class);
	   public static final MenuItem2 FACE = new MenuItem2("表情",
	            R.drawable.face_normal,
	            R.drawable.face_selected,
	            FaceActivity.class);
	
	/*学校复用表情的图标*/
	   public static final MenuItem2 SCHOOL = new MenuItem2("我的学校",
	            R.drawable.face_normal,
	            R.drawable.face_selected,
	            SchoolActivity.class);
	
	private String title;
	
	private int iconRes;
	private int selectedIconRes;
	/**
	 * Raw Class type: nothing here checks that the value is an Activity subclass.
	 */
	private Class activityClass;
	
	/**
	 * Fields are private and have no setters, so an item's values stay fixed once it is built.
	 */
	public MenuItem2(String title, int iconRes, int selectedIconRes, Class activityClass) {
		super();
		this.title = title;
		this.iconRes = iconRes;
		this.selectedIconRes = selectedIconRes;
		this.activityClass = activityClass;
	}
	
	public String getTitle() {
		return title;
	}
	public int getIconRes() {
		return iconRes;
	}
	public int getSelectedIconRes() {
		return selectedIconRes;
	}
	/**
	 * Returns the class object stored at construction, which callers use to open the entry's
	 * screen.
	 */
	public Class getActivityClass() {
		return activityClass;
	}
}
