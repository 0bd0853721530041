/*
 * Predicate that keeps the views whose on-screen bounds contain the stored touch point. The bounds
 * come from getLocationOnScreen plus the view's width and height.
 */
package com.torrodex.coach.articles.viewquery;

import android.view.View;

import io.reactivex.functions.Predicate;

class PointInViewPredicate implements Predicate {

    final float touchX;
    final float touchY;

    PointInViewPredicate(float touchX, float touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
    }

    public boolean containsTouchPoint(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        // The left and top edges are inclusive and the right and bottom edges exclusive: a
        // 100-wide view at x=0 contains x=99.5 but not x=100.
        boolean contains =  (touchX >= left && touchX < right) &&
                (touchY >= top && touchY < bottom);
        return contains;
    }

    @Override
    public boolean test(Object  view) throws Exception {
        return containsTouchPoint((View) view);
    }
}
