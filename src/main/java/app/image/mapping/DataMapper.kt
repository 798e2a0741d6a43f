/*
 * Converts a loader input into another form chosen by the type code: a byte array into a
 * ByteBuffer, a local Uri into a File, an HttpUrl into a string, a resource id or named resource
 * Uri into a numeric android.resource Uri, and for any other code a string into a Uri. The input
 * is cast to the type the code expects, so a mismatched value throws ClassCastException; a null
 * result means the input is not handled.
 */
package app.image.mapping

import android.content.res.Resources
import android.net.Uri
import e0.UriUtils
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import z.LoaderOptions

class DataMapper(val type: Int) {

    fun map(data: Any, options: LoaderOptions): Any? {
        return when (type) {
            // ByteBuffer.wrap shares the array rather than copying it.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                if (!UriUtils.isAssetUri(uri)) {
                    val scheme = uri.scheme
                    // Only a missing scheme or the file scheme passes; a schemeless Uri becomes a
                    // File of its whole string, a file Uri a File of its path.
                    if (scheme == null || scheme == "file") {
                        if (uri.path.orEmpty().V('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            val path = uri.path
                            if (path != null) {
                                return File(path)
                            }
                        }
                    }
                }
                null
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val id = (data as Number).toInt()
                val context = options.context
                try {
                    // An id with no entry name, or one that throws NotFoundException, yields null
                    // instead of a Uri.
                    context.resources.getResourceEntryName(id) ?: return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$id")
            }
            4 -> (data as Uri).takeIf { it.scheme == "android.resource" }?.let {
                val authority = it.authority
                if (!authority.isNullOrBlank() && it.pathSegments.size == 2) {
                    val resourcePackageName = it.authority ?: ""
                    val packageManager = options.context.packageManager
                    val resources = packageManager.getResourcesForApplication(resourcePackageName)
                    val resourceType = it.pathSegments[0]
                    val resourceName = it.pathSegments[1]
                    val id = resources.getIdentifier(resourceName, resourceType, resourcePackageName)
                    // getIdentifier returns 0 for an unknown name, which check turns into
                    // IllegalStateException; an unknown package already throws from
                    // getResourcesForApplication.
                    check(id != 0) { "Invalid android.resource URI: $data" }
                    Uri.parse("android.resource://$resourcePackageName/$id")
                } else {
                    null
                }
            }
            else -> Uri.parse(data as String)
        }
    }
}
