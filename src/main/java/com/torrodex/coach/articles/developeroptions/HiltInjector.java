/*
 * Single-method contract for injecting a DebugSdkInfoFragment's members.
 */
package com.torrodex.coach.articles.developeroptions;

import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment;

public interface HiltInjector {
    void inject(DebugSdkInfoFragment fragment);
}
