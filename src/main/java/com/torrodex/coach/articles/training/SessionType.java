/*
 * Kinds of training session; interval training is the only one defined.
 */
package com.torrodex.coach.articles.training;

public enum SessionType {
    INTERVAL_TRAINING;
}
