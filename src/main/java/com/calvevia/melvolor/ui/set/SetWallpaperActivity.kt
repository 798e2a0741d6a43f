/*
 * Shows a wallpaper preview and lets the user apply it to the home and lock screens, save it to
 * the shared picture collection, or share it. One bitmap is loaded lazily, shown in the preview,
 * and reused by both the apply and save paths. The two screen flags start true and change only
 * through the options sheet, which is reachable only on API 24 and up. Apply and save run in
 * coroutines on backgroundScope and bracket their work with isLoading, which locks every button.
 * Leaving always goes through the overridden finish, which plays an exit animation before the
 * activity really closes.
 */
package com.calvevia.melvolor.ui.set

import android.Manifest
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.calvevia.melvolor.BuildConfig
import com.calvevia.melvolor.R
import ads.AdManager
import databinding.ActivitySetWallpaperBinding
import extensions.applyWindowInsets
import extensions.attachPressAnimation
import extensions.fadeOut
import extensions.hasPermission
import extensions.loadWallpaper
import extensions.openSettings
import extensions.setupEdgeToEdge
import extensions.show
import kotlinx.coroutines.launch
import base.BaseActivity
import options.WallpaperOptionsDialog
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import dialog.DialogBuilder

class SetWallpaperActivity : BaseActivity<ActivitySetWallpaperBinding>() {

    private var dialog: DialogFragment? = null
    private val wallpaperManager: WallpaperManager by lazy {
        WallpaperManager.getInstance(applicationContext)
    }

    /**
     * Loaded on first access, which onCreate triggers for the preview, then reused by every later
     * call; a null result sends save and apply to their error paths.
     */
    private val wallpaperBitmap: Bitmap? by lazy { loadWallpaper() }

    private var setAsHomeScreen: Boolean = true
    private var setAsLockScreen: Boolean = true

    /**
     * The authority passed to FileProvider is the application ID, so the provider declared in the
     * manifest must use that same authority, or getUriForFile throws.
     */
    private fun getFileUri(file: File): Uri {
        val uri = FileProvider.getUriForFile(
            this,
            BuildConfig.APPLICATION_ID,
            file
        )
        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Writes the bitmap twice: once to a PNG file through saveBitmapToFile, and once through the
     * MediaStore entry's output stream. It returns the entry's content URI as a string.
     */
    private fun insertImage(
        bitmap: Bitmap,
        title: String = "",
        description: String = ""
    ): String
    {
        val file = saveBitmapToFile(this, title, bitmap)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, title)
            put(MediaStore.Images.Media.DISPLAY_NAME, title)
            put(MediaStore.Images.Media.DESCRIPTION, description)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds; for example,
            // 1234567890123 ms becomes 1234567890 s here.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                // From API 29 the entry is placed by relative path; older versions instead point
                // the DATA column at the absolute path of the file written above.
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Melvolor")
            } else {
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
        }

        // If insert returns null, an empty Uri takes its place. Then either the stream write below
        // throws, or the blank string reaches saveWallpaper. Both of these end in saveWallpaper's
        // error message.
        val url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: "".toUri()

