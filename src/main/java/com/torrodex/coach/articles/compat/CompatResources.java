/*
 * Static helpers that load resources by id: colour state lists go through ContextCompat and
 * drawables through AppCompatDrawableManager.
 */
package com.torrodex.coach.articles.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.core.content.ContextCompat;

/**
 * Helpers that load colour state lists and drawables for a context.
 */
@SuppressLint("RestrictedAPI")
public final class CompatResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int id) {
        // AppCompatDrawableManager is a restricted AppCompat API; the class-level RestrictedAPI
        // lint suppression covers this call.
        return AppCompatDrawableManager.get().getDrawable(context, id);
    }
}
