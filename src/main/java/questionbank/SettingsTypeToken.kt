package questionbank

import com.google.gson.reflect.TypeToken
import com.tellefen.android.tallator.models.PersonalizeSettings

/** The Gson type of the stored settings ("pq-mng-v1" "ls"). */
class SettingsTypeToken : TypeToken<PersonalizeSettings>()
