/*
 * Plays an animation-list drawable frame by frame into an ImageView, posting each next frame to
 * the main looper after the current frame's duration, so a completion callback can run after the
 * last frame. Example: three 100 ms frames give onComplete about 300 ms after onStart.
 */
package com.evmetro.znj.locallife.shake;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧播放一个 animation-list，开始与结束时各执行一次回调（AnimationDrawable 本身没有结束回调）
 */
public class MyAnimationDrawable {

    /**
     * Static methods only; no instances.
     */
    private MyAnimationDrawable() {
    }

    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        Drawable drawable = imageView.getContext().getResources().getDrawable(resourceId);
        // A drawable that is not a frame animation, or has no frames, is shown as is and both
        // callbacks run at once, so callers get onStart and then onComplete either way.
        if (!(drawable instanceof AnimationDrawable) || ((AnimationDrawable) drawable).getNumberOfFrames() == 0) {
            imageView.setImageDrawable(drawable);
            if (onStart != null) {
                onStart.run();
            }
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        final AnimationDrawable animation = (AnimationDrawable) drawable;
        final Handler handler = new Handler(Looper.getMainLooper());
        if (onStart != null) {
            onStart.run();
        }
        showFrame(handler, animation, 0, imageView, onComplete);
    }

    private static void showFrame(final Handler handler, final AnimationDrawable animation, final int index,
                                  final ImageView imageView, final Runnable onComplete) {
        // Reached after the last frame's delay, and ends the chain of posts.
        if (index >= animation.getNumberOfFrames()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        imageView.setImageDrawable(animation.getFrame(index));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFrame(handler, animation, index + 1, imageView, onComplete);
            }
        }, animation.getDuration(index));
    }
}
