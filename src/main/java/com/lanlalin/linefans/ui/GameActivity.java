/*
 * Shows the game package held in AppState: a cover scaled to the screen width, a top panel with
 * the icon of an installed game and a play panel, and a list of the games that are not installed.
 * onCreate finds the back button and both top panels before it calls refreshGamePage, because the
 * refresh changes those panels. onResume calls the refresh again, so the page is rebuilt each time
 * the activity comes back. A message with what 1 carries a GameItem and opens a download dialog.
 * That dialog starts an ApkDownloadTask on its own thread and hands it the dialog's progress
 * views.
 */
package com.lanlalin.linefans.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.adapter.GameListAdapter;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.image.ImageLoader;
import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.network.vo.GameItem;
import com.lanlalin.linefans.network.vo.GamePackage;
import com.lanlalin.linefans.ui.base.ActivitySupport;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends ActivitySupport {

	ImageButton backButton;
	RelativeLayout playPanel;
	RelativeLayout installedPanel;
	ListView gameList;
	
	GameListAdapter gameAdapter;
	
	ImageView coverImage;
	
	HorizontalScrollView gameScroll;
	
	ImageView iconImage;
	/**
	 * Read again from AppState on every refresh; when it is null the refresh changes nothing.
	 */
	GamePackage gamePackage;
	/**
	 * Holds only the most recent download; each showDownloadDialog call replaces it.
	 */
	ApkDownloadTask downloadTask;
	
	/**
	 * Uses installedPanel and playPanel without looking them up, so it must run after onCreate has
	 * assigned them.
	 */
	private void refreshGamePage()
	{
		//如果当前游戏包不为空
		gamePackage = AppState.getInstance().getGamePackage();
		if(gamePackage != null){
			//横向滚动控件
			gameScroll = (HorizontalScrollView)this.findViewById(R.id.game_scroll);
			//游戏图像控件
			iconImage = (ImageView)this.findViewById(R.id.top_game_icon);
			//列表控件
			gameList = (ListView)this.findViewById(R.id.game_list);
			//游戏封面图
			coverImage = (ImageView)this.findViewById(R.id.top_game_cover);
			coverImage.setScaleType(ScaleType.FIT_XY);
			//封面高度按屏幕宽度 222:640 比例计算
			LayoutParams lp = coverImage.getLayoutParams();
			// Multiplying before dividing keeps integer precision, since 222 / 640 alone is 0. For
			// a width of 720 this gives 720 * 222 / 640 = 249, with 249.75 truncated.
			lp.height = AppState.getInstance().screenWidth * 222 / 640;
			coverImage.setLayoutParams(lp);
			
			//显示封面页
			ImageLoader.displayWithTag(String.format("%s/%s",
					XmppManager.getInstance().getApplication().getWebImageUrlRoot(),
					AppState.getInstance().getGamePackage().cover), coverImage, context);
			// Runs before the loop below reads each game's installed flag.
			gamePackage.genInstallation(this);
			//判断游戏列表逻辑
			if(gamePackage.games.size() != 0){
				List<GameItem> itemList = new ArrayList<GameItem>();
				this.iconImage.setOnClickListener(new GameIconClickListener(this));
				// Panel and icon stay visible once any installed game has been seen.
				boolean anyInstalled = false;
				// Installed games only change the top panels, and only games that are not
				// installed go into itemList. displayWithTag runs for each installed game, so the
				// icon ends up showing the last installed one.
				for (GameItem gItem : (List<GameItem>) gamePackage.games) {
					if(gItem.installed){
						anyInstalled = true;
						//如果游戏安装过了,有游戏图标显示
						iconImage.setVisibility(View.VISIBLE);
						//显示图标 并添加tag
						ImageLoader.displayWithTag(String.format("%s/%s",
								XmppManager.getInstance().getApplication().getWebImageUrlRoot(),
								gItem.getIcon()), iconImage, context);
						//顶部游戏图标
						installedPanel.setVisibility(View.VISIBLE);
						//开始游戏按钮
						playPanel.setVisibility(View.VISIBLE);
					}else
					{
						// Hiding happens only until an installed game appears. For [A not
						// installed, B installed, C not installed], A hides the panels, B shows
						// them with B's icon, and C leaves them shown; the list holds A and C.
						if(!anyInstalled){
							installedPanel.setVisibility(View.GONE);
							playPanel.setVisibility(View.GONE);
							iconImage.setVisibility(View.INVISIBLE);
						}
						itemList.add(gItem);
					}
				}
				// A new adapter is built on each refresh. When games is empty this block is
				// skipped and any earlier adapter stays.
				gameAdapter = new GameListAdapter(this, itemList);
				// A cache color hint of 0 makes the list's scrolling cache transparent.
				gameList.setCacheColorHint(0);
				gameList.setAdapter(gameAdapter);
				gameList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			}
		}
		
	}
	
	/**
	 * Starts downloading downloadUrl as soon as the dialog opens, without waiting for a tap.
	 * iconUrl, gameName and summary only fill the dialog's views.
	 */
	public void showDownloadDialog(String iconUrl, String downloadUrl, String gameName, String summary)
	{
		Builder builder = new AlertDialog.Builder(this);
		View dialogView = LayoutInflater.from(this)
			.inflate(R.layout.activity_popup_apk_download, null);
		builder.setView(dialogView);
		ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.app_download_progress);
		TextView progressText = (TextView) dialogView.findViewById(R.id.app_download_progress_text);
		// show() runs before the remaining views are looked up. They are found in dialogView,
		// which already holds the inflated layout.
		AlertDialog apkDialog = builder.show();
		ImageView imgView2 = (ImageView) dialogView.findViewById(R.id.app_download_icon);
		ImageLoader.displayWithTag(iconUrl, imgView2, context);
		//设置游戏名称
		TextView nameText = (TextView) dialogView.findViewById(R.id.app_download_name);
		//设置游戏简介
		TextView summaryText = (TextView) dialogView.findViewById(R.id.app_download_summary);
		
		nameText.setText(gameName);
		summaryText.setText(summary);
		
		
		//是否允许取消
		apkDialog.setCancelable(true);
		Button actionButton = (Button) dialogView.findViewById(R.id.app_download_action);
		TextView progressPercent = (TextView) dialogView.findViewById(R.id.app_download_progress_percent);
		//文件下载task
		downloadTask = new ApkDownloadTask(this, downloadUrl, progressBar, 
				actionButton, null, progressPercent, progressText);
		//启动子线程执行
		new Thread(downloadTask).start();
		
		
		//取消按钮事件
		actionButton.setOnClickListener(new GameExitListener(this, apkDialog));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		
		//左上角返回按钮
		backButton = (ImageButton) this.findViewById(R.id.top_back_button);
		//游戏图表控件
		installedPanel = (RelativeLayout) this.findViewById(R.id.top_game_panel1);
		//开始游戏按钮
		playPanel = (RelativeLayout) this.findViewById(R.id.top_game_panel2);

		//点击事件
		backButton.setOnClickListener(new GameBackListener(this));
		
		//刷新游戏界面
		refreshGamePage();
	}
	

	/**
	 * Returns true without inflating any menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id)
        {
        // The settings item is consumed with no action; any other item goes to the base class.
        case R.id.action_settings:        	
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }


	/**
	 * Code 1 carries a GameItem in obj. Its icon and package paths are each joined to the web
	 * image root as root/path, and its category text becomes the dialog summary. Any other code
	 * returns false.
	 */
	@Override
	public boolean onMessageReceived(Message msg) {
		if(msg.what == 1){
			GameItem item = (GameItem)msg.obj;
			showDownloadDialog(
					String.format("%s/%s", XmppManager.getInstance().getApplication().getWebImageUrlRoot(), item.getIcon()),
					String.format("%s/%s", XmppManager.getInstance().getApplication().getWebImageUrlRoot(), item.getUrl()), 
					item.getName(),
					item.getCat());
			Logger.logFormat("下载 %s ", item.getName());
			return true;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		// Refreshes before super.onResume, so the page matches the current package each time the
		// activity returns.
		refreshGamePage();
		super.onResume();
	}
}
