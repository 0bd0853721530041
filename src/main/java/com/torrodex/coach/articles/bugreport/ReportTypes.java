/*
 * Turns integer report type codes into three on/off settings and saves them. It then sets the
 * BUG_REPORTING feature state when that flag exists, and finally refreshes invocation.
 */
package com.torrodex.coach.articles.bugreport;

import com.torrodex.coach.articles.featureflags.FeatureFlags;
import com.torrodex.coach.articles.featurestate.FeatureState;
import com.torrodex.coach.articles.invocation.InvocationManager;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.settings.SettingsFacade;

public abstract class ReportTypes {
    public static void setReportTypes(int... types) {
        boolean bugReportingEnabled = false;
        boolean feedbackEnabled = false;
        boolean questionEnabled = false;

        // Codes 0, 1 and 2 switch on bug, feedback and question. Other codes are only logged, and
        // repeated codes change nothing. With no arguments, all three stay false.
        for (int type : types) {
            Logger2.debug("IBG-BR", "setReportTypes: " + type);
            switch (type) {
                case 0:
                    bugReportingEnabled = true;
                    break;
                case 1:
                    feedbackEnabled = true;
                    break;
                case 2:
                    questionEnabled = true;
                    break;
            }
        }

        // All three settings are written on every call, so any type that is not passed is turned
        // off. For example, setReportTypes(1) disables bug and question.
        SettingsFacade.getInstance().setFeature("bug", bugReportingEnabled);
        SettingsFacade.getInstance().setFeature("feedback", feedbackEnabled);
        SettingsFacade.getInstance().setFeature("ask a question", questionEnabled);

        // The flag state is enabled when any of bug, feedback or question support is enabled.
        if (FeatureFlags.hasFeature("BUG_REPORTING")) {
            FeatureFlags.setFeatureState(bugReportingEnabled || feedbackEnabled || questionEnabled
                    ? FeatureState.ENABLED : FeatureState.DISABLED);
        }

        InvocationManager.getInstance().refresh();
    }
}
