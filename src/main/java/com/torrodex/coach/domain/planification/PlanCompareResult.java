/*
 * Sorts remote and local program plans, matched by program id ignoring case, into the groups a
 * sync needs: plans only one side has, plans whose timestamp is newer on one side, unchanged
 * plans, and local plans flagged for deletion. compare builds every list once and passes them to
 * the private constructor. The getters then return single groups, or merge them into the set to
 * save locally, the set to send, or all valid plans. A local plan flagged for deletion also keeps
 * any remote plan with the same id out of every other group.
 */
package com.torrodex.coach.domain.planification;

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWrapper;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlanCompareResult {

    private static final Logger log = LoggerFactory.getLogger("PlanCompareResult");

    /**
     * Builds a predicate that is true for plans whose program id equals the given plan's id,
     * ignoring case. The tested plan's id must be non-null, because equalsIgnoreCase is called on
     * it.
     */
    private static Function<ProgramPlanWrapper, Boolean> sameIdAs(ProgramPlanWrapper wrapper) {
        return other -> other.getPlan().getProgramId().equalsIgnoreCase(wrapper.getPlan().getProgramId());
    }

    private final List<ProgramPlanWrapper> remoteUnique;
    private final List<ProgramPlanWrapper> localUnique;
    private final List<ProgramPlanWrapper> remoteFresh;
    private final List<ProgramPlanWrapper> localFresh;
    private final List<ProgramPlanWrapper> noChanges;
    private final List<ProgramPlanWrapper> toStopAndDelete;

    /**
     * Parameters come in the order remote unique, remote fresh, local unique, local fresh, which
     * is not the order of the fields, so compare must pass its lists in this order.
     */
    private PlanCompareResult(List<ProgramPlanWrapper> remoteUnique,
                              List<ProgramPlanWrapper> remoteFresh,
                              List<ProgramPlanWrapper> localUnique,
                              List<ProgramPlanWrapper> localFresh,
                              List<ProgramPlanWrapper> noChanges,
                              List<ProgramPlanWrapper> toStopAndDelete) {
        this.remoteUnique = remoteUnique;
        this.localUnique = localUnique;
        this.remoteFresh = remoteFresh;
        this.localFresh = localFresh;
        this.noChanges = noChanges;
        this.toStopAndDelete = toStopAndDelete;
    }

    public static PlanCompareResult compare(List<ProgramPlanWrapper> remote, List<ProgramPlanWrapper> local) {
        log.debug("Remote: {}, Local: {}", remote.size(), local.size());
        // Plans flagged isToDelete are split off the local list. Remote plans with the same id are
        // dropped next, so a plan deleted locally is not brought back from the remote side.
        List<ProgramPlanWrapper> toDelete = LambdaUtils.filter(local, item -> item.getPlan().isToDelete());
        List<ProgramPlanWrapper> localNotDeleted = LambdaUtils.filterNot(local, item -> item.getPlan().isToDelete());
        List<ProgramPlanWrapper> remoteNotDeleted = LambdaUtils.filterNot(remote, item -> LambdaUtils.contains(toDelete, sameIdAs(item)));
        List<ProgramPlanWrapper> noChangesList = new ArrayList<>();
        List<ProgramPlanWrapper> remoteFreshList = new ArrayList<>();
        List<ProgramPlanWrapper> localFreshList = new ArrayList<>();

        // For each remote plan with a local match, the timestamps decide the group. With remote
        // 10:05 and local 10:00 the remote copy goes to fresh. With remote 09:55 the local copy
        // goes to local fresh. With equal timestamps the local copy counts as unchanged.
        for (ProgramPlanWrapper wrapper : remoteNotDeleted) {
            ProgramPlanWrapper localWrapper = LambdaUtils.find(localNotDeleted, sameIdAs(wrapper));
            if (localWrapper != null && !localWrapper.getPlan().isToDelete()) {
                if (wrapper.getPlan().getTimestamp().isAfter(localWrapper.getPlan().getTimestamp())) {
                    remoteFreshList.add(wrapper);
                } else if (wrapper.getPlan().getTimestamp().isBefore(localWrapper.getPlan().getTimestamp())) {
                    localFreshList.add(localWrapper);
                } else {
                    noChangesList.add(localWrapper);
                }
            }
        }

        // Plans with no id match on the other side become that side's unique plans. Matched plans
        // were already placed by the loop above.
        List<ProgramPlanWrapper> remoteUniqueList = excludeById(remoteNotDeleted, localNotDeleted);
        List<ProgramPlanWrapper> localUniqueList = excludeById(localNotDeleted, remoteNotDeleted);

        log.debug("Compared: Remote(unique: {}, fresh: {}) Local(unique: {}, fresh: {})",
                remoteUniqueList.size(),
                remoteFreshList.size(),
                localUniqueList.size(),
                localFreshList.size()
        );

        return new PlanCompareResult(remoteUniqueList, remoteFreshList, localUniqueList, localFreshList, noChangesList, toDelete);
    }

    /**
     * Keeps the items of the first list whose id has no case-insensitive match in the second, then
     * keeps one item per raw program id using LambdaUtils.distinctBy.
     */
    private static List<ProgramPlanWrapper> excludeById(List<ProgramPlanWrapper> remoteUniqueList, List<ProgramPlanWrapper> localNotDeleted) {
        List<ProgramPlanWrapper> uniques = LambdaUtils.filterNot(remoteUniqueList, wrapper -> LambdaUtils.contains(localNotDeleted, sameIdAs(wrapper)));
        uniques = LambdaUtils.distinctBy(uniques, wrapper -> wrapper.getPlan().getProgramId());
        return uniques;
    }

    /**
     * Combines every group except toStopAndDelete.
     */
    public List<ProgramPlanWrapper> getAllValid() {
        return LambdaUtils.merge(
                remoteUnique, remoteFresh,
                localUnique, localFresh,
                noChanges
        );
    }

    public List<ProgramPlanWrapper> getRemotePlansThatMustBeSaved() {
        return LambdaUtils.merge(remoteUnique, remoteFresh);
    }

    public List<ProgramPlanWrapper> getLocalPlansThatMustBeSent() {
        return LambdaUtils.merge(localUnique, localFresh);
    }

    /**
     * Returns the field itself, so changes made by a caller show up in this result.
     */
    public List<ProgramPlanWrapper> getRemoteUnique() {
        return remoteUnique;
    }

    public List<ProgramPlanWrapper> getRemoteFresh() {
        return remoteFresh;
    }

    public List<ProgramPlanWrapper> getLocalUnique() {
        return localUnique;
    }

    public List<ProgramPlanWrapper> getLocalFresh() {
        return localFresh;
    }

    /**
     * Holds the local plans whose isToDelete flag was set when compare ran.
     */
    public List<ProgramPlanWrapper> getToStopAndDelete() {
        return toStopAndDelete;
    }
}
