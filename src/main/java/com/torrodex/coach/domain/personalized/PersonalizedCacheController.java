/*
 * Builds the personalized cache registry, with one CacheEntry per DC24CacheEntry, and checks at
 * construction that every enum constant has one. The constructor also subscribes to
 * PersonalizedCacheUpdater. Each batch of update events becomes a list of affected entries, which
 * is widened through each entry's invalidatesWith() into a dependency tree and flattened. A
 * CacheController built over that subset then refreshes silently. The public methods build a
 * CacheController.All over the whole registry to invalidate, stop and invalidate, or refresh
 * everything. The registry map is the only state these paths share.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;
import com.torrodex.coach.domain.personalized.common.helper.CacheController;
import com.torrodex.coach.domain.personalized.entry.DependencyTreeNode;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry;
import com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry;
import com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry;
import com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry;
import com.torrodex.coach.domain.personalized.entry.sections.NewsEntry;
import com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry;
import com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.ADVICES;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.HIGHLIGHTS;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.NEWS;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.PROGRAMS;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.PROGRAM_UNDERWAY;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.SIMPLE_SESSIONS;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.TOP_WELCOME;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.USER_ACTIVITY_HISTORY;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.USER_FAVORITE_SPORTS;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.USER_PROFILE;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.USER_TOP_SPORTS;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.values;
import static com.torrodex.coach.domain.personalized.entry.DependencyTreeNode.flattenByLayers;
import static com.torrodex.coach.domain.utils.LambdaUtils.distinct;
import static com.torrodex.coach.domain.utils.LambdaUtils.map;

public class PersonalizedCacheController {

    /**
     * The logger is named by a fixed string, not by the class.
     */
    private static final Logger log = LoggerFactory.getLogger("PersonalizedCacheController");

    /**
     * The map keeps the insertion order of the puts in the constructor, and both the full and the
     * subset controllers are handed maps of this type.
     */
    public final LinkedHashMap<DC24CacheEntry, CacheEntry> entries = new LinkedHashMap<>();

    private final UserTopInfoEntry topEntry;
    private final UserFavoriteInfoEntry favoriteEntry;
    private final UserLastSessionsInfoEntry historyEntry;

    public final WelcomeEntry welcomeEntry;
    public final UserProfileEntry profileEntry;
    public final NewsEntry newsEntry;
    public final HighlightsEntry highlightsEntry;

    public final ProgramsUnderwayEntry programsUnderwayEntry;
    public final CoachingSessionsEntry coachingSessionsEntry;
    public final CoachingProgramsEntry coachingProgramsEntry;
    public final ProAdviceEntry proAdviceEntry;

    private final PersonalizedCacheGatewayApi cacheGatewayApi;

    @Inject
    public PersonalizedCacheController(UserTopInfoEntry topEntry, UserFavoriteInfoEntry favoriteEntry,
                                       UserLastSessionsInfoEntry historyEntry, NewsEntry newsEntry,
                                       ProAdviceEntry proAdviceEntry, WelcomeEntry welcomeEntry,
                                       UserProfileEntry profileEntry, HighlightsEntry highlightsEntry,
                                       CoachingProgramsEntry coachingProgramsEntry,
                                       CoachingSessionsEntry coachingSessionsEntry,
                                       ProgramsUnderwayEntry programsUnderwayEntry,
                                       PersonalizedCacheGatewayApi cacheGatewayApi,
                                       PersonalizedCacheUpdater updater) {
        this.topEntry = topEntry;
        this.favoriteEntry = favoriteEntry;
        this.historyEntry = historyEntry;

        this.welcomeEntry = welcomeEntry;
        this.profileEntry = profileEntry;
        this.newsEntry = newsEntry;
        this.highlightsEntry = highlightsEntry;

        this.programsUnderwayEntry = programsUnderwayEntry;
        this.coachingSessionsEntry = coachingSessionsEntry;
        this.coachingProgramsEntry = coachingProgramsEntry;
        this.proAdviceEntry = proAdviceEntry;

        this.cacheGatewayApi = cacheGatewayApi;

        // Every DC24CacheEntry constant needs a put here. A constant added to the enum without one
        // makes validateRegistry throw, so construction fails.
        entries.put(USER_ACTIVITY_HISTORY, historyEntry);
        entries.put(USER_PROFILE, profileEntry);
        entries.put(USER_TOP_SPORTS, topEntry);
        entries.put(USER_FAVORITE_SPORTS, favoriteEntry);
        entries.put(TOP_WELCOME, welcomeEntry);
        entries.put(PROGRAM_UNDERWAY, programsUnderwayEntry);
        entries.put(NEWS, newsEntry);
        entries.put(HIGHLIGHTS, highlightsEntry);
        entries.put(PROGRAMS, coachingProgramsEntry);
        entries.put(SIMPLE_SESSIONS, coachingSessionsEntry);
        entries.put(ADVICES, proAdviceEntry);

        // Runs before the subscription below, so an incomplete registry fails before any update
        // can look up a missing entry.
        validateRegistry(entries.keySet());

        // Each emitted batch goes through these steps: events become their dependency lists, then
        // merge, distinct, hierarchy expansion, a subset controller, and refreshSilently. For
        // example, [PRACTICE_HISTORY, PROGRAMS_UNDERWAY] yields PROGRAM_UNDERWAY twice among its
        // dependencies, and distinct keeps it once before expansion.
        updater.observeUpdates()
                .doOnNext(events -> log.debug("requested update {}", events))
                .map(events -> map(events, CacheUpdateEvent::getDependencies))
                .map(LambdaUtils::merge)
                .doOnNext(dependencies -> log.trace("dependencies: {}", dependencies))
                .map(LambdaUtils::distinct)
                .map(this::composeInvalidateHierarchy)
                .doOnNext(dependencies -> log.trace("getEntriesHierarchy: {}", dependencies))
                .map(this::getControllerForEntry)
                .subscribe(CacheController::refreshSilently);
    }

    /**
     * Checks the set against every value of DC24CacheEntry and throws on the first one that is
     * missing, naming it in the message.
     */
    private static void validateRegistry(Set<DC24CacheEntry> registered) {
        for (DC24CacheEntry entry : values()) {
            if (!registered.contains(entry)) {
                throw new IllegalArgumentException(entry.name() + " not registered");
            }
        }
    }

    /**
     * A new CacheController.All over the full registry is built on each call.
     */
    public Completable invalidateAll() {
        log.debug("requested invalidate for all");
        return getControllerForAllEntries().invalidate();
    }

    public Completable stopAndInvalidateAll() {
        CacheController controller = getControllerForAllEntries();
        // andThen subscribes to the invalidation only after doStopLoading completes. If stopping
        // fails, the error ends the chain and invalidation is not run.
        return controller.doStopLoading().andThen(controller.invalidate());
    }

    /**
     * The returned Disposable lets the caller cancel the refresh.
     */
    public Disposable refreshAll() {
        return getControllerForAllEntries().refreshSilently();
    }

    private CacheController getControllerForAllEntries() {
        return new CacheController.All(cacheGatewayApi, entries);
    }

    /**
     * The local map shadows the field, so this.entries is the full registry and entries is the
     * subset. The subset follows the order of the list, and a repeated key is stored once.
     */
    private CacheController getControllerForEntry(List<DC24CacheEntry> entry) {
        LinkedHashMap<DC24CacheEntry, CacheEntry> entries = new LinkedHashMap<>();
        map(entry, e -> entries.put(e, this.entries.get(e)));
        return new CacheController(cacheGatewayApi, entries);
    }

    /**
     * Each dependency becomes the root of its own tree, and the trees are flattened layer by
     * layer. distinct is applied again because separate trees can reach the same entry.
     */
    private List<DC24CacheEntry> composeInvalidateHierarchy(List<DC24CacheEntry> dependencies) {
        return distinct(flattenByLayers(map(dependencies, this::composeHierarchy)));
    }

    /**
     * The root gets a null parent. Its children are filled in recursively before it is returned.
     */
    private DependencyTreeNode<DC24CacheEntry> composeHierarchy(DC24CacheEntry entry) {
        DependencyTreeNode<DC24CacheEntry> rootNode = new DependencyTreeNode<>(entry, null);
        composeInvalidateHierarchyTree(rootNode);
        return rootNode;
    }

    /**
     * Children of a node are the entries its CacheEntry lists in invalidatesWith(). The recursion
     * stops at entries whose list is empty. The invalidatesWith relations must therefore not form
     * a cycle, or this never returns.
     */
    private void composeInvalidateHierarchyTree(DependencyTreeNode<DC24CacheEntry> rootNode) {
        // The lookup finds a value for every constant because validateRegistry ran in the
        // constructor.
        List<DC24CacheEntry> dependencies = entries.get(rootNode.getData()).invalidatesWith();
        if (!dependencies.isEmpty()) {
            rootNode.addChildren(map(dependencies, entry -> new DependencyTreeNode<>(entry, rootNode)));
        }
        // Recurses into the children just added, so the tree grows depth-first down to the leaf
        // entries.
        for (DependencyTreeNode<DC24CacheEntry> child : rootNode.getChildren()) {
            composeInvalidateHierarchyTree(child);
        }
    }
}
