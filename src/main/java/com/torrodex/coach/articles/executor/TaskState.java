/*
 * Enumerates two task states; their ordinals index the table in TaskStateMapping.
 */
package com.torrodex.coach.articles.executor;

enum TaskState {
    DEQUEUED,
    COMPLETED;


}
