/*
 * Builds the personal center screen: a zooming list with a user header (avatar, nickname, level,
 * points), a member header (card, coupons) and three menu rows from MenuAdapter. The headers are
 * filled once from UserManager's current profile. The UserInfoListener callbacks then keep them
 * current, and these work only while the activity is registered with UserManager, from onCreate
 * until onDestroy. Taps on header areas open UserInfoActivity or in-app web pages.
 */
package com.synerel.vplus.usercenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.session.UserProfile;
import com.synerel.vplus.session.UserInfoListener;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.commonui.DensityUtil;
import com.synerel.vplus.commonui.PullToZoomListView;
import com.synerel.vplus.web.WebViewActivity;

import java.util.Arrays;

/**
 * 个人中心
 */
public class UserCenterActivity extends BaseSwipeActivity implements UserInfoListener {
    private PullToZoomListView listView;
    private TextView nicknameView;
    private TextView levelView;
    private TextView pointsView;
    private ImageView avatarView;

    /**
     * Assigns the header view fields and fills them from the stored profile. It must run before
     * any listener callback, because those callbacks write to the fields assigned here.
     */
    private void bindUserInfo(View headView) {
        nicknameView = (TextView) headView.findViewById(R.id.tv_name);
        levelView = (TextView) headView.findViewById(R.id.tv_level);
        pointsView = (TextView) headView.findViewById(R.id.tv_points);
        avatarView = (ImageView) headView.findViewById(R.id.iv_avatar);

        UserProfile profile = UserManager.getInstance().getProfile();
        ImageLoader.displayImageDefault(this, avatarView, profile.avatar);
        nicknameView.setText(profile.nickname);

        // Reuses the callback so level and points are drawn by the same rules as later updates.
        onMemberStateChanged(profile.memberLevel, profile.score, profile.vip);
    }

    private void setupUserHeader() {
        View headView = View.inflate(this, R.layout.header_usercenter, null);
        listView.addHeaderView(headView);
        headView.findViewById(R.id.ll_info).setOnClickListener(this);
        headView.findViewById(R.id.ll_integral).setOnClickListener(this);
        bindUserInfo(headView);

        // 顶部图片高度占屏幕大小57%
        int headerPadding = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? DensityUtil.getStatusBarHeight(this) : 0;
        int minHeaderHeight =
            headerPadding +
            getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        int maxHeaderHeight = (int) (DensityUtil.getScreenWidth(this) * 0.57222223F);
        // 头部背景
        View topView = headView.findViewById(R.id.ll_top);
        // 头部
        View toolbarContainer = findViewById(R.id.ll_top_container);

        // The list zooms the header background up from maxHeaderHeight and pins the toolbar
        // container at minHeaderHeight. Both views also start at the full height.
        listView.setZoomView(topView, maxHeaderHeight);
        listView.setFixedHeaderView(toolbarContainer, minHeaderHeight);

        DensityUtil.setHeight(topView, maxHeaderHeight);
        DensityUtil.setHeight(toolbarContainer, maxHeaderHeight);
    }

    private void setupMemberHeader() {
        View headView = View.inflate(this, R.layout.header_member, null);
        listView.addHeaderView(headView);
        headView.findViewById(R.id.ll_card).setOnClickListener(this);
        headView.findViewById(R.id.ll_coupons).setOnClickListener(this);
    }

    @Override
    protected boolean isStatusBarLight() {
        // Answers the base class's isStatusBarLight hook with true for this screen.
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMemberStateChanged(int level, int score, boolean isVip) {
        // Non-VIP shows "V" plus the level on no background. VIP swaps the background and shows
        // "VIP" instead.
        if (!isVip) {
            // Resource id 0 clears any VIP background left over from an earlier call.
            levelView.setBackgroundResource(0);
            levelView.setText(String.format("V%s ", level));
        } else {
            levelView.setBackgroundResource(R.drawable.ic_usercenter_vip_inverse);
            levelView.setText("VIP ");
        }

        pointsView.setText(String.format("积分 %s", score));
    }

    @Override
    public void onNicknameChanged(String nickname) {
        nicknameView.setText(nickname);
    }

    @Override
    public void onAvatarChanged(String avatar) {
        ImageLoader.displayImageDefault(this, avatarView, avatar);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_info:
                intent = new Intent(this, UserInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_card:
                WebViewActivity.createBuilder(this)
                        .setUrl(UrlConfig.CLUB_CARD_PAGE_URL)
                        .setTitle("我的会员卡")
                        .launch();
                break;

            case R.id.ll_coupons:
                WebViewActivity.createBuilder(this)
                        .setUrl(UrlConfig.COUPONS_PAGE_URL)
                        .setTitle("优惠券")
                        .launch();
                break;

            case R.id.ll_integral:
                WebViewActivity.createBuilder(this)
                        .setUrl(UrlConfig.INTEGRAL_PAGE_URL)
                        .setTitle("积分")
                        .launch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_center);

        listView = (PullToZoomListView) findViewById(R.id.list_view);

        // The user header is added first so it sits above the member header, and both go in before
        // setAdapter.
        setupUserHeader();
        setupMemberHeader();

        listView.setAdapter(new MenuAdapter(this, Arrays.asList(new String[]{"地址管理", "提醒", "关于我们"})));

        // Registering before fetchUserInfo lets the fetched data reach this screen through the
        // callbacks. onDestroy removes the registration.
        UserManager.getInstance().addListener(this);
        UserManager.getInstance().fetchUserInfo();
    }

    @Override
    protected void onDestroy() {
        UserManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
