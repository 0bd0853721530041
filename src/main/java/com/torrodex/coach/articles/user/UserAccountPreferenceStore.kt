/*
 * Persists the user's profile and an ldid string in the "user_account" preference file and exposes
 * them through UserIdentityStore. saveProfile writes the profile fields under fixed keys, and
 * readProfile rebuilds a UserIdentity from them. setLocale writes the ldid and mirrors it into a
 * BehaviorSubject, so observeLocale subscribers first get the current value and then every later
 * change. clearIdentity wipes every key and pushes an empty value to those subscribers.
 */
package com.torrodex.coach.articles.user

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.identity2.UserIdentity
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.articles.useridentity.UserIdentityStore
import org.joda.time.LocalDate
import java.util.Locale

internal class UserAccountPreferenceStore(context: Context) : PreferenceStore(
    "user_account",
    context
), UserIdentityStore {
    /**
     * ldid is a getter with no backing field, so reading it here, before its declaration, reads
     * the stored preference rather than an uninitialized field.
     */
    private val userLdidSubject: BehaviorSubject<Maybe<String>> =
        BehaviorSubject.createDefault(Maybe.of(ldid))

    val ldid: String? get() = preferences.getString(LDID_KEY, null)

    override fun getIdentity(): UserIdentity = readProfile()

    override fun setIdentity(value: UserIdentity) =
        saveProfile(value)

    override fun clearIdentity(): Completable =
        Completable.fromAction(::clearPreferences)

    /**
     * The value is stored under LDID_KEY, not LOCALE_KEY. A null value passed to putString removes
     * the key.
     */
    override fun setLocale(value: String?) {
        preferences.edit {
            putString(LDID_KEY, value)
        }
        userLdidSubject.onNext(Maybe.of(value))
    }

    /**
     * LATEST keeps only the newest value for slow consumers. distinctUntilChanged suppresses
     * repeats, such as setting the same value twice in a row.
     */
    override fun observeLocale(): Flowable<Maybe<String>> =
        userLdidSubject.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    private fun saveProfile(userIdentity: UserIdentity) = preferences.edit {
        with(userIdentity) {
            putString(EMAIL_KEY, email)
            putString(FIRST_NAME_KEY, firstName)
            putString(LAST_NAME_KEY, lastName)
            // Read back with UserGender::valueOf, which throws if the stored string is not a constant
            // name.
            putString(GENDER_KEY, gender?.toString())
            // 0 marks a missing birthdate, and readProfile maps 0 back to null, so a
            // birthdateMillis of exactly 0 also reads back as null.
            putLong(BIRTHDAY_KEY, birthdateMillis ?: 0L)
            putString(LOCALE_KEY, locale?.toLanguageTag())
        }
    }

    private fun clearPreferences() {
        preferences.edit {
            clear()
        }
        userLdidSubject.onNext(Maybe.empty())
    }

    private fun readProfile(): UserIdentity = UserIdentity(
        email = preferences.getString(EMAIL_KEY, null),
        firstName = preferences.getString(FIRST_NAME_KEY, null),
        lastName = preferences.getString(LAST_NAME_KEY, null),
        gender = preferences.getString(GENDER_KEY, null)?.let(UserGender::valueOf),
        birthdate = preferences.getLong(BIRTHDAY_KEY, 0L)
            .takeIf { it != 0L }
            ?.let(::LocalDate),
        locale = preferences.getString(LOCALE_KEY, null)
            ?.let(Locale::forLanguageTag)
    )

    private companion object {
        const val LDID_KEY = "ldid_key"
        const val LOCALE_KEY = "locale_key"
        const val EMAIL_KEY = "email_key"
        const val FIRST_NAME_KEY = "first_name_key"
        const val LAST_NAME_KEY = "last_name_key"
        const val GENDER_KEY = "gender_key"
        const val BIRTHDAY_KEY = "birthday_key"
    }
}
