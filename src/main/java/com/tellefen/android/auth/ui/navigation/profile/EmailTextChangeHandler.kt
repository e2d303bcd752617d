/*
 * Stores each text change, trimmed of surrounding whitespace, as the change-email view model's new
 * email.
 */
package com.tellefen.android.auth.ui.navigation.profile

class EmailTextChangeHandler(private val fragment: UserProfileChangeEmailFragment) : Function1<String, Unit> {
  public override fun invoke(text: String) {
    this.fragment.viewModel.newEmail = text.trim()
  }}
