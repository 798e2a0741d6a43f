package tiles

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import com.google.android.gms.maps.model.UrlTileProvider

import java.net.URL

/**
 * Tiles of 256 by 256 pixels fetched from the URL that getTileUrl gives; a null URL means no tile.
 */
abstract class MapTileProvider : UrlTileProvider(256, 256) {

    companion object {
        @JvmField
        val noTile: Tile = TileProvider.NO_TILE
    }

    abstract override fun getTileUrl(x: Int, y: Int, zoom: Int): URL?
}
