/*
 * Registers the error-handling graph for an injection scope: one descriptor factory, one format
 * helper and four ErrorClassifierApi bindings, each held as a single instance per scope. Three of
 * the classifier bindings differ only by their name class, so a consumer that needs the device,
 * data or basic classifier must inject ErrorClassifierApi under that same name.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.error.DataClassifier
import com.torrodex.coach.data.error.DataErrorClassifier
import com.torrodex.coach.device.error.DeviceClassifier
import com.torrodex.coach.device.error.DeviceErrorClassifier
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.classifier.BasicClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.presentation.common.base.AppErrorClassifier
import toothpick.config.Module

class ErrorModule : Module() {
    init {
        bind(DCErrorDescriptorFactoryApi::class.java).to(DCErrorDescriptorFactory::class.java).singleton()
        bind(ErrorFormatHelper::class.java).singleton()
        bind(ErrorClassifierApi::class.java).withName(DeviceClassifier::class.java).to(DeviceErrorClassifier::class.java).singleton()
        bind(ErrorClassifierApi::class.java).withName(DataClassifier::class.java).to(DataErrorClassifier::class.java).singleton()
        bind(ErrorClassifierApi::class.java).withName(BasicClassifier::class.java).to(BaseErrorClassifier::class.java).singleton()
        // This is the unnamed default, so any ErrorClassifierApi injection without a name resolves
        // to AppErrorClassifier.
        bind(ErrorClassifierApi::class.java).to(AppErrorClassifier::class.java).singleton()
    }
}
