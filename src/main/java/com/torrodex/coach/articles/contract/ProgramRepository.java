/*
 * Declares two one-shot loads: a list of MonthStats taking an integer limit argument, and a list
 * of Sport values.
 */
package com.torrodex.coach.articles.contract;

import java.util.List;

import io.reactivex.Single;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.articles.statistics2.MonthStats;

public interface ProgramRepository {
    Single<List<MonthStats>> loadPrograms(int userSessionLimit);

    Single<List<Sport>> loadUsers();
}
