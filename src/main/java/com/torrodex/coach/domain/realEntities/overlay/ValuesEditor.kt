/*
 * Tracks which picture values are selected for the current picture style and keeps a separate
 * configuration for each style id, so returning to a style restores its earlier picks. initialize
 * should run before setStyle, because building a style's default configuration reads
 * hasLocationData and fullValues. setStyle must run before selectValue or any getter that reads
 * style. Each assignment to the observable configuration stores it under the current style id and
 * pushes it to two subjects: one carries the configuration, the other tells whether enough primary
 * values are selected to proceed.
 */
package com.torrodex.coach.domain.realEntities.overlay

import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleValue
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueItem
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValuesConfiguration
import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType
import com.torrodex.coach.domain.realEntities.overlay.model.error.ValuesOverMaxException

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import kotlin.properties.Delegates

import toothpick.InjectConstructor

@InjectConstructor
class ValuesEditor {
    /**
     * Stays false until initialize is called, so defaults built before then treat location data as
     * absent.
     */
    private var hasLocationData = false
    private lateinit var style: PictureStyle
    private lateinit var fullValues: FullValues

    /**
     * Keyed by style id. Nothing here removes entries, so each style's last configuration is kept
     * for as long as this editor exists.
     */
    private val selectedValues = LinkedHashMap<String, PictureValuesConfiguration>()

    // Every change is stored for the current style and published to observers.
    private var pictureValuesConfiguration: PictureValuesConfiguration by Delegates.observable(PictureValuesConfiguration()) { _, _, _ ->
        saveValuesForStyle()
        notifyConfigurationChanged()
    }

    /**
     * Created with no initial value, so observers receive nothing until the first setStyle.
     */
    private val valuesSubject: BehaviorSubject<PictureValuesConfiguration> = BehaviorSubject.create()
    /**
     * Starts as false, so proceeding is unavailable until a configuration has been published.
     */
    private val proceedAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun initialize(hasLocationData: Boolean, fullValues: FullValues) {
        this.hasLocationData = hasLocationData
        this.fullValues = fullValues
    }

    fun setStyle(newStyle: PictureStyle) {
        style = newStyle
        // style is assigned before the update because the observable callback saves under
        // style.id.
        updateValuesForStyle(newStyle)
    }

