/*
 * Packs a list of sessions into one batch DTO using reflection. Fields marked SyncedField whose
 * value is non-null and equal in every session are stored once as common values. Each session's
 * remote entity keeps only the synced values whose names are not already common. buildBatch drives
 * the flow: it compares the first session with the rest, then builds one entity per session, the
 * first included.
 */
package com.torrodex.coach.articles.session;

import com.torrodex.coach.articles.util.SessionFieldAccessor;
import com.torrodex.coach.articles.core.FieldName;
import com.torrodex.coach.articles.core.SyncedField;
import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionRemoteEntity;
import com.instabug.library.model.session.SessionsBatchDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class SessionBatchBuilder {

    // Values shared by every session go into the batch once; each session keeps only its own values.
    static SessionsBatchDTO buildBatch(List<CoreSession> sessions) {
        // The list must be non-empty, since get(0) throws on an empty list. With one session, rest
        // is empty, so every non-null synced field counts as shared and that session's entity map
        // ends up empty.
        CoreSession first = sessions.get(0);
        List<CoreSession> rest = sessions.subList(1, sessions.size());

        Map<String, Object> common = SessionBatchBuilder.collectSharedFields(first, rest);

        List<SessionRemoteEntity> entities = new ArrayList<>();
        for (CoreSession current : sessions) {
            Map<String, Object> unique = SessionBatchBuilder.collectUnsharedFields(current, common.keySet());
            entities.add(SessionMapper.toRemoteEntity(current.getId(), unique));
        }
        return SessionMapper.toDTO(common, entities);
    }

    private static Object readFieldValue(Field field, CoreSession session) {
        return SessionFieldAccessor.getFieldValue(field, session);
    }

    private static String resolveFieldName(Field field, boolean usePrimaryName) {
        FieldName annotation = field.getAnnotation(FieldName.class);
        if (annotation == null) {
            return field.getName();
        }
        if (usePrimaryName) {
            return annotation.name();
        }
        // With the flag false, the alternate name wins unless it is empty. For example, name "os"
        // with alternate "platform" gives "platform", and with an empty alternate it gives "os".
        return annotation.alternate().isEmpty() ? annotation.name() : annotation.alternate();
    }

    private static Map<String, Object> collectSharedFields(CoreSession reference, List<CoreSession> peers) {
        Map<String, Object> result = new HashMap<>();
        // getDeclaredFields sees only fields declared on the session's own class, not inherited
        // ones; setAccessible lets private fields be read.
        for (Field field : reference.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (SessionBatchBuilder.isSynced(field) && SessionBatchBuilder.matchesAcrossSessions(reference, field, peers)) {
                String name = SessionBatchBuilder.resolveFieldName(field, reference.isUsersPageEnabled());
                Object value = SessionBatchBuilder.readFieldValue(field, reference);
                if (value != null) {
                    result.put(name, value);
                }
            }
        }
        return result;
    }

    private static Map<String, Object> collectUnsharedFields(CoreSession session, Set<String> excluded) {
        Map<String, Object> result = new HashMap<>();
        for (Field field : session.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (SessionBatchBuilder.isSynced(field)) {
                String name = SessionBatchBuilder.resolveFieldName(field, session.isUsersPageEnabled());
                // The name comes from this session's own flag, and a field is dropped only if that
                // resolved name is already a common key.
                if (excluded.contains(name)) continue;
                Object value = SessionBatchBuilder.readFieldValue(field, session);
                if (value != null) {
                    result.put(name, value);
                }
            }
        }
        return result;
    }

    private static boolean matchesAcrossSessions(CoreSession origin, Field field, List<CoreSession> others) {
        for (CoreSession other : others) {
            Field counterpart = SessionFieldAccessor.findField(other.getClass(), field.getName());
            // If a peer's class has no field of that name, the field is not shared.
            if (counterpart == null) return false;
            Object ownValue = SessionFieldAccessor.getFieldValue(field, origin);
            Object otherValue = SessionFieldAccessor.getFieldValue(counterpart, other);
            // A null value in the first session is never shared. For example, values 5, 5, 7
            // across three sessions fail at the third, so that field stays per-session.
            if (ownValue == null || !ownValue.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSynced(Field field) {
        return field.getAnnotation(SyncedField.class) != null;
    }
}
