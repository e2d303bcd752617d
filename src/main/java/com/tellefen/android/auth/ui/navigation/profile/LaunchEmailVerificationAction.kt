/*
 * Click action that passes the view model's own coroutine scope to the new-email verification
 * request's load.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.lifecycle.viewModelScope

class LaunchEmailVerificationAction(private val fragment: UserProfileChangeEmailFragment) : Function0<Unit> {
  public override fun invoke() {
    val viewModel: UserProfileChangeEmailFragment.EmailChangeViewModel = fragment.viewModel
    viewModel.verifyNewEmail.load(viewModel.viewModelScope)
  }}
