/*
 * Implements AppDatabase for Room. It supplies the migration list, an open delegate that creates,
 * drops and validates the two tables, the invalidation tracker and the DAO instances. When Room
 * opens a file, a new one goes through createAllTables and an older one through the steps from
 * createAutoMigrations. After that, onValidateSchema compares the actual tables with the expected
 * column lists. The table names live_config and map_style recur in the create, drop, validation,
 * tracker and clear code, so renaming a table must touch all of them.
 */
package com.calvevia.melvolor.model.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.calvevia.melvolor.model.database.dao.LiveConfigDao
import com.calvevia.melvolor.model.database.dao.LiveConfigDao_Impl
import com.calvevia.melvolor.model.database.dao.MapStyleDao
import com.calvevia.melvolor.model.database.dao.MapStyleDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * The DAO is built on the first liveConfigDao() call and reused afterwards. Kotlin's default
   * lazy is synchronized, so concurrent first calls still share one instance.
   */
  private val _liveConfigDao: Lazy<LiveConfigDao> = lazy {
    LiveConfigDao_Impl(this)
  }

  /**
   * Built on the first mapStyleDao() call and reused in the same way.
   */
  private val _mapStyleDao: Lazy<MapStyleDao> = lazy {
    MapStyleDao_Impl(this)
  }

  /**
   * The spec map is ignored because no step takes a spec. Room picks the steps leading from the
   * file's version to 4, so a version-1 file runs all three in list order.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl())
    autoMigrations.add(AppDatabase_AutoMigration_2_3_Impl())
    autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
    return autoMigrations
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 4 must match @Database. The first hash is the value createAllTables writes into
    // room_master_table, so a file created here carries it on later opens.
    val _openDelegate = object : RoomOpenDelegate(4, "3ac73657bbb5668b49d9197b811b76c7", "28153ec09948d3b015fd41cdc2926876") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Creates live_config directly in its version-4 shape, including the five columns the 2→3
        // step adds, with identical defaults. This way fresh installs and upgraded files end up
        // with the same table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `isPulseEnabled` INTEGER NOT NULL, `isParallaxEnabled` INTEGER NOT NULL, `parallaxAmount` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `locationDotColour` INTEGER NOT NULL, `crop` INTEGER NOT NULL, `zoom` REAL NOT NULL, `mapStyleFileName` TEXT NOT NULL, `isNotificationEnabled` INTEGER NOT NULL, `isLandscapeCompensationEnabled` INTEGER NOT NULL, `isPreview` INTEGER NOT NULL, `updateMode` INTEGER NOT NULL, `displayTheme` TEXT NOT NULL, `showLocation` INTEGER NOT NULL, `mapStyleId` INTEGER, `mapStyleNightId` INTEGER, `liveMode` TEXT NOT NULL, `is3DEnabled` INTEGER NOT NULL DEFAULT 0, `cameraTilt` REAL NOT NULL DEFAULT 45.0, `cameraHeading` REAL NOT NULL DEFAULT 0.0, `cameraRange` REAL NOT NULL DEFAULT 1000.0, `enable3DBuildings` INTEGER NOT NULL DEFAULT 1)")
        // The id column lacks NOT NULL here, which is why its expected column in validation is
        // nullable. isPremium carries the same default as the 3→4 step.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_style` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lastUpdatedAt` INTEGER NOT NULL, `baseStyleId` INTEGER NOT NULL, `baseStyleName` TEXT NOT NULL, `json` TEXT, `fileName` TEXT NOT NULL, `showLabels` INTEGER NOT NULL, `type` TEXT NOT NULL, `isPremium` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id, even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ac73657bbb5668b49d9197b811b76c7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped, and room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `live_config`")
        connection.execSQL("DROP TABLE IF EXISTS `map_style`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, so change tracking for both tables is set up for this connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Runs once before the first migration step alters any table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first table that differs ends the check with a message showing both
      // versions.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLiveConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, not-null, primary key position (1 for id, 0 for all
        // others), default text and source. In live_config, id is not-null.
        _columnsLiveConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("lastUpdatedAt", TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("isPulseEnabled", TableInfo.Column("isPulseEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("isParallaxEnabled", TableInfo.Column("isParallaxEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("parallaxAmount", TableInfo.Column("parallaxAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("locationDotColour", TableInfo.Column("locationDotColour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("crop", TableInfo.Column("crop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("zoom", TableInfo.Column("zoom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("mapStyleFileName", TableInfo.Column("mapStyleFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("isNotificationEnabled", TableInfo.Column("isNotificationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("isLandscapeCompensationEnabled", TableInfo.Column("isLandscapeCompensationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("isPreview", TableInfo.Column("isPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("updateMode", TableInfo.Column("updateMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("displayTheme", TableInfo.Column("displayTheme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("showLocation", TableInfo.Column("showLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two style references are the only nullable live_config columns, matching their lack
        // of NOT NULL in the CREATE statement.
        _columnsLiveConfig.put("mapStyleId", TableInfo.Column("mapStyleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("mapStyleNightId", TableInfo.Column("mapStyleNightId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("liveMode", TableInfo.Column("liveMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // These default strings mirror the DEFAULT clauses in createAllTables and in the 2→3
        // migration. Keep all three places in step when changing a default.
        _columnsLiveConfig.put("is3DEnabled", TableInfo.Column("is3DEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("cameraTilt", TableInfo.Column("cameraTilt", "REAL", true, 0, "45.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("cameraHeading", TableInfo.Column("cameraHeading", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("cameraRange", TableInfo.Column("cameraRange", "REAL", true, 0, "1000.0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveConfig.put("enable3DBuildings", TableInfo.Column("enable3DBuildings", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because live_config declares no foreign keys or indices.
        val _foreignKeysLiveConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLiveConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLiveConfig: TableInfo = TableInfo("live_config", _columnsLiveConfig, _foreignKeysLiveConfig, _indicesLiveConfig)
        // Reads the columns, keys and indices that actually exist in the open file.
        val _existingLiveConfig: TableInfo = TableInfo.read(connection, "live_config")
        // A mismatch returns early, so map_style is compared only when live_config passes.
        if (!_infoLiveConfig.equals(_existingLiveConfig)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |live_config(com.calvevia.melvolor.model.database.entity.LiveConfigEntity).
              | Expected:
              |""".trimMargin() + _infoLiveConfig + """
              |
              | Found:
              |""".trimMargin() + _existingLiveConfig)
        }
        val _columnsMapStyle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Unlike live_config, id here is nullable. It is still primary key position 1.
        _columnsMapStyle.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapStyle.put("lastUpdatedAt", TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapStyle.put("baseStyleId", TableInfo.Column("baseStyleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapStyle.put("baseStyleName", TableInfo.Column("baseStyleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // json is the only nullable map_style column.
        _columnsMapStyle.put("json", TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapStyle.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapStyle.put("showLabels", TableInfo.Column("showLabels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapStyle.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The "0" default mirrors the 3→4 migration and the CREATE statement.
        _columnsMapStyle.put("isPremium", TableInfo.Column("isPremium", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMapStyle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMapStyle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMapStyle: TableInfo = TableInfo("map_style", _columnsMapStyle, _foreignKeysMapStyle, _indicesMapStyle)
        val _existingMapStyle: TableInfo = TableInfo.read(connection, "map_style")
        if (!_infoMapStyle.equals(_existingMapStyle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |map_style(com.calvevia.melvolor.model.database.entity.MapStyleEntity).
              | Expected:
              |""".trimMargin() + _infoMapStyle + """
              |
              | Found:
              |""".trimMargin() + _existingMapStyle)
        }
        // Both tables matched, so the open proceeds with no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Watches writes to both tables, with no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_config", "map_style")
  }

  public override fun clearAllTables() {
    // The false flag matches the schema above, which declares no foreign keys. Rows in both tables
    // are deleted, but the tables remain.
    super.performClear(false, "live_config", "map_style")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LiveConfigDao::class, LiveConfigDao_Impl.requiredConverters)
    _typeConvertersMap.put(MapStyleDao::class, MapStyleDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set stays empty because none of the three auto migrations uses a spec.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the single lazily built LiveConfigDao_Impl bound to this database.
   */
  public override fun liveConfigDao(): LiveConfigDao = _liveConfigDao.value

  /**
   * Returns the single lazily built MapStyleDao_Impl bound to this database.
   */
  public override fun mapStyleDao(): MapStyleDao = _mapStyleDao.value
}
