package user

import com.google.gson.reflect.TypeToken

/** Gson type token for the stored "user.data" JSON. */
class UserDataTypeToken : TypeToken<UserProfile>()
