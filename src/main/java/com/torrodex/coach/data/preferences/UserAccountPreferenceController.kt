/*
 * Stores the signed-in user's ldid, email, identity fields and an identity-completed flag in the
 * private user_account preferences file, and republishes them as RxJava streams. updateUserAccount
 * writes each part and then rebuilds a UserAccount from what was saved, pushing it to a
 * BehaviorSubject; the ldid has its own subject, fed by setUserLdid. Both streams keep only the
 * latest value for slow subscribers and skip repeats. The account stream emits only when a
 * non-empty email and at least one identity field are stored. clearUserAccount reuses the update
 * path with nulls and resets the flag.
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.torrodex.coach.data.local.user.UserAccount
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.decathlonlogin.api.sportsuserlite.model.Identity

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import toothpick.InjectConstructor

@InjectConstructor
class UserAccountPreferenceController(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getIdentityCompleted(): Boolean = sharedPreferences
        .getBoolean(IDENTITY_COMPLETED_KEY, false)

    fun setIdentityCompleted(completed: Boolean) = sharedPreferences.edit {
        putBoolean(IDENTITY_COMPLETED_KEY, completed)
    }

    fun observeUserLdid(): Flowable<PrimitiveWrapper<String>> {
        // distinctUntilChanged drops an update whose wrapper equals the last one, for example when
        // updateUserAccount is called again with the same ldid.
        return userLdidSubject.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    fun observeUserAccount(): Flowable<UserAccount> {
        // Empty wrappers are filtered out, so clearing the account emits nothing here and
        // subscribers keep the last account they saw.
        return userAccountSubject
            .filter { it.isNotEmpty }
            .map { it.value }
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    fun updateUserAccount(ldid: String?, email: String?, identity: Identity?) {
        // Every part is written before the account is rebuilt; the androidx edit helper saves
        // through apply, which updates the in-memory values at once, so createUserAccount reads
        // the new data.
        setUserLdid(ldid)
        setUserEmail(email)
        setUserIdentity(identity)
        userAccountSubject.onNext(createUserAccount())
    }

    fun clearUserAccount() {
        // Passing nulls removes the ldid, email and all identity keys, and the rebuilt account
        // becomes an empty wrapper.
        updateUserAccount(null, null, null)
        setIdentityCompleted(false)
    }

    /**
     * Property initializers run in declaration order after sharedPreferences, so the stored ldid
     * can be read here; a new subscriber first receives the saved value.
     */
    private val userLdidSubject =
        BehaviorSubject.createDefault(PrimitiveWrapper.of(getUserLdid()))

    private val userAccountSubject = BehaviorSubject.createDefault(createUserAccount())

    private fun getUserLdid() = sharedPreferences.getString(LDID_KEY, null)

    private fun setUserLdid(ldid: String?) {
        sharedPreferences.edit { putString(LDID_KEY, ldid) }
        userLdidSubject.onNext(PrimitiveWrapper.of(ldid))
    }

    private fun getUserEmail(): String? = sharedPreferences.getString(EMAIL_KEY, null)

    private fun setUserEmail(email: String?) = sharedPreferences.edit {
        putString(EMAIL_KEY, email)
    }

    private fun getUserIdentity(): Identity? {
        val firstName = sharedPreferences.getString(FIRST_NAME_KEY, null)
        val middleName = sharedPreferences.getString(MIDDLE_NAME_KEY, null)
        val lastName = sharedPreferences.getString(LAST_NAME_KEY, null)
        // Gender is saved with toString and read back with valueOf, so the stored text must match
        // a constant name; any other text makes valueOf throw.
        val gender = sharedPreferences.getString(GENDER_KEY, null)
            ?.let { Identity.Gender.valueOf(it) }
        // Zero marks a missing birthday, matching the setter's 0 for a null birthdate, so a date
        // stored as exactly 0 ms reads back as null.
        val birthday = sharedPreferences.getLong(BIRTHDAY_KEY, 0)
            .let { if (it != 0L) Date(it) else null }
        val countryCode = sharedPreferences.getString(COUNTRY_CODE_KEY, null)
        val language = sharedPreferences.getString(LANGUAGE_KEY, null)

        return Identity(birthday, countryCode, firstName, gender, language, lastName, middleName)
            .validate()
    }

    /**
     * A null identity removes every identity key; for a non-null identity, a null field is passed
     * to putString, which Android treats as removing that key.
     */
    private fun setUserIdentity(identity: Identity?) = sharedPreferences.edit {
        if (identity == null) remove(FIRST_NAME_KEY) else putString(FIRST_NAME_KEY, identity.firstname)
        if (identity == null) remove(MIDDLE_NAME_KEY) else putString(MIDDLE_NAME_KEY, identity.middlename)
        if (identity == null) remove(LAST_NAME_KEY) else putString(LAST_NAME_KEY, identity.lastname)
        if (identity == null) remove(GENDER_KEY) else putString(
            GENDER_KEY,
            identity.gender?.toString()
        )
        if (identity == null) remove(BIRTHDAY_KEY) else putLong(
            BIRTHDAY_KEY,
            identity.birthdate?.time ?: 0
        )
        if (identity == null) remove(COUNTRY_CODE_KEY) else putString(
            COUNTRY_CODE_KEY,
            identity.countryCode
        )
        if (identity == null) remove(LANGUAGE_KEY) else putString(LANGUAGE_KEY, identity.language)
    }

    // An identity with no field set counts as missing.
    private fun Identity.validate(): Identity? {
        // For example, an identity whose only value is countryCode "" counts as missing, so no
        // account is built.
        return if (firstname.isNullOrEmpty() &&
            middlename.isNullOrEmpty() &&
            lastname.isNullOrEmpty() &&
            gender == null &&
            birthdate == null &&
            countryCode.isNullOrEmpty() &&
            language.isNullOrEmpty()
        ) null else this
    }

    private fun createUserAccount(): PrimitiveWrapper<UserAccount> {
        val email = getUserEmail()
        val identity = getUserIdentity()
        return if (email.isNullOrEmpty() || identity == null) PrimitiveWrapper.empty()
        else PrimitiveWrapper.of(UserAccount(email, identity))
    }

    companion object {
        private const val FILE_NAME = "user_account"

        private const val IDENTITY_COMPLETED_KEY = "identity_completed_key"

        /**
         * Values are stored under these keys, so renaming a key makes data saved under the old
         * name unreadable.
         */
        private const val LDID_KEY = "ldid_key"
        private const val EMAIL_KEY = "email_key"

        private const val FIRST_NAME_KEY = "first_name_key"
        private const val MIDDLE_NAME_KEY = "middle_name_key"
        private const val LAST_NAME_KEY = "last_name_key"
        private const val GENDER_KEY = "gender_key"
        private const val BIRTHDAY_KEY = "birthday_key"
        private const val COUNTRY_CODE_KEY = "country_code_key"
        private const val LANGUAGE_KEY = "language_key"
    }
}
