package com.torrodex.coach.presentation.common.base

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.torrodex.coach.domain.extensions.getDebugName
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.base.livedata.DCLiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.common.delegates.error.DialogDescriptor
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogView
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogViewModel
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogViewModelDelegate
import org.slf4j.Logger

open class BaseViewModel<V : BaseView, P : BasePresenterContract> : ViewModel(), ErrorDialogViewModel {

    var presenter: P? = null

    protected val log: Logger by lazyLogger(null)

    private val registry = ViewModelRegistry<V>()
    /**
     * This must be declared before errorDelegate and systemMessageSource, because singleEventOf
     * adds to this list during construction.
     */
    private val composite = mutableListOf<DCLiveDataWrapper<*>>()

    private val errorDelegate = ErrorDialogViewModelDelegate(this)

    /**
     * Возвращает подписку элементов [LiveData] для поставки однократных событий.
     */
    fun <T> singleEventOf(tag: String? = null): SingleEventLiveDataWrapper<T> =
            SingleEventLiveDataWrapper<T>(tag).also { composite.add(it) }

    /**
     * Возвращает подписку на элементы [LiveData] для поставки последних событий.
     */
    fun <T> lastEventOf(tag: String? = null): LiveDataWrapper<T> =
            LiveDataWrapper<T>(tag).also { composite.add(it) }

    //region ❖ Обмен сообщениями ❖
    /**
     * Источник событий для отображения систнемного сообщения на [V].
     */
    protected val systemMessageSource: SingleEventLiveDataWrapper<String> = singleEventOf()

    /**
     * The block runs only for a view not yet registered, so a repeated doBind neither re-attaches
     * the presenter nor resubscribes.
     */
    fun doBind(view: V) {
        // 1. Запрос на доставку сообщений на View.
        registry.register(view) {
            log.trace("bind({})", it.getDebugName())
            // 2. Отправка сообщения на Presenter.
            presenter?.attachView()
            // 3. Применение связей к View для доставки сообщений (подписок).
            bind(it)
        }
    }

    /**
     * Does nothing for an unregistered view, and the presenter gets no detach call here.
     */
    fun doUnbind(view: V) {
        registry.unregister(view) {
            log.trace("unbind({})", it.getDebugName())
            unbind(it)
        }
    }

    fun showSystemMessage(message: String) {
        systemMessageSource.postValue(message)
    }

    /**
     * Overrides must call super. The view has to be a LifecycleOwner, or the cast throws. unbind
     * runs first, so rebinding adds no duplicate observers.
     */
    @CallSuper
    protected open fun bind(view: V) {
        // Очистить все связи.
        unbind(view)
        // Подписать V на получение события системного сообщения.
        systemMessageSource.observe(view as LifecycleOwner, view::showSystemMessage)
        // Показ диалогового окна с описанием ошибки.
        if (view is ErrorDialogView) {
            applyErrorDialogViewBindings(view)
        }
    }

    @CallSuper
    protected open fun unbind(view: V) {
        // Detaches the view from every wrapper made through singleEventOf or lastEventOf,
        // including those created by subclasses.
        composite.forEach { it.unbind(view as LifecycleOwner) }
    }

    final override fun provideErrorDialog(dialog: DialogDescriptor) = errorDelegate.provideErrorDialog(dialog)
    final override fun applyErrorDialogViewBindings(view: ErrorDialogView) =
            errorDelegate.applyErrorDialogViewBindings(view)
    //endregion

}
