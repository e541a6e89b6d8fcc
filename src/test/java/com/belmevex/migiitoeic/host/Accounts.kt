package com.belmevex.migiitoeic.host

import android.content.Context
import app.banner.events.ValueCallback2
import app.language.AppPreferences
import app.network.ApiClient
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.Gson

/** An account registered on the backend replacement through the app's own request: the profile the server answered. */
fun registered(name: String, email: String, password: String = "secret1"): UserProfileJSONObject {
    AppDriver.startServer()
    return await<UserProfileJSONObject> { cb ->
        ApiClient().register(name, email, password, "", null, ValueCallback2 { cb(it as UserProfileJSONObject?) })
    }!!
}

/**
 * An account registered and kept as the sign-in screen keeps it (the server's answer, sign-in status 1); the test
 * lists open only signed in. Returns the account's access token; none when the email was registered before, whose
 * refusal is kept all the same.
 */
fun signedIn(context: Context, email: String, name: String = "Lan", password: String = "secret1"): String? {
    val profile = registered(name, email, password)
    val prefs = AppPreferences(context)
    prefs.setProfileUser(Gson().toJson(profile))
    prefs.setStatusSignIn(1)
    return profile.user?.accessToken
}
