/*
 * Runtime-retained annotation for fields that holds a list of path strings, empty by default.
 */
package com.torrodex.coach.articles.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindPaths {

    String [] paths() default {};
}
