/*
 * Launch screen that either shows the version guide or waits one second and then tries to enter
 * the home screen. tryEnterHome starts HomeActivity and finishes when the user is logged in;
 * otherwise it reveals the WeChat and phone login panel with a short slide-in. The delay runs in
 * SplashDelayRunnable. stopped is set in onStop and cleared when the timer starts, and
 * pendingStart, when true, makes the next onStart call tryEnterHome once. A no_animate intent
 * extra skips both the wait and the slide.
 */
package com.synerel.vplus.launch.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.ReceiveService;
import com.synerel.vplus.chat.event.ImSyncEvent;
import com.synerel.vplus.common.EnvConfig;
import com.synerel.vplus.common.LocationHelper;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.commonui.dialog.LoadingDialog;
import com.synerel.vplus.launch.data.UpdateChecker;
import com.synerel.vplus.login.WeChatHelper;
import com.synerel.vplus.login.activity.PhoneInputActivity;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends GuideActivity implements View.OnClickListener {
    boolean stopped = false;
    boolean pendingStart = false;
    private boolean noAnimate = false;

    /**
     * Both flags are reset before the delay is posted so that a previous run's state does not
     * carry over.
     */
    private void startSplashTimer() {
        stopped = false;
        pendingStart = false;
        new Handler().postDelayed(new SplashDelayRunnable(this), 1000L);
    }

    final boolean tryEnterHome() {
        // The keep-alive starts and a new ImSyncEvent goes to post on every call, logged in
        // or not.
        ReceiveService.startKeepAlive(getApplicationContext());
        EventBus.getDefault().post(new ImSyncEvent());
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.animation_alpha_show, R.anim.translate_none);
            finish();
            return true;
        }
        // Reaching here means the user is not logged in, so the activity stays and shows the login
        // choices.
        showSplashLayout();
        return false;
    }

    private void showSplashLayout() {
        View ctaLayout = findViewById(R.id.splash_layout);
        View wechatButton = findViewById(R.id.wechat_login_button);
        View phoneButton = findViewById(R.id.phone_login_button);
        phoneButton.setOnClickListener(this);
        // The long-press action is only wired on non-production builds.
        if (!EnvConfig.IS_PRODUCT) {
            phoneButton.setOnLongClickListener(new SplashLongClickListener(this));
        }
        if (WeChatHelper.isWeChatAvailable(this)) {
            wechatButton.setOnClickListener(this);
        } else {
            wechatButton.setVisibility(View.GONE);
            findViewById(R.id.wechat_login_divider).setVisibility(View.GONE);
        }
        ctaLayout.setVisibility(View.VISIBLE);
        if (noAnimate) {
            return;
        }
        // The panel is measured with unspecified specs to get its natural height before layout has
        // run; the animator then runs from minus that height to 0 over 200 ms, e.g. -300 to 0 for
        // a 300-pixel panel, slowing toward the end.
        ctaLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(-ctaLayout.getMeasuredHeight(), 0);
        animator.addUpdateListener(new MarginAnimatorUpdateListener(this, ctaLayout));
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    protected boolean canFinishOnLogout() {
        return false;
    }

    /**
     * Created once, on first use, with a fullscreen translucent theme, and reused afterwards.
     */
    @Override
    protected LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }
        return loadingDialog;
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // When logged out, back never closes the splash; it sends the user to the device home
        // screen, and the login panel stays for their return.
        if (UserManager.getInstance().isLoggedIn()) {
            super.onBackPressed();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            getApplicationContext().startActivity(home);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wechat_login_button:
                WeChatHelper.sendAuthRequest();
                break;
            case R.id.phone_login_button:
                Intent intent = new Intent(this, PhoneInputActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // When the guide is shown no timer starts; leaving the guide goes through dismissGuide
        // instead.
        if (!showGuideIfNeeded()) {
            noAnimate = getIntent().getBooleanExtra("no_animate", false);
            if (noAnimate) {
                tryEnterHome();
            } else {
                startSplashTimer();
            }
        }
        // These run whichever path was taken above.
        new UpdateChecker().reset();
        LocationHelper.requestLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared before the call so that a later start does not repeat it.
        if (pendingStart) {
            pendingStart = false;
            tryEnterHome();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * A logged-in user goes straight home and the guide's exit animation is skipped; otherwise
     * tryEnterHome has already shown the login panel, and then the guide animates out.
     */
    @Override
    protected void dismissGuide() {
        if (!tryEnterHome()) {
            super.dismissGuide();
        }
    }
}
