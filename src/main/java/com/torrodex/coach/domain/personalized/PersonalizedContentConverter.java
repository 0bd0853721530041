/*
 * Static helpers convert domain and network models into DCPersonalizedContentPreview items for the
 * personalized sections, wrapping them in DCPersonalizedContentExtended for programs underway and
 * building a WelcomeDto for the user. List mappers take each item's position from mapIndexed.
 * Highlight mappers take it from the HighlightContent item instead, so highlights keep the
 * positions they were given.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.base.DCAdviceBasic;
import com.torrodex.coach.domain.entities.coaching.HighlightContent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview;
import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentExtended;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType;
import com.torrodex.coach.domain.entities.personalized.WelcomeDto;
import com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry;

import java.util.List;

import org.joda.time.LocalDate;

import static com.torrodex.coach.domain.utils.LambdaUtils.mapIndexed;

public class PersonalizedContentConverter {

    /**
     * Throwing here also stops instantiation through reflection, not only through ordinary calls.
     */
    private PersonalizedContentConverter() {
        throw new IllegalStateException("You can't instantiate Utils class");
    }

    /**
     * Brand is fixed to RUNNING for every advice, whatever the source item holds. The position is
     * the index mapIndexed supplies.
     */
    public static List<DCPersonalizedContentPreview> mapAdvices(List<DCAdviceBasic> advicesFromNetwork) {
        return mapIndexed(advicesFromNetwork, (i, content) -> new DCPersonalizedContentPreview(
                content.getAdviceUid(),
                DCBrand.RUNNING,
                content.getTitle(),
                content.getPhoto(),
                i,
                DCPersonalizedContentType.ADVICE)
        );
    }

    /**
     * Each underway program pairs a preview built from its ProgramPreview with the session date of
     * its plan entry. The photo comes from the preview's commercial data.
     */
    public static List<DCPersonalizedContentExtended<LocalDate>> mapUnderwayToPreviews(List<ProgramsUnderwayEntry.ProgramContentResult> data) {
        return mapIndexed(data, (i, d) -> {
            ProgramPreview preview = d.getPreview();
            ProgramPlanEntry plan = d.getPlan();
            return new DCPersonalizedContentExtended<>(new DCPersonalizedContentPreview(
                    preview.getModelId(),
                    (preview).getBrand(),
                    preview.getTitle(),
                    preview.getCommercial().getPhoto(),
                    i,
                    DCPersonalizedContentType.PROGRAM
            ), plan.getSessionDate());
        });
    }

    /**
     * The content type is passed in, so one mapper serves every CoachingItemPreview list and the
     * caller decides how the items are labelled.
     */
    public static List<DCPersonalizedContentPreview> mapCoachingToPreviews(List<CoachingItemPreview> data, DCPersonalizedContentType type) {
        return mapIndexed(data, (i, d) -> new DCPersonalizedContentPreview(
                d.getModelId(),
                d.getBrand(),
                d.getTitle(),
                d.getImage(),
                i,
                type
        ));
    }

    /**
     * The position comes from the highlight item, not from the article's place in any list.
     */
    public static DCPersonalizedContentPreview mapHighlightArticle(DCAdvice article, HighlightContent item) {
        return new DCPersonalizedContentPreview(
                article.getAdviceUid(),
                article.getBrand(),
                article.getTitle(),
                article.getPhoto(),
                item.getPosition(),
                DCPersonalizedContentType.ADVICE);
    }

    /**
     * The photo is taken from the program's commercial data, as in mapUnderwayToPreviews.
     */
    public static DCPersonalizedContentPreview mapHighlightProgram(Program program, HighlightContent item) {
        return new DCPersonalizedContentPreview(
                program.getModelId(),
                program.getBrand(),
                program.getTitle(),
                program.getCommercial().getPhoto(),
                item.getPosition(),
                DCPersonalizedContentType.PROGRAM);
    }

    /**
     * The goal's id becomes the content id through String.valueOf, so an id of 42 becomes "42".
     */
    public static DCPersonalizedContentPreview mapHighlightProgramGoal(ProgramGoal goal, HighlightContent item) {
        return new DCPersonalizedContentPreview(
                String.valueOf(goal.getId()),
                goal.getBrand(),
                goal.getTitle(),
                goal.getImage(),
                item.getPosition(),
                DCPersonalizedContentType.PROGRAM_GOAL);
    }

    /**
     * The session's model id is used as the content id.
     */
    public static DCPersonalizedContentPreview mapHighlightSimpleSession(SimpleSession session, HighlightContent item) {
        return new DCPersonalizedContentPreview(
                session.getSessionModelId(),
                session.getBrand(),
                session.getTitle(),
                session.getCommercial().getPhoto(),
                item.getPosition(),
                DCPersonalizedContentType.SIMPLE_SESSION);
    }

    /**
     * The id conversion is the same as for program goals, but the type is SIMPLE_SESSION_GOAL.
     */
    public static DCPersonalizedContentPreview mapHighlightSimpleSessionGoal(SimpleSessionGoal goal, HighlightContent item) {
        return new DCPersonalizedContentPreview(
                String.valueOf(goal.getId()),
                goal.getBrand(),
                goal.getTitle(),
                goal.getImage(),
                item.getPosition(),
                DCPersonalizedContentType.SIMPLE_SESSION_GOAL);
    }

    /**
     * The email is passed in separately rather than read from the user. First name, gender and
     * guest flag come from the user.
     */
    public static WelcomeDto convertUser(DCUser user, String email, SportBrandHolder sportKeys) {
        return new WelcomeDto(user.getFirstName(), email, user.getGender(), sportKeys, user.isGuest());
    }
}
