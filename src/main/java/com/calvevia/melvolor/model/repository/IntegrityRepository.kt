package com.calvevia.melvolor.model.repository

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.calvevia.melvolor.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber

class IntegrityRepository(
    private val context: Context, private val analytics: Analytics
) {

    enum class IntegrityStatus {
        UNKNOWN, VERIFIED, FAILED_INSTALLER, FAILED_INTEGRITY, NETWORK_ERROR
    }

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _integrityStatus = MutableStateFlow(IntegrityStatus.UNKNOWN)
    val integrityStatus: StateFlow<IntegrityStatus> = _integrityStatus.asStateFlow()

    private fun checkInstallerSource(): Boolean {
        val trustedInstallers = listOf(
            "com.android.vending",
            "com.google.android.feedback"
        )

        return try {
            val installSource = context.packageManager
                .getInstallSourceInfo(context.packageName)
            val installerPackage = installSource.installingPackageName

            // An unknown installer is not treated as untrusted
            val isTrusted = installerPackage == null || trustedInstallers.contains(installerPackage)
            if (!isTrusted) {
                Timber.v("Untrusted installer: $installerPackage")
                analytics.analytics.logEvent("unauthorized_install", null)
            }
            isTrusted
        } catch (e: Exception) {
            Timber.e(e)
            true
        }
    }

    private suspend fun getIntegrityToken(): String? {
        val integrityManager: IntegrityManager = IntegrityManagerFactory.create(context)
        val nonce = UUID.randomUUID().toString()

        return try {
            val response = integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonce)
                    .setCloudProjectNumber(CLOUD_PROJECT_NUMBER)
                    .build()
            ).await()
            response.token()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Perform full integrity verification
     * Returns the integrity status after verification completes
     */
    private suspend fun verifyPlayIntegrity(): IntegrityStatus {
        return try {
            // Get integrity token
            val token = getIntegrityToken() ?: return IntegrityStatus.NETWORK_ERROR
            // Verify token with backend
            if (verifyTokenWithBackend(token)) {
                IntegrityStatus.VERIFIED
            } else {
                IntegrityStatus.FAILED_INTEGRITY
            }
        } catch (e: Exception) {
            Timber.e(e)
            IntegrityStatus.NETWORK_ERROR
        }
    }

    private suspend fun verifyTokenWithBackend(token: String): Boolean {
        val client = OkHttpClient.Builder()
            .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        val requestBody = JSONObject().apply {
            put("integrityToken", token)
        }.toString()

        val request = Request.Builder()
            .url(BACKEND_URL)
            .post(requestBody.toRequestBody("application/json".toMediaType()))
            .build()

        return withContext(Dispatchers.IO) {
            try {
                FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                    if (response.isSuccessful) {
                        val responseJson = response.body?.string()
                        val json = responseJson?.let { JSONObject(it) }
                        val status = json?.optString("status")
                        status == "verified"
                    } else {
                        Timber.v("Integrity backend answered ${response.code}")
                        false
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
        }
    }

    fun isIntegrityValid(): Boolean = when (_integrityStatus.value) {
        IntegrityStatus.VERIFIED, IntegrityStatus.NETWORK_ERROR, IntegrityStatus.UNKNOWN -> true
        IntegrityStatus.FAILED_INSTALLER, IntegrityStatus.FAILED_INTEGRITY -> false
    }

    // Checks the installer first, then Play Integrity, and publishes the result
    fun performIntegrityChecks() {
        scope.launch {
            if (!checkInstallerSource()) {
                _integrityStatus.value = IntegrityStatus.FAILED_INSTALLER
                analytics.trackIntegrityCheckFailed("installer")
                return@launch
            }
            val status = verifyPlayIntegrity()
            _integrityStatus.value = status
            when (status) {
                IntegrityStatus.VERIFIED -> Timber.i("Integrity verified")
                IntegrityStatus.FAILED_INTEGRITY ->
                    analytics.trackIntegrityCheckFailed("play_integrity")
                IntegrityStatus.NETWORK_ERROR -> {
                    analytics.trackIntegrityCheckFailed("network_error")
                    Timber.v("Integrity check could not reach its servers")
                }
                else -> Unit
            }
        }
    }

    companion object {
        private const val CLOUD_PROJECT_NUMBER = 615049275771
        private const val BACKEND_URL =
            "https://backend.example/integrityApi"
        private const val NETWORK_TIMEOUT_SECONDS = 10L
    }
}
