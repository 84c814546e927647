/*
 * Loading indicator that cycles through six ball frames. startLoading picks a random frame and
 * posts a FrameTicker, which starts the fade-in every 600 ms. When the fade-in ends, the next
 * frame is set and the fade-out starts. Attaching the window starts this cycle and detaching stops
 * it. The package-private fields are shared with the helper classes.
 */
package com.synerel.vplus.commonui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private static final int[] FRAME_RES = new int[]{R.drawable.loading_ball_0, R.drawable.loading_ball_1,
            R.drawable.loading_ball_2, R.drawable.loading_ball_3,
            R.drawable.loading_ball_4, R.drawable.loading_ball_5};
    /**
     * Index into FRAME_RES of the frame on screen, kept in 0..5.
     */
    private int frameIndex = 0;

    /**
     * Created on the constructing thread, so the ticks run on that thread's Looper.
     */
    Handler handler = new Handler();
    Runnable frameTicker = new FrameTicker(this);
    ImageView imageView;
    private Animation showAnimation;
    private Animation hideAnimation;

    public LoadingDialog(Context context) {
        this(context, R.style.VRMateialDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_ball_fadein);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_ball_fadeout);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        hideAnimation.setAnimationListener(new HideAnimationListener(this));

    }

    final void fadeIn() {
        // Ticks go on after the dialog is hidden until stopLoading runs, so this guard skips
        // animating a dialog that is not showing.
        if (isShowing()) {
            imageView.startAnimation(showAnimation);
        }
    }

    final void changeFrame() {
        if (isShowing()) {
            imageView.setImageResource(nextFrameResource());
            imageView.startAnimation(hideAnimation);
        }
    }

    private int nextFrameResource() {
        int nextIndex = 0;
        frameIndex++;
        // Wraps past the last frame: index 5 becomes 6, which is not below 6, so it resets to 0.
        if (frameIndex >= FRAME_RES.length) {
            nextIndex = 0;
            frameIndex = nextIndex;
        } else {
            nextIndex = frameIndex;
        }
        return FRAME_RES[nextIndex];
    }

    public void startLoading() {
        int frameCount = FRAME_RES.length;
        // Math.random() lies in [0,1), so the product truncates to 0..5 and the modulo leaves it
        // unchanged.
        frameIndex = (int) (Math.random() * frameCount) % frameCount;
        // Needs imageView from onCreate; calling this earlier throws NullPointerException.
        imageView.setImageResource(FRAME_RES[frameIndex]);

        // Removing first keeps a single tick chain; otherwise a second call would post a second
        // chain and double the frame rate.
        handler.removeCallbacks(frameTicker);
        handler.post(frameTicker);
    }

    public void stopLoading() {
        handler.removeCallbacks(frameTicker);
        // The null check lets stopLoading run before onCreate has set the view.
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        imageView = (ImageView) findViewById(R.id.image);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

}
