package preferences

import app.ApiClient
import com.tellefen.jeemainpreparation.app.R

/** The app's default country and exam group, as the notes viewer falls back to them. */
fun AppPreferences.defaultCountry(): String = ApiClient.appContext().getString(R.string.default_country)

fun AppPreferences.defaultExamGroup(): String = ApiClient.appContext().getString(R.string.default_exam_group)
