/*
 * Derives two per-process file names once, on first use. It reads the current process name,
 * Base64-encodes it URL-safe without line breaks, and embeds the result in a data name and a
 * settings name.
 */
package app.session

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Base64
import processes.ProcessNames

internal object FirebaseSessionFiles {
    val dataFileName: String
    val settingsFileName: String

    init {
        // Only API levels above TIRAMISU use Process.myProcessName; level 33 and below take the
        // legacy path.
        val runningProcessName = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            getMyProcessNameLegacy()
        }
        // For a process named "a" this yields "YQ==", so dataFileName becomes
        // "firebase_session_YQ==_data"; URL_SAFE keeps slashes out of the name.
        val encodedName = encodeToBase64(runningProcessName)
        dataFileName = "firebase_session_${encodedName}_data"
        settingsFileName = "firebase_session_${encodedName}_settings"
    }

    private fun getMyProcessNameLegacy(): String {
        var currentProcess = Application.getProcessName()
        if (currentProcess == null) {
            currentProcess = ProcessNames.currentProcessName()
        }
        // Falls back to ProcessNames, and then to an empty name when both lookups return null.
        return currentProcess ?: ""
    }

    private fun encodeToBase64(input: String): String? {
        return Base64.encodeToString(
            input.encodeToByteArray(),
            Base64.NO_WRAP.or(Base64.URL_SAFE),
        )
    }
}
