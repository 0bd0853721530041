/*
 * Creates a Fragment for the given int position; the callers decide what a position means.
 */
package com.torrodex.coach.articles.fragments.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
   Fragment create(int position);
}
