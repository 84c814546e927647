/*
 * Shows the user's avatar, nickname and gender from UserManager's profile, hides the cellphone
 * row, and offers nickname editing and logout. The activity stays registered with UserManager from
 * onCreate to onDestroy, so nickname and avatar changes, such as a save in EditNameActivity,
 * update the displayed views. Member state changes are ignored.
 */
package com.synerel.vplus.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.session.UserProfile;
import com.synerel.vplus.session.UserInfoListener;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.commonui.dialog.ConfirmDialog;

/**
 * 个人信息、修改昵称、退出登录
 */
public class UserInfoActivity extends BaseSwipeActivity implements UserInfoListener {
    private ImageView avatarView;
    private TextView nameView;

    @Override
    public void onMemberStateChanged(int level, int score, boolean isVip) {
        // 不处理
    }

    @Override
    public void onNicknameChanged(String nickname) {
        nameView.setText(nickname);
    }

    @Override
    public void onAvatarChanged(String avatar) {
        ImageLoader.displayImageDefault(this, avatarView, avatar);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout happens only after the user confirms this dialog, through
                // LogoutClickListener.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("提示");
                dialog.setMessage("确定退出登录吗？");
                dialog.setConfirmListener(new LogoutClickListener(this));
                dialog.show();
                break;
            case R.id.ly_edit_name:
                Intent intent = new Intent(this, EditNameActivity.class);
                // The nickname currently displayed is passed as "edit_name". EditNameActivity
                // treats it as the original and skips the request when it is saved unchanged.
                intent.putExtra("edit_name", nameView.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        View view;
        TextView titleView,tvTitle,tvContent;

        titleView = (TextView) findViewById(R.id.tv_header_title);
        titleView.setText(getString(R.string.usercenter_user_info));
        findViewById(R.id.btn_logout).setOnClickListener(this);

        UserProfile profile = UserManager.getInstance().getProfile();

        avatarView = (ImageView) findViewById(R.id.iv_info_avatar);
        ImageLoader.displayImageDefault(this, avatarView, profile.avatar);

        view = findViewById(R.id.ly_edit_name);
        view.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        nameView = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText("昵称");
        nameView.setText(profile.nickname);

        view = findViewById(R.id.ly_sex);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText("性别");
        // Gender 1 shows 男 (male); any other value, including 0, shows 女 (female).
        tvContent.setText(profile.gender == 1 ? "男" : "女");

        view = findViewById(R.id.ly_cellphone);
        view.setVisibility(View.GONE);

        // Registered last, after nameView and avatarView are assigned, because the callbacks write
        // to them.
        UserManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        UserManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
