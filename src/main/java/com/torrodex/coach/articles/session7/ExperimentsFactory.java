/*
 * Builds the per-session experiment list from a configuration counter. create returns null when
 * the counter is disabled; otherwise it caps the FeatureFlags experiments at the counter's count
 * and records how many were cut. create$default supplies the configurations from PreferenceStore,
 * and the private helpers are called on the shared SessionExperiments.COMPANION instance.
 */
package com.torrodex.coach.articles.session7;

import com.torrodex.coach.articles.counter.MutableCounter;
import com.torrodex.coach.articles.flags.FeatureFlags;
import com.torrodex.coach.articles.settings.PreferenceStore;
import java.util.List;

public final class ExperimentsFactory {
   private ExperimentsFactory() {
   }

   public ExperimentsFactory(com.torrodex.coach.articles.b51.m marker) {
      this();
   }

   /**
    * Gives the number of experiments cut: with 7 experiments and nbToKeep 5 it returns 2, and it
    * returns 0 when nothing was trimmed.
    */
   private final int countDropped(boolean trimmed, List experiments, int nbToKeep) {
      return trimmed ? experiments.size() - nbToKeep : 0;
   }

   /**
    * Bit 2 of mask replaces configurations with PreferenceStore.getConfigurations(). sessionSerial
    * is passed through as given, and the last argument is ignored.
    */
   public static SessionExperiments create$default(ExperimentsFactory factory, long sessionSerial, MutableCounter configurations, int mask, Object unused) {
      if ((mask & 2) != 0) {
         configurations = PreferenceStore.getConfigurations();
      }

      return factory.create(sessionSerial, configurations);
   }

   private final List trimList(boolean trimmed, List experiments, int nbToKeep) {
      return trimmed ? com.torrodex.coach.articles.o41.s.a1(experiments, nbToKeep) : experiments;
   }

   public final SessionExperiments create(long sessionSerial, MutableCounter configurations) {
      com.torrodex.coach.articles.b51.v.h(configurations, "configurations");
      boolean enabled = configurations.isEnabled();
      SessionExperiments result = null;
      // A disabled counter is handled like a missing one, so create returns null rather than an
      // empty result.
      if (!enabled) {
         configurations = null;
      }

      if (configurations != null) {
         int nbToKeep = configurations.getCount();
         List experiments = FeatureFlags.getExperiments(1.0F);
         if (experiments == null) {
            experiments = com.torrodex.coach.articles.o41.s.n();
         }

         // Only the configured number of experiments is kept; the rest is counted as dropped
         boolean trimmed;
         // With 3 experiments and a count of 5, the list is kept whole and the dropped count is 0.
         if (experiments.size() > nbToKeep) {
            trimmed = true;
         } else {
            trimmed = false;
         }

         ExperimentsFactory factory = SessionExperiments.COMPANION;
         List kept = factory.trimList(trimmed, experiments, nbToKeep);
         int count = factory.countDropped(trimmed, experiments, nbToKeep);
         result = new SessionExperiments(sessionSerial, kept, count);
      }

      return result;
   }
}
