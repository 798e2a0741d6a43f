/*
 * Holds a SharedPreferences instance and exposes it unchanged as preferences.
 */
package valvalio

import android.content.SharedPreferences

class PreferenceStore(sharedPreferences: SharedPreferences) {

    val preferences: SharedPreferences = sharedPreferences
}
