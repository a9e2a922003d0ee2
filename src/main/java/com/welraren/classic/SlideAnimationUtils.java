package com.welraren.classic;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal slides of a whole view by its own width, run with the system's medium animation time.
 * They only animate: the callers set the view's visibility themselves.
 */
public class SlideAnimationUtils {

    public static void slideInFromLeft(Context context, View view) {
        slide(context, view, -1f, 0f);
    }

    public static void slideInFromRight(Context context, View view) {
        slide(context, view, 1f, 0f);
    }

    public static void slideOutToLeft(Context context, View view) {
        slide(context, view, 0f, -1f);
    }

    public static void slideOutToRight(Context context, View view) {
        slide(context, view, 0f, 1f);
    }

    private static void slide(Context context, View view, float fromXDelta, float toXDelta) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        view.startAnimation(animation);
    }
}
