package com.torrodex.coach.articles.viewquery;

import com.torrodex.coach.articles.s21.n;

public interface HitTester {

    /**
     * In ViewHitTester, x and y are compared against getLocationOnScreen bounds.
     */
    n hitTest(float x, float y);
}