        contentResolver.openOutputStream(url).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return url.toString()
    }

    private fun requestStoragePermission() {
        // This is true when the user has already refused once. In that case a dialog leads to the
        // app settings, and no new system prompt is shown. Otherwise the system prompt is raised
        // with request code 0.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DialogBuilder.create(this)
                .title(R.string.error)
                .message(R.string.storage_rational)
                .icon(R.drawable.ic_storage)
                .color(R.color.colorSecondary)
                .button(getString(R.string.settings), R.style.AlertButton) { openSettings() }
                .show()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                0
            )
        }
    }

    private fun saveBitmapToFile(context: Context, name: String, bitmap: Bitmap): File {
        // From API 29 the file goes to the app-specific external pictures directory; earlier
        // versions use a Melvolor folder at the root of external storage.
        val fileDirectory = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true -> File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Melvolor")
            else -> File(Environment.getExternalStorageDirectory(), "Melvolor")
        }

        Timber.d("Output Dir %s", fileDirectory)

        // Any result of mkdirs is ignored, so an already existing directory is accepted as is.
        fileDirectory.mkdirs()
        val file = File(fileDirectory, name)

        try {
            BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        } catch (exception: Exception) {
            Timber.e(Log.getStackTraceString(exception))
        }

        return file
    }

    private fun saveWallpaper() = backgroundScope.launch {
        // The cancel flag ensures the error message appears once at most. Success and the catch
        // block both set it. A null bitmap, or a blank URI, leaves it false, and that case is
        // reported by the check at the end.
        var cancel = false

        if (wallpaperBitmap != null) {
            try {
                isLoading(true)
                // The millisecond timestamp makes each saved file name distinct, e.g.
                // "melvolor-1234567890123.png".
                val filename = String.format("melvolor-%d.png", System.currentTimeMillis())
                val response = insertImage(wallpaperBitmap!!, filename)
                isLoading(false)

                if (response.isNotBlank()) {
                    showMessage(R.string.success, R.string.saved)
                    // This opens the newly saved image in a viewer, using the content URI string
                    // that insertImage returned.
                    val launchIntent = Intent(Intent.ACTION_VIEW, response.toUri())
                    startActivity(launchIntent)
                    cancel = true
                }
            } catch (exception: Exception) {
                Timber.d(exception)
                showError(R.string.error, R.string.error_text)
                isLoading(false)
                cancel = true
            }
        }

        if (!cancel) {
            showError(R.string.error, R.string.error_text)
        }
    }

    private fun setAsWallpaper() {
        backgroundScope.launch {
            isLoading(true)
            // Non-zero means the wallpaper was applied
            val result = try {
                // The single-argument setBitmap returns nothing, so 1 stands for success. The
                // flagged overload returns the new wallpaper ID, or 0 on failure. For example,
                // home on and lock off on API 24 sets only FLAG_SYSTEM. Both flags off falls to 0,
                // and that is reported as an error.
                when {
                    setAsHomeScreen && setAsLockScreen -> {
                        wallpaperManager.setBitmap(wallpaperBitmap)
                        1
                    }
                    setAsHomeScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> wallpaperManager.setBitmap(
                        wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM
                    )
                    setAsLockScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> wallpaperManager.setBitmap(
                        wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK
                    )
                    else -> {
                        0
                    }
                }
            } catch (exception: Exception) {
                Timber.e(Log.getStackTraceString(exception))
                0
            }

            if (result != 0) {
                // The result is set inside the message callback, just before finish, so the caller
                // only sees RESULT_OK after a successful apply.
                AdManager.show(this@SetWallpaperActivity)
                showMessage(R.string.success, R.string.success_text) {
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                showError(R.string.error, R.string.error_text)
            }
            isLoading(false)
        }
    }

    private fun shareWallpaper() {
        // This shares a fixed file under filesDir rather than wallpaperBitmap, and the file's
        // existence is not checked here.
        val file = File(filesDir, "wallpapers/melvolor-wallpaper.png")
        val share = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, getFileUri(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("image/*")
        startActivity(Intent.createChooser(share, resources.getText(R.string.share_to)))
    }

    private fun animateEntrance() {
        with(binding) {
            closeButton.isEnabled = true
            titleView.apply {
                // The title starts above the screen, offset by the screen width, and slides down
                // over 800 ms.
                translationY = -resources.displayMetrics.widthPixels.toFloat()
                alpha = 0f
            }.animate().setDuration(800).setInterpolator(OvershootInterpolator(0.7f))
                .translationY(0f).alpha(1f)

            btnSet.apply {
                // The buttons start a quarter of the screen height below their place; for example,
                // a height of 1920 px gives 480 px. The set button pops in after 1500 ms, and the
                // other two buttons follow at 2000 ms.
                translationY = (resources.displayMetrics.heightPixels / 4).toFloat()
                scaleX = 0f
                scaleY = 0f
                alpha = 0f
            }.animate().setInterpolator(OvershootInterpolator()).setStartDelay(1500)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)

            btnSettings.apply {
                translationY = (resources.displayMetrics.heightPixels / 4).toFloat()
            }.animate().setInterpolator(OvershootInterpolator()).setStartDelay(2000)
                .translationY(0f)

            saveButton.apply {
                translationY = (resources.displayMetrics.heightPixels / 4).toFloat()
            }.animate().setInterpolator(OvershootInterpolator()).setStartDelay(2000)
                .translationY(0f)

            shareButton.isEnabled = true
        }
    }

    private fun showWallpaperOptions() {
        val sheet = WallpaperOptionsDialog()
        sheet.arguments = Bundle().apply {
            putBoolean("SET_AS_HOME_SCREEN", setAsHomeScreen)
            putBoolean("SET_AS_LOCK_SCREEN", setAsLockScreen)
        }
        sheet.onHomeScreenToggled = { enabled ->
            setAsHomeScreen = enabled
        }
        sheet.onLockScreenToggled = { enabled ->
            setAsLockScreen = enabled
        }
        sheet.show(this)
    }

    /**
     * Every button is disabled first, so no second tap can start work while the exit plays. The
     * real finish runs only after the set button's slide-out ends and the preview fades.
     * overridePendingTransition(0, 0) then suppresses the system transition.
     */
    override fun finish() {
        with(binding) {
            closeButton.isEnabled = false
            shareButton.isEnabled = false
            titleView
                .animate()
                .setInterpolator(AnticipateOvershootInterpolator(0.7f))
                .translationY(-resources.displayMetrics.widthPixels.toFloat())
            btnSettings.isEnabled = false
            saveButton.isEnabled = false
            btnSet.isEnabled = false
            previewImage.animate().alpha(0f)
            btnSet
                .animate()
                .setStartDelay(500)
                .setInterpolator(AnticipateOvershootInterpolator(0.7f))
                .translationY(resources.displayMetrics.heightPixels.toFloat())
                .withEndAction {
                    previewImage.fadeOut {
                        super.finish()
                        overridePendingTransition(0, 0)
                    }
                }
        }
    }

    /**
     * The updates are wrapped in uiScope.launch because the callers run inside coroutines launched
     * on backgroundScope.
     */
    override fun isLoading(loading: Boolean) = uiScope.launch {
        super.isLoading(loading)
        with(binding) {
            btnSet.isEnabled = !loading
            btnSettings.isEnabled = !loading
            saveButton.isEnabled = !loading
            shareButton.isEnabled = !loading
            closeButton.isEnabled = !loading
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge()
        applyWindowInsets()

        with(binding) {
            previewImage.setImageBitmap(wallpaperBitmap)
            btnSet.attachPressAnimation { setAsWallpaper() }
            closeButton.setOnClickListener {
                finish()
            }
            shareButton.setOnClickListener {
                shareWallpaper()
            }
            saveButton.setOnClickListener {
                // On a refused permission, onRequestPermissionsResult retries the save once the
                // permission is granted.
                if (hasPermission()) saveWallpaper() else requestStoragePermission()
            }

            // The single-screen setBitmap overloads need API 24, so older versions hide the
            // options button, and both flags stay true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                btnSettings.setOnClickListener { showWallpaperOptions() }
            } else {
                btnSettings.visibility = View.GONE
            }
            animateEntrance()
        }
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // This restores the preview to full opacity each time the activity becomes visible.
        binding.previewImage.animate().alpha(1f)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is not checked: any permission result that leaves write access granted
        // starts a save.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (hasStoragePermission()) saveWallpaper()
    }

    companion object {
        /**
         * The no-animation flag and the zero transition leave animateEntrance as the only visible
         * entrance.
         */
        fun launch(activity: AppCompatActivity) {
            val intent = Intent(activity, SetWallpaperActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
