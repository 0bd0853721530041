/*
 * Contract of three methods, each taking an origin string and a text string; implementors decide
 * what happens.
 */
package com.torrodex.coach.articles.logging6;

public interface Logger2 {

    void e(String origin, String text);

    void i(String origin, String text);

    void w(String origin, String text);

}
