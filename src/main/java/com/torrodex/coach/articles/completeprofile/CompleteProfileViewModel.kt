/*
 * Exposes the profile screen's LoginState as a StateFlow derived from the shared LoginViewModel's
 * user state. An observer attached in init maps each UserState to a LoginState on viewModelScope,
 * and onCleared must detach it. Login and identity patch requests go to LoginViewModel, and
 * failures come back through the caller's callbacks or the Error state.
 */
package com.torrodex.coach.articles.completeprofile

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrodex.coach.articles.login.LoginViewModel
import com.torrodex.login.data.model.IdentityPatchModel
import com.torrodex.login.data.model.UserState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CompleteProfileViewModel(
    val loginViewModel: LoginViewModel,
): ViewModel() {
    /**
     * Starts as Loading until an observed user state or a patch error replaces it.
     */
    private val mutableState = MutableStateFlow<LoginState>(LoginState.Loading)
    val state: StateFlow<LoginState> = mutableState

    private val stateObserver: Observer<UserState> = Observer<UserState> { userState ->
        onUserStateChanged(userState)
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        loginViewModel.userStateLiveData.observeForever(stateObserver)
    }

    private fun onUserStateChanged(userState: UserState) {
        viewModelScope.launch {
            // Authorized only asks for user information and leaves the state as it is; unlisted
            // UserState types are ignored.
            when (userState) {
                is UserState.Authorized -> loginViewModel.getUserInformation()
                is UserState.Anonymous -> mutableState.value = LoginState.Anonymous
                is UserState.Connected -> mutableState.value = LoginState.Logged(userState.identityResponse.identity)
                else -> {}
            }
        }
    }

    fun observeAuthorization(errorCallback: () -> Unit) {
        // errorCallback runs only when the login callback reports a non-null exception.
        loginViewModel.login(callback = { identityPatchResponse, exception ->
            exception?.let { errorCallback() }
        })
    }

    fun patchIdentity(identityPatchModel: IdentityPatchModel, callbackSuccess: () -> Unit) {
        // Set before the request, so collectors see Loading while it is in flight.
        mutableState.value = LoginState.Loading
        loginViewModel.updateIdentity(identityPatchModel, callback = { connected, error ->
            connected?.let {
                callbackSuccess()
            }

            error?.let {
                mutableState.value = LoginState.Error(it)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        loginViewModel.userStateLiveData.removeObserver(stateObserver)
    }
}
