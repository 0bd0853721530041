/*
 * Component contract that injects dependencies into a ProgramsHomeFragment instance.
 */
package com.torrodex.coach.articles.programlist;

public interface FragmentComponent {
    void inject(ProgramsHomeFragment feature);
}
