/*
 * Tracks which values are shown on a picture overlay for the chosen style, and tells observers
 * when the choice changes and whether it is enough to go on. setFullValues must come before
 * applyStyle, since a style with no stored choice builds its defaults from the full values and the
 * location flag. Every assignment to pictureValuesConfiguration goes through ValuesChangeObserver,
 * which files it under the current style's id and republishes it along with the proceed flag.
 * Switching styles and back therefore restores the earlier choice instead of rebuilding defaults.
 */
package com.torrodex.coach.articles.overlay.presentation

import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.articles.wm.PictureStyle
import com.torrodex.coach.articles.wm.PictureStyleValue
import com.torrodex.coach.articles.wm.PictureValueItem
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType
import com.torrodex.coach.articles.selection.SelectionLimitException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OverlayValuesViewModel : OverlayValuesContract {
    /**
     * Choices per style id; an entry outlives a style switch and is read back by loadStyle and
     * hasPendingChanges.
     */
    private val selectedValues = mutableMapOf<String, PictureValuesConfiguration>()

    private lateinit var style: PictureStyle
    private lateinit var fullValues: FullValues
    private var hasLocationData = false

    /**
     * The initial value is not stored or published; only later assignments trigger afterChange.
     */
    private var pictureValuesConfiguration: PictureValuesConfiguration by ValuesChangeObserver(PictureValuesConfiguration())
    private val valuesSubject = BehaviorSubject.create<PictureValuesConfiguration>()
    /**
     * Starts at false so a subscriber gets an answer before any style is applied.
     */
    private val proceedAvailableSubject = BehaviorSubject.createDefault<Boolean>(false)

    override fun applyStyle(newStyle: PictureStyle) {
        // Must be set before loadStyle, because the change observer stores under style.id.
        style = newStyle

        loadStyle(newStyle)
    }

    override fun changeValue(valueType: PictureValueType, selected: Boolean): Completable =
        Completable.fromAction {
            applyChange(valueType, selected)
        }

    override fun setFullValues(hasLocationData: Boolean, fullValues: FullValues) {
        this.hasLocationData = hasLocationData
        this.fullValues = fullValues
    }

    /**
     * Reads style when called, so calling before applyStyle fails on the uninitialised lateinit
     * property.
     */
    override fun observeStyle(): Single<PictureStyle> = Single.just(style)

    override fun observeValues(): Flowable<PictureValuesConfiguration> =
            valuesSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Repeated flags are dropped, so a subscriber sees only changes, starting with the current
     * value.
     */
    override fun observeProceedAvailable(): Flowable<Boolean> =
            proceedAvailableSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()

    override fun observeSelectedValues(): Single<PictureValuesConfiguration> =
            Single.just(selectedValues[style.id])

    override fun observeLocationAvailable(): Single<Boolean> = Single.just(hasLocationData)

    override fun hasPendingChanges(): Boolean =
            if (this::style.isInitialized) {
                val selectedValues = selectedValues[style.id]
                // True only when a stored choice exists and differs from the defaults buildValues
                // would produce now for this style.
                selectedValues != null && selectedValues != buildValues(style)
            } else {
                false
            }

    // Stores and republishes the configuration after every change
    private inner class ValuesChangeObserver(initialValue: PictureValuesConfiguration) :
            ObservableProperty<PictureValuesConfiguration>(initialValue) {
        override fun afterChange(property: KProperty<*>,
                                 oldValue: PictureValuesConfiguration,
                                 newValue: PictureValuesConfiguration) {
            storeValues()
            validateValues()
        }
    }

    private fun storeValues() {
        selectedValues[style.id] = pictureValuesConfiguration
    }

    private fun validateValues() {
        valuesSubject.onNext(pictureValuesConfiguration)
        // For example, with minValues 2 and one value selected, proceeding is not available.
        val isOK = pictureValuesConfiguration.countSelected() >= pictureValuesConfiguration.minValues
        proceedAvailableSubject.onNext(isOK)
    }

    private fun loadStyle(style: PictureStyle) {
        pictureValuesConfiguration = selectedValues[style.id] ?: buildValues(style)
    }

    /**
     * Every item of the given type in both lists gets the new flag, so a type present in both
     * lists changes the selected count by two.
     */
    private fun withValueSelected(configuration: PictureValuesConfiguration,
                                  type: PictureValueType,
                                  selected: Boolean): PictureValuesConfiguration =
            with(configuration) {
                PictureValuesConfiguration(
                        layoutType,
                        minValues,
                        maxValues,
                        primaryValues.map {
                            if (it.type == type) it.copy(selected = selected) else it
                        },
                        secondaryValues.map {
                            if (it.type == type) it.copy(selected = selected) else it
                        })
            }

    private fun applyChange(valueType: PictureValueType, selected: Boolean) {
        val updatedValues = withValueSelected(pictureValuesConfiguration, valueType, selected)
        // Positive when more values are selected than before; zero when the value already had that
        // flag.
        val delta = updatedValues.countSelected() - pictureValuesConfiguration.countSelected()
        when {
            delta == 0 -> {
                pictureValuesConfiguration = updatedValues
            }
            delta > 0 -> {
                // For example, with a maximum of 3 and 3 selected, selecting a fourth gives 4 and
                // throws, leaving the configuration as it was; the Completable from changeValue
                // then ends with that error. Deselecting is never limited.
                if (updatedValues.countSelected() > style.maximumSelectedValues) {
                    throw SelectionLimitException(style.maximumSelectedValues)
                } else {
                    pictureValuesConfiguration = updatedValues
                }
            }
            delta < 0 -> {
                pictureValuesConfiguration = updatedValues
            }
        }
    }

    private fun buildValues(style: PictureStyle): PictureValuesConfiguration =
            PictureValuesConfiguration(
                    style.valuesLayoutType,
                    style.minimumSelectedValues,
                    style.maximumSelectedValues,
                    buildItems(style.primaryValues, style),
                    buildItems(style.secondaryValues, style))

    /**
     * Drops MAP values by layout and location, then values whose metric the full values lack, and
     * turns the rest into items with their default selection.
     */
    private fun buildItems(values: List<PictureStyleValue>, style: PictureStyle): List<PictureValueItem> =
            values
                    .mapNotNull { filterByLayout(it, hasLocationData, style.valuesLayoutType) }
                    .mapNotNull { filterByFullValues(it, fullValues) }
                    .map { toItem(it, hasLocationData) }

    private fun filterByFullValues(value: PictureStyleValue, fullValues: FullValues): PictureStyleValue? {
        // A type with no metric is always kept.
        val exist = value.type.metric == null || fullValues.measureBundle.containsMetric(value.type.metric)
        return if (exist) value else null
    }

    // If there are no location data or the layout is INLINE_BOTTOM
    // values of type MAP are removed from style
    private fun filterByLayout(value: PictureStyleValue,
                               hasLocationData: Boolean,
                               valuesLayoutType: ValuesLayoutType) =
            when (value.type) {
                PictureValueType.MAP -> if (hasLocationData && valuesLayoutType != ValuesLayoutType.INLINE_BOTTOM) value else null
                else -> value
            }

    private fun toItem(value: PictureStyleValue, hasLocationData: Boolean) =
            PictureValueItem(value.type, resolveVisibility(value, hasLocationData), value.rawData)

    private fun resolveVisibility(value: PictureStyleValue, hasLocationData: Boolean) =
            when (value.defaultSelection) {
                DefaultSelection.ALWAYS -> true
                // For example, a value marked WHEN_LOCATION_AVAILABLE starts unselected when the
                // activity has no location data.
                DefaultSelection.WHEN_LOCATION_AVAILABLE -> hasLocationData
                DefaultSelection.WHEN_LOCATION_NOT_AVAILABLE -> !hasLocationData
                DefaultSelection.NEVER -> false
            }
}
