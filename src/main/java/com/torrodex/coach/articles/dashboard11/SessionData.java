/*
 * Immutable, serializable description of a coaching session: its type, username, optional training
 * data and optional article data. toSyncData turns it into a sync Resource keyed by the training
 * data's brand and the inner session's id, with a content type matching the session type. equals
 * and hashCode cover all four fields and treat null training or article data as equal only to
 * null. activityType and username are dereferenced directly there, so they must be non-null.
 */
package com.torrodex.coach.articles.dashboard11;

import com.torrodex.coach.articles.content2.CoachingSession;
import com.torrodex.coach.articles.content2.ProgramSessionData;
import com.torrodex.coach.articles.content2.TrainingData;
import com.torrodex.coach.articles.sync.ContentType;
import com.torrodex.coach.articles.sync.Resource;

import java.io.Serializable;

public class SessionData implements Serializable {

    public final SessionType activityType;
    public final String username;
    public final TrainingData trainingData;
    public final ArticlesData articlesData;

    public SessionData(SessionType activityType, String username, TrainingData trainingData, ArticlesData articlesData) {
        this.activityType = activityType;
        this.username = username;
        this.trainingData = trainingData;
        this.articlesData = articlesData;
    }

    /**
     * A missing piece also gives null: no training data, a simple session without a
     * CoachingSession, or a last program session without program data.
     */
    public Resource toSyncData() {
        // only simple sessions and last program sessions produce sync data
        switch (activityType) {
            case SIMPLE_SESSION:
                if (trainingData != null) {
                    final CoachingSession session = trainingData.getSimpleSession();
                    if (session != null) return Resource.of(trainingData.getBrand(), session.getId(), ContentType.SIMPLE_SESSION);
                }
                return null;
            case PROGRAM_SESSION_LAST:
                if (trainingData != null) {
                    final ProgramSessionData session = trainingData.getProgram();
                    if (session != null) return Resource.of(trainingData.getBrand(), session.getId(), ContentType.PROGRAM);
                }
                return null;
        }
        // Reached by every type other than the two handled cases, for example
        // PROGRAM_SESSION_NORMAL and FREE_SESSION.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionData that = (SessionData) o;
        if (activityType != that.activityType) return false;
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
        return "SessionData{" +
                "activityType=" + activityType +
                ", username='" + username + '\'' +
                ", trainingData=" + trainingData +
                ", articlesData=" + articlesData +
                '}';
    }

}