    fun observeValuesConfiguration(): Flowable<PictureValuesConfiguration> {
        return valuesSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun observeProceedAvailable(): Flowable<Boolean> {
        // distinctUntilChanged turns repeated identical flags, for example from selections that
        // leave the primary count above the minimum, into a single emission.
        return proceedAvailableSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    fun selectValue(valueType: PictureValueType, select: Boolean): Completable {
        // The action runs only when the Completable is subscribed. A thrown exception reaches the
        // subscriber as an error.
        return Completable.fromAction {
            val newConfig = pictureValuesConfiguration.copyWithSelectedType(valueType, select)
            // For example, if 2 primary values are selected and a third primary type is selected,
            // the difference is 1.
            val selectionDifference = newConfig.primarySelectedCount - pictureValuesConfiguration.primarySelectedCount

            when {
                selectionDifference == 0 -> pictureValuesConfiguration = newConfig
                // For example, with a maximum of 4, a selection that raises the count from 4 to 5
                // throws ValuesOverMaxException(4) before the assignment. The configuration then
                // stays unchanged and nothing is emitted. Deselections and changes that keep the
                // count are always accepted.
                selectionDifference > 0 -> pictureValuesConfiguration =
                    if (newConfig.primarySelectedCount > style.maximumSelectedValues) throw ValuesOverMaxException(style.maximumSelectedValues)
                    else newConfig
                selectionDifference < 0 -> pictureValuesConfiguration = newConfig
            }
        }
    }

    fun hasValuesChanged(): Boolean {
        // Guards calls made before any setStyle.
        if (!::style.isInitialized) return false

        val styleValues = selectedValues[style.id]
        // The saved entry is compared with a freshly built default, so returning the picks to
        // their default state reports no change.
        if (styleValues != null && styleValues != style.getDefaultConfigurationFor()) {
            return true
        }
        return false
    }

    /**
     * Single.just reads style at call time, so calling this before setStyle throws
     * UninitializedPropertyAccessException.
     */
    fun getSelectedStyle(): Single<PictureStyle> = Single.just(style)

    fun hasLocationData(): Single<Boolean> = Single.just(hasLocationData)

    fun getSelectedValues(): Single<PictureValuesConfiguration> {
        // After setStyle, the current style always has an entry, because every assignment saves
        // one.
        return Single.just(selectedValues[style.id])
    }

    private fun PictureValuesConfiguration.copyWithSelectedType(
            type: PictureValueType, selected: Boolean): PictureValuesConfiguration {
        // The type is matched in both lists, so a type that appears in both changes in both.
        return PictureValuesConfiguration(
                layoutType = this.layoutType,
                minValues = this.minValues,
                maxValues = this.maxValues,
                primaryValues = this.primaryValues.map { if (it.type == type) it.copy(selected = selected) else it },
                secondaryValues = this.secondaryValues.map { if (it.type == type) it.copy(selected = selected) else it }
        )
    }

    private fun updateValuesForStyle(style: PictureStyle) {
        val styleSelectedValues = selectedValues[style.id]
        // Even a restored configuration goes through the setter, so it is saved again and
        // re-emitted to observers.
        pictureValuesConfiguration = styleSelectedValues ?: style.getDefaultConfigurationFor()
    }

    private fun PictureStyle.getDefaultConfigurationFor(): PictureValuesConfiguration {
        // Items pass through the map filter, then the metric filter, then the conversion, and
        // their original order is kept.
        fun List<PictureStyleValue>.toPictureValueItemFiltered(): List<PictureValueItem> {
            return mapNotNull {
                it.filterMapValueByRequirements(hasLocationData, this@getDefaultConfigurationFor.valuesLayoutType)
            }.mapNotNull {
                it.filterByPresenceInFullValues(fullValues)
            }.map {
                it.toPictureValueItem(hasLocationData)
            }
        }

        return PictureValuesConfiguration(
                layoutType = valuesLayoutType,
                minValues = minimumSelectedValues,
                maxValues = maximumSelectedValues,
                primaryValues = primaryValues.toPictureValueItemFiltered(),
                secondaryValues = secondaryValues.toPictureValueItemFiltered()
        )
    }

    private fun PictureStyleValue.filterMapValueByRequirements(hasLocationData: Boolean, valuesLayoutType: ValuesLayoutType): PictureStyleValue? {
        return when (type) {
            PictureValueType.MAP -> {
                // For example, a MAP value is dropped for an INLINE_BOTTOM layout even when
                // location data exists.
                if (hasLocationData.not() || valuesLayoutType == ValuesLayoutType.INLINE_BOTTOM)
                    null
                else this
            }
            else -> this
        }
    }

    private fun PictureStyleValue.filterByPresenceInFullValues(fullValues: FullValues): PictureStyleValue? {
        // Values without a metric are always kept.
        return if (type.metric == null) {
            this
        } else {
            if (fullValues.measureBundle.containsMetric(type.metric)) this else null
        }
    }

    private fun PictureStyleValue.toPictureValueItem(hasLocationData: Boolean) = PictureValueItem(
            type = this.type,
            selected = this.selectedByDefault(hasLocationData),
            rawData = this.rawData)

    private fun PictureStyleValue.selectedByDefault(hasLocationData: Boolean): Boolean {
        return when (defaultSelection) {
            DefaultSelection.ALWAYS -> true
            DefaultSelection.WHEN_LOCATION_AVAILABLE -> hasLocationData
            DefaultSelection.WHEN_LOCATION_NOT_AVAILABLE -> hasLocationData.not()
            DefaultSelection.NEVER -> false
        }
    }

    private fun saveValuesForStyle() {
        selectedValues[style.id] = pictureValuesConfiguration
    }

    private fun notifyConfigurationChanged() {
        valuesSubject.onNext(pictureValuesConfiguration)
        // For example, with a minimum of 2, selecting one primary value emits false and selecting
        // a second emits true.
        proceedAvailableSubject.onNext(pictureValuesConfiguration.primarySelectedCount >= pictureValuesConfiguration.minValues)
    }
}
