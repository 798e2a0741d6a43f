/*
 * Builds a pollen heatmap tile URL for one map type from tile coordinates and zoom, and returns
 * null when the request is out of range or the URL cannot be built.
 */
package tiles

import com.calvevia.melvolor.feature.map.environmental.PollenMapType

import java.net.URL

import logging.AppServices

class PollenTileProvider(
  @JvmField val mapType: PollenMapType
) : MapTileProvider() {
  @JvmField val apiKey = "YOUR_API_KEY"

  override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
    val maxTileCoordinate = 1 shl zoom

    // Highest zoom level for which tiles are requested
    val googlePollenZoom = 16

    // Zoom must be 0 to 16, and x and y must be below 2^zoom: at zoom 16 the limit is 65536, so
    // the shift never overflows.
    return if ((0..googlePollenZoom).contains(zoom) && x in 0..<maxTileCoordinate && y in 0..<maxTileCoordinate) {
      val url =
        "https://pollen.googleapis.com/v1/mapTypes/${mapType.code}/heatmapTiles/${zoom}/${x}/${y}?key=${apiKey}"
        // melvolor.servers points at the local stand-in server, as in ApiClients.service
        .replace("https://", System.getProperty("melvolor.servers", "https://"))
      AppServices.debug()
      // A malformed URL, including one produced by the melvolor.servers rewrite, gives null
      // instead of throwing.
      try {
        URL(url)
      } catch (e: Exception) {
        AppServices.debug()
        null
      }
    } else {
      AppServices.debug()
      null
    }
  }
}
