package tiles

import com.google.android.gms.maps.model.Tile

import java.net.URL

import app.tiles.TileSource

abstract class MapTileProvider : TileSource {

    companion object {
        @JvmField
        val noTile: Tile = TileSource.NO_TILE
    }

    /**
     * The value is created on first access, not at construction.
     */
    @JvmField
    val lazyTile: Lazy<Any?> = lazy(PerformQueryWithIdLambda(0))

    abstract fun getTileUrl(x: Int, y: Int, zoom: Int): URL?
}
