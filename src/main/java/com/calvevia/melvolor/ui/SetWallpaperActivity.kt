/*
 * Shows a wallpaper image already stored in the app's files directory and lets the user apply it,
 * save a copy to shared storage, or share it. The bitmap is decoded once, on first use, and every
 * action reuses it. Applying runs on the base class's backgroundScope. Saving first goes through a
 * permission request, and the result callback performs the write. onCreate plays staggered entry
 * animations, and finish reverses several of them, closing the activity only after the map card
 * has slid away.
 */
package com.calvevia.melvolor.ui

import android.Manifest
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import b.a.a.s
import melvolor.Tracker
import melvolor.ui.mapLoadedAction
import com.calvevia.app.android.melvolor.R
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber
import util.extensions.styleCoroutine

class SetWallpaperActivity : mapLoadedAction() {

    private val wallpaperManager: WallpaperManager by lazy { WallpaperManager.getInstance(this) }
    /**
     * Decoded on first access and then cached; stays null if the file is missing or cannot be
     * decoded, in which case the apply paths do nothing and saving shows an error.
     */
    private val wallpaperBitmap: Bitmap? by lazy {
        BitmapFactory.decodeFile(File(filesDir, "wallpapers/melvolor-wallpaper.png").absolutePath)
    }
    private var animationHelper: b.j.a.e? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_wallpaper)
        // Keeps the screen in whichever orientation family the activity opened in, while the
        // sensor and user preference may still pick either side within it.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        styleCoroutine()


        findViewById<AppCompatImageView>(R.id.ivMap).setImageBitmap(wallpaperBitmap)

        // Applies on finger lift; returning false leaves the event unconsumed, so the view's
        // normal press handling still runs.
        findViewById<View>(R.id.btnSet).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                applyWallpaper()
            }
            false
        }
        findViewById<View>(R.id.btnCancel).setOnClickListener { finish() }
        findViewById<View>(R.id.btnShare).setOnClickListener {
            shareWallpaper()
        }
        findViewById<View>(R.id.btnSave).setOnClickListener {
            checkStoragePermission()
        }

        // The four-argument setBitmap with FLAG_LOCK needs API 24, so older devices hide the
        // button instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<View>(R.id.btnSettings).setOnClickListener {
                applyWallpaperTo(true)
            }
        } else {
            findViewById<ImageView>(R.id.btnSettings).visibility = View.GONE
        }

        // Cancel and share pop in from zero scale and zero alpha over 500 ms, and the end action
        // sets alpha to 1 again.
        with(findViewById<View>(R.id.btnCancel)) {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            ViewCompat.animate(this).run {
                setDuration(500)
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                withEndAction { this@with.alpha = 1f }
            }
        }

        findViewById<View>(R.id.tvTitle)?.run {
            // The title starts one screen width to the right and slides in with a mild overshoot.
            translationX = resources.displayMetrics.widthPixels.toFloat()
            alpha = 0f
            animate().run {
                setDuration(800)
                setInterpolator(OvershootInterpolator(0.7f))
                translationX(0f)
                alpha(1f)
            }
        }

        findViewById<View>(R.id.cvMap) .run {
            // The map card rises from a full screen height below, starting 300 ms after the title.
            translationY = resources.displayMetrics.heightPixels.toFloat()
            alpha = 0f
            animate().run {
                setInterpolator(OvershootInterpolator(0.7f))
                setDuration(800)
                setStartDelay(300)
                translationY(0f)
                alpha(1f)
            }
        }

        findViewById<View>(R.id.btnSet).run {
            // The apply button starts a quarter screen height lower, for example 600 px on a 2400
            // px tall display, and grows in after 1500 ms.
            translationY = (resources.displayMetrics.heightPixels / 4).toFloat()
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            animate().run {
                setInterpolator(OvershootInterpolator())
                setStartDelay(1500)
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                translationY(0f)
            }

        }

        // Settings and save only slide up, at 2000 ms with the default duration; their alpha and
        // scale are left as laid out.
        findViewById<View>(R.id.btnSettings).run {
            translationY = (resources.displayMetrics.heightPixels / 4).toFloat()
            animate().run {
                setInterpolator(OvershootInterpolator())
                setStartDelay(2000)
                translationY(0f)
            }

        }

        findViewById<View>(R.id.btnSave).run {
            translationY = (resources.displayMetrics.heightPixels / 4).toFloat()
            animate().run {
                setInterpolator(OvershootInterpolator())
                setStartDelay(2000)
                translationY(0f)
            }

        }

        with(findViewById<View>(R.id.btnShare)) {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            ViewCompat.animate(this).run {
                setDuration(500)
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                withEndAction { this@with.alpha = 1f }
            }
        }
    }

    override fun finish() {
        // Plays exit animations first; the activity itself is not finished here.
        findViewById<View>(R.id.btnCancel).animate()
            .setInterpolator(AnticipateOvershootInterpolator(0.7f))
            .alpha(0f)
        findViewById<View>(R.id.btnShare).animate()
            .setInterpolator(AnticipateOvershootInterpolator(0.7f))
            .alpha(0f)
        findViewById<View>(R.id.tvTitle).animate()
            .setInterpolator(AnticipateOvershootInterpolator(0.7f))
            .translationX(resources.displayMetrics.widthPixels.toFloat())

        ViewCompat.animate(findViewById(R.id.cvMap)).run {
            setInterpolator(AnticipateOvershootInterpolator(0.7f))
            translationY(resources.displayMetrics.heightPixels.toFloat())
            withEndAction {
                // The qualified super is needed because a plain finish() inside this lambda would
                // call this override again. It runs only once the card animation ends, and
                // overridePendingTransition(0, 0) suppresses the window transition.
                super@SetWallpaperActivity.finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores the request code and saves whenever write permission is held at callback time,
        // so a denial does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveWallpaper()
        }
    }

    override fun onPause() {
        super.onPause()
        animationHelper?.d()
    }

    /**
     * Sets the bitmap through the single-argument setBitmap only when set is true. A null bitmap
     * or a false flag yields a job that does nothing.
     */
    override fun styleWallpaper(set: Boolean): Job {

        return backgroundScope.launch {
            wallpaperBitmap?.let { if (set) wallpaperManager.setBitmap(it) }
        }
    }

    /**
     * Single-argument setBitmap, run on backgroundScope rather than the main thread.
     */
    private fun applyWallpaper(): Job = backgroundScope.launch {
        wallpaperBitmap?.let { wallpaperManager.setBitmap(it) }
    }

    /**
     * lockScreen true targets FLAG_LOCK and false targets FLAG_SYSTEM. The null crop rectangle
     * uses the whole bitmap and true allows backup. The settings button always passes true.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun applyWallpaperTo(lockScreen: Boolean): Job = backgroundScope.launch {
        wallpaperBitmap?.let {
            wallpaperManager.setBitmap(
                it,
                null,
                true,
                if (lockScreen) WallpaperManager.FLAG_LOCK else WallpaperManager.FLAG_SYSTEM
            )
        }
    }

    private fun checkStoragePermission() {
        // After an earlier denial the rationale check is true, so this shows an alert whose button
        // opens the app's details settings instead of asking again; otherwise it requests the
        // permission with code 0, and onRequestPermissionsResult continues the save.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Alerter.create(this)
                .setTitle(R.string.error)
                .setText(R.string.storage_rational)
                .setIcon(R.drawable.ic_storage)
                .setBackgroundColorRes(R.color.colorSecondary)
                .addButton(getString(R.string.settings), com.tapadoo.alerter.R.style.AlertButton, View.OnClickListener {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                    )
                })
                .show()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }

    /**
     * Writes the cached bitmap under a timestamped name and reports the outcome. An exception from
     * the write or insert is logged and shown as an error, and a null bitmap falls through to the
     * trailing elvis and also shows an error.
     */
    private fun saveWallpaper() = wallpaperBitmap?.let { bitmap ->
        try {
            Tracker.saveFileFormat
            // Millisecond timestamp keeps names distinct, e.g. melvolor-1234567890123.png.
            String.format("melvolor-%d.png", System.currentTimeMillis())
                .run {
                    // A blank result means either the file write failed or the MediaStore insert
                    // returned no URI.
                    if (saveBitmap(bitmap, this, "").isNotBlank()) {
                        showSuccess(R.string.success, R.string.saved)
                    } else {
                        showError(R.string.error, R.string.error_text)
                    }
                }
        } catch (e: Exception) {
            timber.log.Timber.e(Log.getStackTraceString(e))
            showError(R.string.error, R.string.error_text)
        }
    } ?: showError(R.string.error, R.string.error_text)

    private fun shareWallpaper() {
        // Builds a content URI for the same cached file through FileProvider; the authority string
        // must match a provider declared for this app.
        val path: Uri = run {
            val imagePath = File(filesDir, "wallpapers")
            Tracker.wallpaperFile
            val newFile = File(imagePath, "melvolor-wallpaper.png")

            FileProvider.getUriForFile(this, "com.calvevia.app.android.wallpaper.melvolor", newFile)
        }
        grantUriPermission(packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The read-grant flag on the send intent lets the chosen receiver open the content URI.
        val sharingIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, path)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        Tracker.shareMimeType
        startActivity(Intent.createChooser(sharingIntent.setType("image/*"), resources.getText(R.string.share_to)))
    }

    /**
     * Writes into a Melvolor folder at the external storage root, then registers that path in
     * MediaStore; returns "" when the insert yields no URI.
     */
    private fun saveBitmap(bm: Bitmap, fileName: String, imageDescription: String?): String {
        //Define a new File object
        Tracker.outputDirectory
        // Saved copies go to a Melvolor folder at the root of external storage, not the app's
        // private directory.
        val path = File(Environment.getExternalStorageDirectory(), "Melvolor")
        Timber.d("Output Dir %s", path)
        @Suppress("SpellCheckingInspection") val file = File(path, fileName)
        // mkdirs runs before the stream opens, and a folder that already exists is left as is.
        path.mkdirs()

        try {
            BufferedOutputStream(FileOutputStream(file)).use {
                // PNG is lossless, so the quality value 100 is ignored by the encoder.
                bm.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            timber.log.Timber.e(Log.getStackTraceString(e))
            return ""
        }

        val path2 = file.absolutePath
        val contentValues = ContentValues()

        with(contentValues) {
            put(MediaStore.Images.Media.TITLE, fileName)
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.DESCRIPTION, imageDescription)
            Tracker.pngMimeType
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so 1234567890123 ms becomes
            // 1234567890 s.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            // The DATA column records the absolute path of the file just written, tying the
            // MediaStore row to it.
            put(MediaStore.Images.ImageColumns.DATA, path2)
        }

        val imageUri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // insert may return null, which becomes the empty string that saveWallpaper treats as
        // failure.
        return imageUri?.toString() ?: ""
    }

    companion object {
        fun start(activity: s) {
            // The no-animation flag and overridePendingTransition(0, 0) remove the system
            // transition, so only this activity's own entry animations are visible.
            val starter = Intent(activity, SetWallpaperActivity::class.java)
                // Prevent default activity transition
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(starter)
            activity.overridePendingTransition(0, 0)
        }
    }
}
