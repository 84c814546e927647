/*
 * Home screen: a pull-to-zoom list whose header views are, in the order they are added, a zoom
 * image with a sticky title bar, a service banner and a recommend panel whose content shows when
 * there is nothing to list; the activity items follow. loadData requests the home feed for the
 * user's city, and HomeListCallback fills items and toggles these views. While the screen is
 * resumed, UnreadMsgSubscriber updates the chat badge. A pending chat from a sticky ShowChatEvent
 * opens on create and again on return after the back button.
 */
package com.synerel.vplus.launch.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.chat.ChatActivity;
import com.synerel.vplus.chat.event.ShowChatEvent;
import com.synerel.vplus.chat.store.ChatUnreadCountStore;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.common.LocationHelper;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.commonui.DensityUtil;
import com.synerel.vplus.commonui.PullToZoomListView;
import com.synerel.vplus.launch.data.ActivityItem;
import com.synerel.vplus.launch.data.HomeData;
import com.synerel.vplus.launch.data.UpdateChecker;
import com.synerel.vplus.launch.ui.FooterView;
import com.synerel.vplus.launch.ui.HomeView;
import com.synerel.vplus.launch.ui.ZoomHeaderView;
import com.synerel.vplus.usercenter.activity.UserCenterActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity {
    private PullToZoomListView listView;
    ActivityListAdapter listAdapter;
    List<ActivityItem> items = new ArrayList<>();
    View chatButton;
    private TextView unreadBadge;
    private boolean firstStart = true;
    private boolean backToHome = false;
    HomeView serviceBanner;
    FooterView recommendView;
    /**
     * Cached in static fields on the first call, so every later instance reuses the first computed
     * sizes.
     */
    private static int headerHeight = 0;
    private static int halfHeight = 0;
    private View zoomHeader;
    /**
     * Registered with EventBus in onResume and unregistered in onPause. Its handler updates the
     * badge.
     */
    private Object unreadSubscriber = new UnreadMsgSubscriber(this);


    /**
     * A zero or negative count hides the badge but keeps it in layout; the text is set either way,
     * e.g. a count of 3 shows "3".
     */
    void updateUnreadBadge(int count) {
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        unreadBadge.setText(String.format("%s", count));
    }

    /**
     * Every load also checks for an app update. With showLoading the panel gets updateState(true),
     * which the callback resets with updateState(false) on success or error.
     */
    void loadData(boolean showLoading) {
        checkAppUpdate();
        if (showLoading) {
            recommendView.updateState(true);
        }
        HttpRequest.get(UrlConfig.HOME_URL)
                .addQuery("memberCity", LocationHelper.getCity())
                .execute(new HomeListCallback(this, HomeData.class));
    }

    /**
     * The header is about 8/15 of the screen width without data and half the screen height with
     * data; e.g. a 1080x1920 screen gives 576 or 960 pixels.
     */
    final void adjustHeaderHeight(boolean showingData) {
        if (headerHeight == 0) {
            headerHeight = (int) (DensityUtil.getScreenWidth(this) * 0.53333336F);
        }
        if (halfHeight == 0) {
            halfHeight = DensityUtil.getScreenHeight(this) / 2;
        }
        int height = showingData ? halfHeight : headerHeight;
        DensityUtil.setViewHeight(zoomHeader, height);
    }

    private void initDummyHeader() {
        zoomHeader = findViewById(R.id.dummy_header_view);
        adjustHeaderHeight(false);
    }

    private void initHeaderViews() {
        ZoomHeaderView header = new ZoomHeaderView(this);
        View view = header.getView();
        ImageView imageView = header.getImageView();
        View titleView = findViewById(R.id.title_view);
        int sbHeight = 0;
        // The status bar spacer is only sized from API 19 on; below that the sticky height
        // includes no status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sbHeight = DensityUtil.getStatusBarHeight(this);
            DensityUtil.setViewHeight(titleView.findViewById(R.id.status_view), sbHeight);
        }
        // The title sticks at the status bar height plus the default layout height, e.g. 72 + 144
        // = 216 pixels.
        int stickyHeight = sbHeight + getResources().getDimensionPixelSize(R.dimen.layout_default_height);
        // Uses the same width ratio as adjustHeaderHeight, but in a local value that leaves the
        // static cache alone.
        int headerHeight = (int) (DensityUtil.getScreenWidth(this) * 0.53333336F);
        DensityUtil.setViewHeight(imageView, headerHeight);
        DensityUtil.setViewHeight(titleView, headerHeight);
        listView.addHeaderView(view);
        listView.setZoomView(imageView, headerHeight);
        listView.setStickyView(titleView, stickyHeight);
    }

    private void initServiceBanner() {
        serviceBanner = new HomeView(this);
        listView.addHeaderView(serviceBanner.getView());
    }

    private void initRecommend() {
        recommendView = new FooterView(this, new HomeRefreshClickListener(this));
        listView.addHeaderView(recommendView.getView());
    }

    private void checkPendingChat() {
        LocationHelper.requestLocation();
        // Location is requested first. If getStickyEvent returns a non-null ShowChatEvent, the chat window
        // opens.
        ShowChatEvent event = EventBus.getDefault().getStickyEvent(ShowChatEvent.class);
        if (event != null) {
            ChatActivity.openChatWindow(this).start();
        }
    }

    private void checkAppUpdate() {
        new UpdateChecker().fetchUpdate(new UpdateCheckCallback(this));
    }

    @Override
    protected boolean canFinishOnExit() {
        return false;
    }

    /**
     * With no fragments on the back stack the activity is not finished; the device home screen is
     * brought up instead, and backToHome makes the next onStart look for a pending chat.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        backToHome = true;
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        getApplicationContext().startActivity(home);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chat_button:
                ChatActivity.openChatWindow(this).start();
                break;
            case R.id.user_profile:
                startActivity(new Intent(this, UserCenterActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_home);
        findViewById(R.id.user_profile).setOnClickListener(this);
        listView = (PullToZoomListView) findViewById(R.id.task_list);
        chatButton = findViewById(R.id.chat_button);
        unreadBadge = (TextView) findViewById(R.id.unread_count);
        chatButton.setOnClickListener(this);
        // The dummy header is sized first; the three addHeaderView calls that follow fix the order
        // of the list headers before the adapter is set.
        initDummyHeader();
        initHeaderViews();
        initServiceBanner();
        initRecommend();
        // 列表适配器_
        listAdapter = new ActivityListAdapter(this, items);
        listView.setAdapter(listAdapter);
        ImageLoader.displayImageDefault(this, (ImageView) findViewById(R.id.user_avatar), UserManager.getInstance().getProfile().avatar);
        checkPendingChat();
        // The first load shows the loading state; onStart skips its reload on this first start.
        loadData(true);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(unreadSubscriber);
        super.onPause();
    }

    /**
     * The badge is read again from the store because events posted while paused were not received.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(unreadSubscriber);
        updateUnreadBadge(ChatUnreadCountStore.getCount());
    }

    /**
     * Later starts reload quietly, without the loading state; both flags are cleared here so that
     * each applies to one start only.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!firstStart) {
            loadData(false);
        }
        if (backToHome) {
            checkPendingChat();
        }
        firstStart = false;
        backToHome = false;
    }
}
