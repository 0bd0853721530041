/*
 * Holds the experiments kept for one session serial, together with how many were cut to stay
 * within the configured count. Instances come from ExperimentsFactory.create, and equals, hashCode
 * and toString cover all three fields.
 */
package com.torrodex.coach.articles.session7;

import java.util.List;

public final class SessionExperiments {
   /**
    * The factory whose create builds instances of this class, and whose private helpers create
    * calls.
    */
   public static final ExperimentsFactory COMPANION = new ExperimentsFactory(null);
   private final long sessionSerial;
   private final List experiments;
   /**
    * Zero when the list was within the limit; otherwise the original size minus nbToKeep.
    */
   private final int droppedCount;

   public SessionExperiments(long sessionSerial, List experiments, int droppedCount) {
      com.torrodex.coach.articles.b51.v.h(experiments, "experiments");
      this.sessionSerial = sessionSerial;
      this.experiments = experiments;
      this.droppedCount = droppedCount;
   }

   public final int getDroppedCount() {
      return this.droppedCount;
   }

   public final List getExperiments() {
      return this.experiments;
   }

   public final long getSessionSerial() {
      return this.sessionSerial;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SessionExperiments)) {
         return false;
      }
      SessionExperiments sessionExperiments = (SessionExperiments) other;
      if (this.sessionSerial != sessionExperiments.sessionSerial) {
         return false;
      }
      if (!com.torrodex.coach.articles.b51.v.c(this.experiments, sessionExperiments.experiments)) {
         return false;
      }
      return this.droppedCount == sessionExperiments.droppedCount;
   }

   @Override
   public int hashCode() {
      // Combines the three fields with multiplier 31 in equals order.
      return (Long.hashCode(this.sessionSerial) * 31 + this.experiments.hashCode()) * 31 + this.droppedCount;
   }

   @Override
   public String toString() {
      return "IBGSessionExperiments(sessionSerial=" + this.sessionSerial + ", experiments=" + this.experiments + ", droppedCount=" + this.droppedCount + ")";
   }
}
