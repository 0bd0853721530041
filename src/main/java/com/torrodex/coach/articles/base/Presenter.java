/*
 * Empty marker type; it serves as the bound for BaseFragment's presenter parameter.
 */
package com.torrodex.coach.articles.base;

public interface Presenter {

}
