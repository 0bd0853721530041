/*
 * Declares coach question support: checking, per sport and brand, whether program questions are
 * available, and sending a question about either a program or an advice.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface CoachQuestionProvider {
    Single<Boolean> getProgramQuestionAvailability(SportBrandHolder sportBrand);

    /**
     * The two overloads differ only in the subject attached to the question.
     */
    Completable sendQuestion(String question, Program program);

    Completable sendQuestion(String question, DCAdvice advice);
}
