/*
 * Static helpers that slide an image view horizontally while fading it, one to show it and one to
 * hide it. Each builds an AnimationSet whose parts share one interpolator, starts it, and sets the
 * final visibility at once.
 */
package com.torrodex.coach.articles.viewer;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public abstract class ViewAnimator {

    public static void fadeIn(ImageView imageView) {

        AnimationSet set = new AnimationSet(true);

        // Slides in from 30 pixels left over 300 ms while alpha rises over 200 ms; fillAfter keeps
        // the end position and opacity.
        Animation translate = new TranslateAnimation(-30, imageView.getTranslationX(), 0, 0);
        translate.setDuration(300);
        translate.setFillAfter(true);
        set.addAnimation(translate);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);
        set.addAnimation(fadeIn);

        imageView.startAnimation(set);
        // Set right after starting, so the view is already visible while the animation plays.
        imageView.setVisibility(View.VISIBLE);
    }

    public static void fadeOut(ImageView imageView) {

        AnimationSet set = new AnimationSet(true);

        Animation Translate = new TranslateAnimation(imageView.getTranslationX(), -30, 0, 0);
        Translate.setDuration(300);
        // The slide is not kept after it ends, but the fade to 0 is, so the view stays
        // transparent.
        Translate.setFillAfter(false);
        set.addAnimation(Translate);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);
        set.addAnimation(fadeOut);

        imageView.startAnimation(set);
        // The parent keeps drawing a child that has a running animation, so the fade-out still
        // shows after INVISIBLE is set.
        imageView.setVisibility(View.INVISIBLE);
    }
}
