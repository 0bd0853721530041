package com.torrodex.coach.articles.auth

import io.reactivex.Completable

/**
 * Сбрасывает пользовательские данные.
 */
interface UserDataReset {
    /** удаляет данные Guest */
    fun removeGuestData(): Completable
    /** очищает все, оставляет Guest */
    fun clear(): Completable
}
