/*
 * Shows a profile-completion form and keeps it in step with the view model's login state. Loading
 * shows the progress bar, Logged fills the fields from the identity, and Error shows an inline
 * message or a retry dialog. The birthdate lives in the shared BirthdateCalendar: the date picker
 * writes to it, and both the displayed text and the saved value read from it. On submit,
 * validateInput must pass before an IdentityPatchModel is sent to the view model. When the patch
 * call back runs, the activity returns RESULT_OK with the model and finishes. Analytics pause and
 * resume follow onPause and onResume, but only while the SDK reports a logged-in user.
 */
package com.torrodex.login.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torrodex.coach.articles.analytics.AnalyticsSession
import com.torrodex.coach.articles.analytics.AnalyticsTracker
import com.torrodex.coach.articles.completeprofile.CompleteProfileViewModel
import com.torrodex.coach.articles.completeprofile.LoginState
import com.torrodex.coach.articles.config.AiaConfig
import com.torrodex.coach.articles.config.AiaSdk
import com.torrodex.coach.articles.date.BirthdateCalendar
import com.torrodex.coach.articles.environment.ApiMode
import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.coach.articles.layoutbinding.ArticleFormBinding
import com.torrodex.coach.articles.login.LoginStrings
import com.torrodex.coach.articles.login.LoginStyles
import com.torrodex.coach.articles.login.ProfileImages
import com.torrodex.coach.articles.login.ViewIds
import com.torrodex.coach.articles.login.setVisible
import com.torrodex.coach.articles.theme.ThemeColors
import com.torrodex.login.data.model.Identity
import com.torrodex.login.data.model.IdentityPatchModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class SDKCompleteProfileActivity : AppCompatActivity() {

    private lateinit var binding: ArticleFormBinding

    /**
     * Resolved from Koin on first access, which happens when the state collector starts in
     * onCreate.
     */
    private val viewModel: CompleteProfileViewModel by viewModel()

    private val helperText = ""
    /**
     * Assigned in onCreate before any listener is attached, so the watchers and validateInput can
     * read it without hitting an uninitialized lateinit.
     */
    private lateinit var requiredMessage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Used both as the submit button background and as the tint of whichever gender radio is
        // selected.
        val primary = if (AiaConfig.apiMode() == ApiMode.LEGACY) ContextCompat.getColor(this, ThemeColors.primary) else Color.parseColor("#3643ba")
        val photo = if (AiaConfig.apiMode() == ApiMode.LEGACY) ProfileImages.LEGACY else ProfileImages.DEFAULT
        // Tint given to the unselected gender radio.
        val greyIcon = Color.parseColor("#687787")

        binding = ArticleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requiredMessage = getString(LoginStrings.requiredMessage)

        binding.photoImage.setImageResource(photo)
        binding.submitButton.setBackgroundColor(primary)

        lifecycleScope.launch {
            // CREATED keeps collection running while the activity is stopped, and stops it only on
            // destroy, so every state change reaches the form.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect {
                    when (it) {
                        is LoginState.Error -> {
                            setLoading(false)
                            handleViewEvent(it.error)
                        }

                        LoginState.Anonymous -> {
                            // finish() is passed to the view model as the callback for its
                            // authorization observation.
                            viewModel.observeAuthorization { finish() }
                        }

                        LoginState.Loading -> {
                            setLoading(true)
                        }

                        is LoginState.Logged -> {
                            setLoading(false)
                            // Every Logged emission overwrites the fields with the identity's
                            // values, including any text the user has typed.
                            populateFields(it.identity)
                        }
                    }
                }
            }
        }

        binding.nameInput.setOnClickListener {
            binding.nameInputLayout.isErrorEnabled = false
            // The picker opens on whatever date the shared calendar already holds, for example one
            // parsed in populateFields.
            val date = BirthdateCalendar.calendar()
            DatePickerDialog(
                this,
                LoginStyles.datePicker,
                dateSetListener, date[
                    Calendar.YEAR], date[Calendar.MONTH],
                date[Calendar.DAY_OF_MONTH]
            )
                .show()
        }

        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The focus check means only user typing changes errors; the setText calls in
                // populateFields run without focus and hit neither branch.
                if (binding.addressInput.hasFocus() && !s.isNullOrEmpty() && s.isNotEmpty()) {
                    binding.addressInputLayout.isErrorEnabled = false
                    binding.addressInputLayout.helperText = helperText
                } else if (binding.addressInput.hasFocus()) {
                    // Once the field is cleared while focused, the required error appears at once
                    // instead of waiting for submit.
                    showLastNameError(requiredMessage)
                }
            }
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) = Unit
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (binding.emailInput.hasFocus() && !charSequence.isNullOrEmpty() && charSequence.isNotEmpty()) {
                    binding.emailInputLayout.isErrorEnabled = false
                    binding.emailInputLayout.helperText = helperText
                } else if (binding.emailInput.hasFocus()) {
                    // Same rule as the addressInput watcher, applied to emailInput and its layout.
                    showFirstNameError(requiredMessage)
                }
            }
        })

        binding.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.titleText.text = helperText
            // An unknown id leaves both tints unchanged.
            when (checkedId) {
                ViewIds.otherRadio -> {
                    binding.maleRadio.buttonTintList = ColorStateList.valueOf(greyIcon)
                    binding.otherRadio.buttonTintList = ColorStateList.valueOf(primary)
                }
                ViewIds.maleRadio -> {
                    binding.maleRadio.buttonTintList = ColorStateList.valueOf(primary)
                    binding.otherRadio.buttonTintList = ColorStateList.valueOf(greyIcon)
                }
            }
        }

        binding.submitButton.setOnClickListener {
            saveProfile()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onPause() {
        super.onPause()
        // The screen name passed here must match the one given to resume below.
        if (AiaSdk().isLoggedIn()) {
            AnalyticsTracker.pause(AnalyticsSession.current(), "COMPLETE_PROFILE")
        }
    }

    override fun onResume() {
        super.onResume()
        if (AiaSdk().isLoggedIn()) {
            AnalyticsTracker.resume(AnalyticsSession.current(), "COMPLETE_PROFILE", "COMPLETE_PROFILE")
        }
    }
    private fun populateFields(identity: Identity) {
        // firstname goes into emailInput and lastname into addressInput; saveProfile reads them
        // back from the same fields.
        binding.emailInput.setText(identity.firstname)
        binding.addressInput.setText(identity.lastname)

        if (identity.birthdate.isNotEmpty()) {
            // An empty birthdate skips this step. A failed parse leaves the calendar unchanged,
            // but the text is still refreshed from whatever date it holds.
            BirthdateCalendar.parse(identity.birthdate)?.also { BirthdateCalendar.setTime(it) }
            updateDateText()
        }

        when (identity.gender) {
            // FEMALE checks maleRadio and MALE checks otherRadio, which is the same mapping
            // getSelectedGender uses, so the loaded gender is saved unchanged.
            Identity.Gender.FEMALE -> binding.maleRadio.isChecked = true
            Identity.Gender.MALE -> binding.otherRadio.isChecked = true
            else -> { }
        }
    }

    private fun saveProfile() {
        val isValid = validateInput()
        if (isValid) {
            val surname = binding.addressInput.text.toString()
            val name = binding.emailInput.text.toString()
            // The date comes from the calendar, not from the nameInput text, so both agree only
            // through updateDateText.
            val selectedDate = BirthdateCalendar.calendar().time
            val selectedGender = getSelectedGender()

            val patchIdentityModel = IdentityPatchModel(selectedDate, selectedGender, name, surname)

            // The result and finish happen only inside the view model's callback. Failures come
            // back through the Error state instead.
            viewModel.patchIdentity(patchIdentityModel) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("COMPLETE_PROFILE_UPDATED_VALUES", patchIdentityModel)
                )
                finish()
            }
        }
    }

    private fun validateInput(): Boolean {
        // Every check runs, with no early return, so all missing inputs are flagged at once. For
        // example, an empty last name with no gender selected shows two messages and returns
        // false.
        var inputsCorrect = true
        if (binding.addressInput.text.isNullOrEmpty()) {
            showLastNameError(requiredMessage)
            inputsCorrect = false
        }
        if (binding.emailInput.text.isNullOrEmpty()) {
            showFirstNameError(requiredMessage)
            inputsCorrect = false
        }
        if (binding.nameInput.text.isNullOrEmpty()) {
            showDateError(requiredMessage)
            inputsCorrect = false
        }
        // Requiring one radio to be checked means getSelectedGender never returns UNSPECIFIED for
        // a model that gets saved.
        if (!binding.maleRadio.isChecked && !binding.otherRadio.isChecked) {
            binding.titleText.text = requiredMessage
            inputsCorrect = false
        }
        return inputsCorrect
    }

    /**
     * Error for the first name, which is shown on emailInputLayout.
     */
    fun showFirstNameError(error: String) {
        binding.emailInputLayout.isErrorEnabled = true
        binding.emailInputLayout.error = error
    }

    /**
     * Error for the last name, which is shown on addressInputLayout.
     */
    fun showLastNameError(error: String) {
        binding.addressInputLayout.isErrorEnabled = true
        binding.addressInputLayout.error = error
    }

    private fun showDateError(error: String) {
        binding.nameInputLayout.isErrorEnabled = true
        binding.nameInputLayout.error = error
    }

    private fun updateDateText() {
        binding.nameInputLayout.helperText = helperText
        // This text is what validateInput tests, so a date only counts as entered once it has been
        // written here.
        binding.nameInput.text = BirthdateCalendar.format(baseContext)
    }

    /**
     * Being a property initializer, this listener exists from construction, before onCreate
     * attaches the click listener that uses it.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            BirthdateCalendar.setDate(year, monthOfYear, dayOfMonth)
            updateDateText()
        }

    private fun getSelectedGender(): Identity.Gender {
        return when {
            binding.maleRadio.isChecked -> Identity.Gender.FEMALE
            binding.otherRadio.isChecked -> Identity.Gender.MALE
            else -> Identity.Gender.UNSPECIFIED
        }
    }

    private fun handleViewEvent(error: ValidationException?) {
        // The three known validation errors appear inline under their fields. Anything else,
        // including null, opens the dialog.
        if (error is ValidationException.FamilyNameTooLongError) {
            showLastNameError(getString(LoginStrings.familyNameTooLong))
        } else if (error is ValidationException.FirstNameLengthError) {
            showFirstNameError(getString(LoginStrings.firstNameLength))
        } else if (error is ValidationException.RequiredMinimalAgeError) {
            showDateError(getString(LoginStrings.requiredMinimalAge))
        } else {
            // The dialog cannot be cancelled, so the user must pick retry, which reruns
            // saveProfile with its validation, or close, which finishes without setting a result.
            AlertDialog.Builder(this)
                .setTitle(getString(LoginStrings.errorTitle))
                .setMessage(getString(LoginStrings.errorMessage))
                .setCancelable(false)
                .setPositiveButton(getString(LoginStrings.retry)) { dialog, _ ->
                    saveProfile()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(LoginStrings.close)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The form and the progress bar are always shown in opposite states.
        binding.profileContainer.setVisible(!isLoading)
        binding.progressBar.setVisible(isLoading)
    }

    companion object
}
