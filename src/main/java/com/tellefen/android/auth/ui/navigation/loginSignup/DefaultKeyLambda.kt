package com.tellefen.android.auth.ui.navigation.loginSignup

import app.auth.dto.PhoneCountry

/** A country's key in the list: its id. */
internal object DefaultKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as PhoneCountry).id
}
