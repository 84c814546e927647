/*
 * Base activity that tracks every live instance in a shared static list, adding it in onCreate and
 * removing it in onDestroy, so the static helpers can find the top activity or finish many at
 * once, newest first. Each onResume registers an event subscriber and sets the status bar icon
 * style, and each onPause unregisters it, so only a resumed activity receives account-error
 * events. setContentView sizes the status bar placeholder, wires the back button to onClick and
 * posts a bottom padding check for after layout. onDestroy passes getActivityId to
 * HttpRequest.cancel.
 */
package com.synerel.vplus.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.synerel.vplus.R;
import com.synerel.vplus.common.StatHelper;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.commonui.DensityUtil;
import com.synerel.vplus.commonui.dialog.LoadingDialog;
import com.synerel.vplus.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity  extends FragmentActivity implements View.OnClickListener {
    /**
     * Holds all instances in creation order, so the last element is the top activity; finish()
     * does not remove an entry, only onDestroy does.
     */
    protected static List<BaseActivity> activities = new ArrayList<>();
    /**
     * Created lazily by getLoadingDialog; hideLoading checks for null so it never creates a dialog
     * just to hide it.
     */
    protected LoadingDialog loadingDialog;
    private String activityId;
    /**
     * When true, the next onStart resets it to false and hides the loading dialog.
     */
    public boolean dismissOnStart = false;
    /**
     * One subscriber object per activity, so the register call in onResume and the unregister call
     * in onPause always refer to the same instance.
     */
    private final Object eventSubscriber = new ImAccountErrorSubscriber(this);

    /**
     * 自动调整底部 padding, 避免被虚拟按键挡住。
     */
    void adjustBottomPadding(View firstChild) {
        // Padding is added only when the first child is taller than the screen by at least the bar
        // height; e.g. with a 48 px bar and a 1920 px screen, a 1968 px child gives 48 and is
        // padded, while a 1950 px child gives 30 and returns.
        int bottomBarHeight = DensityUtil.getNavigationBarHeight(this);

        if (firstChild.getHeight() - DensityUtil.getScreenHeight(this) < bottomBarHeight) {
            return;
        }

        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // Sets all four paddings, so any existing left, top or right padding on the decor view is
        // reset to 0.
        decorView.setPadding(0, 0, 0, bottomBarHeight);
    }

    public static BaseActivity getTopActivity() {
        // Returns null when no instance is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void finishAllOnLogout() {
        // Walks backwards so the newest activities finish first; because entries leave the list
        // only in onDestroy, which runs later, the indices stay valid during the loop.
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            // A subclass that returns false from canFinishOnLogout stays open.
            if (activity.canFinishOnLogout()) {
                activity.finish();
            }
        }
    }

    public static void finishAllOnExit() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            if (activity.canFinishOnExit()) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        // Finishes every tracked activity without checking either filter.
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            activity.finish();
        }
    }

    private void setupStatusBar() {
        // Below API 19 the placeholder keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBar = findViewById(R.id.status_bar);
            if (statusBar != null) {
                ViewGroup.LayoutParams params = statusBar.getLayoutParams();
                params.height = DensityUtil.getStatusBarHeight(this);
                statusBar.setLayoutParams(params);

                // When dark icons are wanted but no method can change the icon colour, the
                // placeholder gets a solid title bar background instead.
                if (isStatusBarLight() && StatusBarUtils.isUnsupported(this)) {
                    statusBar.setBackgroundResource(R.color.img_titlebar_bg);
                }
            }
        }
    }

    protected void applyTransition() {
        overridePendingTransition(R.anim.anim_alpha0to100,R.anim.anim_absolute);
    }

    /**
     * Passed on every resume as the dark flag of StatusBarUtils.setLightStatusBar, so true asks
     * for dark status bar text and icons.
     */
    protected boolean isStatusBarLight() {
        return false;
    }

    /**
     * When true, onCreate sets FLAG_FULLSCREEN before any content is set.
     */
    protected boolean isFullScreen() {
        return false;
    }

    protected boolean canFinishOnLogout() {
        return true;
    }

    protected boolean canFinishOnExit() {
        return true;
    }

    protected LoadingDialog getLoadingDialog() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public void onClick(View v) {
        // Only views with id action_back trigger back navigation; a subclass that overrides
        // onClick must call super to keep that behaviour.
        if (v.getId() == R.id.action_back) {
            onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the launcher check below, so an instance finished there is still removed in
        // onDestroy.
        activities.add(this);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // When a MAIN action with LAUNCHER category starts this activity in a task that already
        // has a root activity, it finishes itself so that no second copy stays on top of that
        // task.
        if (!isTaskRoot()) {
            Intent intent = this.getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        HttpRequest.cancel(getActivityId());
    }

    protected void onPause() {
        // Must stay paired with the register call in onResume, because EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().unregister(eventSubscriber);
        super.onPause();
        StatHelper.onPageEnd(this);
    }

    protected void onResume() {
        super.onResume();
        StatHelper.onPageStart(this);
        StatusBarUtils.setLightStatusBar(this, isStatusBarLight());
        // The subscription is sticky, so a pending ImAccountErrorEvent is delivered as soon as
        // this call registers it.
        EventBus.getDefault().register(eventSubscriber);
    }

    protected void onStart() {
        super.onStart();
        if (this.dismissOnStart) {
            this.dismissOnStart = false;
            this.hideLoading();
        }
    }

    /**
     * 显示loading 对话框
     *
     */
    public void showLoading() {
        // Reuses the one dialog and skips show when it is already visible, so repeated calls do
        // not stack dialogs.
        if (!getLoadingDialog().isShowing())
            getLoadingDialog().show();
    }

    /**
     * 隐藏loading对话框
     */
    public void hideLoading() {
        // Does nothing if no dialog was ever created or it is already hidden; cancel() also runs
        // the dialog's cancel listener.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * 注意：返回的结果是确定不变的
     * @return activityId
     */
    public String getActivityId(){
        if(activityId == null){
            // Cached on first use as the decimal string of hashCode, e.g. 12345 becomes "12345",
            // so later calls return the same value.
            activityId = hashCode()+"";
        }

        return activityId;
    }

    public void setContentView(int layoutResID) {
        // The status bar setup and the back button lookup need the inflated views, so they run
        // after super.setContentView; only this int overload does the extra setup.
        super.setContentView(layoutResID);
        setupStatusBar();
        View actionBack = findViewById(R.id.action_back);
        if(actionBack != null){
            actionBack.setOnClickListener(this);
        }

        ViewGroup decorView = (ViewGroup)getWindow().getDecorView();
        if(decorView.getChildCount() > 0){
            View firstView = decorView.getChildAt(0);
            // Posted to the first decor child so adjustBottomPadding runs after layout, when
            // getHeight returns the measured value.
            firstView.post(new PaddingRunnable(this, firstView));
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyTransition();
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
        applyTransition();
    }
}
