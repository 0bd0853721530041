/*
 * Runnable that builds one user step for a screen and appends it to the owner's step list. The
 * owner, screen name, type, title and message are fixed at construction. It returns without doing
 * anything when user steps are disabled.
 */
package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.config.FeatureFlags;
import com.torrodex.coach.articles.logging.CoreLogger;
import com.torrodex.coach.articles.report2.UserStep;
import com.torrodex.coach.articles.usersteps.StepMessageBuilder;

class UserStepTask implements Runnable {

    final UserStepsTracker owner;
    final String screenName;
    final String type;
    final String title;
    final String message;

    UserStepTask(UserStepsTracker owner,
                 String screenName, String type, String title, String message) {
        this.owner = owner;
        this.screenName = screenName;
        this.type = type;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        if (FeatureFlags.isUserStepsDisabled())
            return;

        // The owner creates the step from the screen name; the message and type are then filled in
        // from this task's fields.
        UserStep currentStep = owner.createStep(screenName);

        currentStep.setMessage(StepMessageBuilder.build(screenName, type, title, message));
        currentStep.setType(type);
        // View and icon are explicitly set to null, so the step carries text only.
        currentStep.setView(null);
        currentStep.setIcon(null);

        // Trimming runs before the add, so the owner prunes its list before the new step goes in.
        owner.trimSteps();

        // A failing add is logged with the core tag and not rethrown, so the task still completes
        // normally.
        try {
            owner.steps.add(currentStep);
        } catch (Exception e) {
            CoreLogger.e(e, "Error while adding step to userTracking steps", "IBG-Core");
        }
    }
}
