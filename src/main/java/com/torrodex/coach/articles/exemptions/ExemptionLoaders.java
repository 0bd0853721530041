/*
 * Builds two prompt loaders, one for service prompts and one for activity prompts, each tied to
 * its own repository prompt and its own result builder. Loading zips the prompt's visible,
 * dismissed and enabled streams into PromptFlags, then reads the prompt value and passes it with
 * those flags to the builder. Every result shares one DeviceInfo made once from the build device,
 * with the manufacturer capitalised. The results differ only in their last argument: service
 * results test the manufacturer against restrictiveVendors, and activity results test it against
 * unrestrictedVendors.
 */
package com.torrodex.coach.articles.exemptions;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.contract.PromptRepository;
import com.torrodex.coach.articles.promptstate.DeviceInfo;
import com.torrodex.coach.articles.promptstate.ExemptionResult;
import com.torrodex.coach.articles.promptstate.PromptFlags;
import com.torrodex.coach.articles.prompts.ActivityPrompt;
import com.torrodex.coach.articles.prompts.ExemptionPrompt;
import com.torrodex.coach.articles.prompts.ServicePrompt;
import io.reactivex.Single;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExemptionLoaders implements ExemptionLoaderSource {

  private final ExemptionLoader<ServicePrompt> serviceLoader;
  private final ExemptionLoader<ActivityPrompt> activityLoader;
  private final DeviceInfo settings;
  /**
   * Service results get false as their last argument when the manufacturer matches an entry here,
   * ignoring case.
   */
  private static final List<String> restrictiveVendors = Arrays.asList("HUAWEI");
  /**
   * Empty, so the activity check has no vendor to match.
   */
  private static final List<String> unrestrictedVendors = Arrays.asList();

  public ExemptionLoaders(PromptRepository repo, BuildConfiguration config) {
    // The raw manufacturer is captured for the result builders; it is not the capitalised form,
    // which is fine because vendor matching ignores case.
    String manufactor = config.getDevice().getManufacturer();
    // Assigned before the loaders are created because both builder lambdas call instance methods
    // that read settings.
    settings = buildSettings(config);
    activityLoader = new ExemptionLoader<>(repo.getSecondaryPrompt(),
            (t, combiner) -> createActivityResult(manufactor, t, combiner));
    serviceLoader = new ExemptionLoader<>(repo.getPrimaryPrompt(),
            (t, combiner) -> createServiceResult(manufactor, t, combiner));
  }

  private static DeviceInfo buildSettings(BuildConfiguration config) {
    BuildConfiguration.BuildDevice device = config.getDevice();
    String manufactor = device.getManufacturer();
    // Only names longer than one character are changed, e.g. "samsung" becomes "Samsung"; shorter
    // names stay as given. Locale.ENGLISH keeps the upper-casing independent of the device locale.
    if (manufactor.length() > 1) {
      manufactor = manufactor.substring(0, 1).toUpperCase(Locale.ENGLISH) + manufactor.substring(1);
    }
    return new DeviceInfo(
            manufactor,
            device.getModel(),
            device.getSdkVersion()
    );
  }

  /**
   * Returns true when no list entry equals vendor ignoring case, e.g. "huawei" against ["HUAWEI"]
   * matches, so the result is false.
   */
  private static boolean isNotInList(List<String> list, String vendor) {
    return !LambdaUtils.contains(list, s -> s.equalsIgnoreCase(vendor));
  }

  /**
   * Activity results use unrestrictedVendors for the last argument.
   */
  private ExemptionResult createActivityResult(String manufactor,
          ActivityPrompt message,
          PromptFlags combiner)
          throws Exception {
    return new ExemptionResult<>(
            message,
            settings,
            combiner,
            isNotInList(unrestrictedVendors, manufactor)
    );
  }

  /**
   * Service results use restrictiveVendors for the last argument: "Huawei" gives false, and any
   * other manufacturer gives true.
   */
  private ExemptionResult createServiceResult(String manufactor,
          ServicePrompt message,
          PromptFlags combiner) throws Exception {
    return new ExemptionResult<>(
            message,
            settings,
            combiner,
            isNotInList(restrictiveVendors, manufactor)
    );
  }

  @Override
  public ExemptionLoader<ServicePrompt> getServiceLoader() {
    return serviceLoader;
  }

  @Override
  public ExemptionLoader<ActivityPrompt> getActivityLoader() {
    return activityLoader;
  }

  /**
   * Pairs one repository prompt with a builder that turns the prompt value and its flags into an
   * ExemptionResult.
   */
  public static class ExemptionLoader<T extends ExemptionPrompt> {

    private final PromptRepository.Prompt<T> source;
    private final io.reactivex.functions.BiFunction<T, PromptFlags, ExemptionResult<T>> combiner;

    ExemptionLoader(PromptRepository.Prompt<T> source,
            io.reactivex.functions.BiFunction<T, PromptFlags, ExemptionResult<T>> combiner) {
      this.source = source;
      this.combiner = combiner;
    }

    /**
     * The argument order must match the zip order in loadAll. If an unwrapping call throws, RxJava
     * turns it into an error of the zipped Single.
     */
    private static PromptFlags combineFlags(RxUtils.RxZipResult<Boolean> visible, RxUtils.RxZipResult<Boolean> dismissed,
            RxUtils.RxZipResult<Boolean> enabled) throws Exception {
      return new PromptFlags(
              visible.getOrThrow(), dismissed.getOrThrow(), enabled.getOrThrow()
      );
    }

    /**
     * Swaps the argument order, because the combiner takes the message first and the flags second.
     */
    private ExemptionResult applyCombiner(PromptFlags flags,
            T message) throws Exception {
      return combiner.apply(message, flags);
    }

    /**
     * Reads the prompt value from the source and, through L, passes it with the already combined
     * flags to applyCombiner.
     */
    private Single<ExemptionResult<T>> loadResults(PromptFlags state) {
      return source.observeValue()
              .L(message -> applyCombiner(state, message));
    }

    /**
     * Single.zip emits only after all three flag Singles succeed. An error in any of them ends the
     * whole load with that error.
     */
    public Single<ExemptionResult<T>> loadAll() {
      // Each flag stream passes through MapZipResultTransformer before combineFlags sees it. The
      // resulting flags then feed loadResults.
      return Single.zip(
              source.observeVisible().k(new RxUtils.MapZipResultTransformer<>()),
              source.observeDismissed().k(new RxUtils.MapZipResultTransformer<>()),
              source.observeEnabled().k(new RxUtils.MapZipResultTransformer<>()),
              ExemptionLoader::combineFlags
      ).C(this::loadResults);
    }

    /**
     * Passes neverAgain straight to the source's setNeverAgain and returns that Completable
     * unchanged.
     */
    public io.reactivex.Completable createSchedule(boolean neverAgain) {
      return source.setNeverAgain(neverAgain);
    }

  }

}
