/*
 * An image view that plays a loading animation. Every constructor loads the animation resource
 * named umcsdk_anim_loading through ResourceUtils and gives it a linear interpolator. startLoading
 * and stopLoading then show or hide the view while starting or clearing that animation.
 */
package com.cmic.sso.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cmic.sso.sdk.utils.ResourceUtils;

/**
 * 实现Loading时的动画效果
 *
 */
public class LoadingImageView extends ImageView {

    /**
     * Loading的动画效果
     */
    private Animation animation = null;
    /**
     * 动画显示效果
     */
    private LinearInterpolator interpolator = null;

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public LoadingImageView(Context context) {
        super(context);
        initAnimation();
    }

    /**
     * 实例化动画效果
     */
    protected void initAnimation() {
        animation = AnimationUtils.loadAnimation(getContext(), ResourceUtils.getAnimId(getContext(), "umcsdk_anim_loading"));
        interpolator = new LinearInterpolator();
        // Linear interpolation keeps the animation's rate constant from start to end.
        animation.setInterpolator(interpolator);
    }

    /**
     * 开启Loading动画
     */
    public void startLoading() {
        this.setVisibility(View.VISIBLE);
        this.startAnimation(animation);
    }

    /**
     * 停止Loading动画
     */
    public void stopLoading() {
        // GONE also frees the view's layout space, and clearAnimation stops the running animation.
        this.setVisibility(View.GONE);
        this.clearAnimation();
    }

}
