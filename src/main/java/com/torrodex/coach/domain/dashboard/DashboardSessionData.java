/*
 * Bundles what the dashboard shows for one session: the activity type, the user's first name, the
 * training details and the advice articles. Free sessions carry no training or article data, so
 * both may be null. getOpinionsResourceDto derives an opinions resource reference from the type
 * and the training data.
 */
package com.torrodex.coach.domain.dashboard;

import com.torrodex.coach.domain.entities.coaching.ProgramSessionData;
import com.torrodex.coach.domain.entities.coaching.SimpleSessionData;
import com.torrodex.coach.domain.entities.coaching.TrainingData;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto;

import java.io.Serializable;

public class DashboardSessionData implements Serializable {

    public final DashboardActivityType activityType;
    public final String username;
    public final TrainingData trainingData;
    public final DashboardActivityArticlesData articlesData;

    public DashboardSessionData(DashboardActivityType activityType,
                                String username,
                                TrainingData trainingData, DashboardActivityArticlesData articlesData) {
        this.activityType = activityType;
        this.username = username;
        this.trainingData = trainingData;
        this.articlesData = articlesData;
    }

    /**
     * Only SIMPLE_SESSION (with the session id and SESSION type) and PROGRAM_SESSION_LAST (with
     * the program id and PROGRAM type) yield a resource. Any other type, missing training data, or
     * a missing sub-part falls through to null; for example, a SIMPLE_SESSION whose trainingData
     * has no simple session returns null.
     */
    public OpinionsResourceDto getOpinionsResourceDto() {
          switch (activityType) {
            case SIMPLE_SESSION:
                if(trainingData != null) {
                    SimpleSessionData simpleSession = trainingData.getSimpleSession();
                    if (simpleSession != null) {
                        return OpinionsResourceDto.fromBrand(trainingData.getBrand(), simpleSession.getSessionId(), DCResourceType.SESSION);
                    }
                }
              break;
            case PROGRAM_SESSION_LAST:
                if(trainingData != null) {
                    ProgramSessionData program = trainingData.getProgram();
                    if (program != null) {
                        return OpinionsResourceDto.fromBrand(trainingData.getBrand(), program.getProgramId(), DCResourceType.PROGRAM);
                    }
                }
              break;
        }
          return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DashboardSessionData that = (DashboardSessionData) o;

        if (activityType != that.activityType) return false;
        // username is dereferenced directly here and in hashCode, so it must be non-null;
        // trainingData and articlesData may be null and are compared null-safely.
        if (!username.equals(that.username)) return false;
        if (trainingData != null ? !trainingData.equals(that.trainingData) : that.trainingData != null) return false;
        return articlesData != null ? articlesData.equals(that.articlesData) : that.articlesData == null;

    }

    @Override
    public int hashCode() {
        int result = activityType.hashCode();
        result = 31 * result + username.hashCode();
        result = 31 * result + (trainingData != null ? trainingData.hashCode() : 0);
        result = 31 * result + (articlesData != null ? articlesData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SessionData{" + "activityType=" + activityType + ", username='" + username + '\'' +
                ", trainingData=" + trainingData + ", articlesData=" + articlesData + '}';
    }

}
