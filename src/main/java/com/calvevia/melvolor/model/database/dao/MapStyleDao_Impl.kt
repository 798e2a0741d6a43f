/*
 * Implements MapStyleDao against a RoomDatabase by preparing SQLite statements directly and
 * mapping each result row into a MapStyleEntity. Writes go through three adapters built in init:
 * the two insert adapters bind an entity's nine fields to the placeholders in column order, and
 * the delete adapter binds only the id. Reads prepare their SQL, bind any argument, step through
 * rows and rebuild entities field by field. Each suspend method runs inside performSuspending,
 * whose flags mark it read-only or writable and whether it runs in a transaction. Booleans are
 * stored as 0 or 1 and MapStyleType as its name text, so the two private converters must stay
 * exact inverses.
 */
package com.calvevia.melvolor.model.database.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.database.entity.MapStyleEntity
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
public class MapStyleDao_Impl(
  __db: RoomDatabase,
) : MapStyleDao {
  /**
   * Database that every statement here is prepared on, through the connection that
   * performSuspending or the invalidation tracker supplies.
   */
  private val __db: RoomDatabase

  /**
   * Adapter using INSERT OR REPLACE, used by the single-entity insert that returns the row id.
   */
  private val __insertAdapterOfMapStyleEntity: EntityInsertAdapter<MapStyleEntity>

  /**
   * Adapter using INSERT OR IGNORE, used by the array insert so that existing keys keep their
   * stored rows.
   */
  private val __insertAdapterOfMapStyleEntity_1: EntityInsertAdapter<MapStyleEntity>

  private val __deleteAdapterOfMapStyleEntity: EntityDeleteOrUpdateAdapter<MapStyleEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfMapStyleEntity = object : EntityInsertAdapter<MapStyleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `map_style` (`id`,`lastUpdatedAt`,`baseStyleId`,`baseStyleName`,`json`,`fileName`,`showLabels`,`type`,`isPremium`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MapStyleEntity) {
        // A null id is bound as SQL NULL; json is the only other field that can be written as
        // NULL, and every other field is bound as a non-null value.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindLong(2, entity.lastUpdatedAt)
        val _tmpBaseStyleId: Int = entity.baseStyleId
        statement.bindLong(3, _tmpBaseStyleId.toLong())
        statement.bindText(4, entity.baseStyleName)
        val _tmpJson: String? = entity.json
        if (_tmpJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpJson)
        }
        statement.bindText(6, entity.fileName)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read paths turn
        // any nonzero value back into true.
        val _tmp: Int = if (entity.showLabels) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        // Stored as fixed name text, for example CUSTOM becomes "CUSTOM", which
        // __MapStyleType_stringToEnum maps back on read.
        statement.bindText(8, __MapStyleType_enumToString(entity.type))
        val _tmp_1: Int = if (entity.isPremium) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
      }
    }
    // Binds exactly as the adapter above; only the conflict clause in the SQL differs.
    this.__insertAdapterOfMapStyleEntity_1 = object : EntityInsertAdapter<MapStyleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `map_style` (`id`,`lastUpdatedAt`,`baseStyleId`,`baseStyleName`,`json`,`fileName`,`showLabels`,`type`,`isPremium`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MapStyleEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        statement.bindLong(2, entity.lastUpdatedAt)
        val _tmpBaseStyleId: Int = entity.baseStyleId
        statement.bindLong(3, _tmpBaseStyleId.toLong())
        statement.bindText(4, entity.baseStyleName)
        val _tmpJson: String? = entity.json
        if (_tmpJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpJson)
        }
        statement.bindText(6, entity.fileName)
        val _tmp: Int = if (entity.showLabels) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, __MapStyleType_enumToString(entity.type))
        val _tmp_1: Int = if (entity.isPremium) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
      }
    }
    this.__deleteAdapterOfMapStyleEntity = MapStyleDeleteAdapter()
  }

  /**
   * Flags are isReadOnly = false and inTransaction = true; insertAndReturnId gives the row id of
   * the written row, so a style saved with a null id comes back with its new row id.
   */
  public override suspend fun insert(style: MapStyleEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMapStyleEntity.insertAndReturnId(_connection, style)
  }

  /**
   * The whole array is written in one transaction: each row either lands or is ignored on a key
   * clash, and an exception on any row rolls back the batch.
   */
  public override suspend fun insert(styles: Array<MapStyleEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMapStyleEntity_1.insert(_connection, styles)
  }

  /**
   * Removes the row matching the style's id through MapStyleDeleteAdapter; the entity's other
   * fields play no part.
   */
  public override suspend fun delete(style: MapStyleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMapStyleEntity.handle(_connection, style)
  }

  public override suspend fun getById(id: Long): MapStyleEntity? {
    // Same query as MapStyleDao.getById, with :id turned into a positional placeholder that is
    // bound below.
    val _sql: String = "SELECT * FROM map_style WHERE ? == id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // SELECT * leaves column positions to the table layout, so each index is looked up by
        // name; a missing column throws rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLastUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedAt")
        val _columnIndexOfBaseStyleId: Int = getColumnIndexOrThrow(_stmt, "baseStyleId")
        val _columnIndexOfBaseStyleName: Int = getColumnIndexOrThrow(_stmt, "baseStyleName")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
        val _columnIndexOfShowLabels: Int = getColumnIndexOrThrow(_stmt, "showLabels")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
        val _result: MapStyleEntity?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpLastUpdatedAt: Long
          _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
          val _tmpBaseStyleId: Int
          // Long.toInt keeps the low 32 bits, so a stored 4294967297 would read back as 1.
          _tmpBaseStyleId = _stmt.getLong(_columnIndexOfBaseStyleId).toInt()
          val _tmpBaseStyleName: String
          _tmpBaseStyleName = _stmt.getText(_columnIndexOfBaseStyleName)
          val _tmpJson: String?
          if (_stmt.isNull(_columnIndexOfJson)) {
            _tmpJson = null
          } else {
            _tmpJson = _stmt.getText(_columnIndexOfJson)
          }
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpShowLabels: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowLabels).toInt()
          _tmpShowLabels = _tmp != 0
          val _tmpType: MapStyleType
          // Text that matches none of the four names throws IllegalArgumentException and aborts
          // the whole read.
          _tmpType = __MapStyleType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpIsPremium: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPremium).toInt()
          _tmpIsPremium = _tmp_1 != 0
          _result = MapStyleEntity(_tmpId,_tmpLastUpdatedAt,_tmpBaseStyleId,_tmpBaseStyleName,_tmpJson,_tmpFileName,_tmpShowLabels,_tmpType,_tmpIsPremium)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when a conversion above throws.
        _stmt.close()
      }
    }
  }

  /**
   * Wraps the query in LiveData that the invalidation tracker re-runs whenever map_style changes
   * while it has active observers, so each run delivers a fresh full list.
   */
  public override fun getAllLiveData(): LiveData<List<MapStyleEntity>> {
    // Each column is aliased in a fixed order, so the reads below use positions 0 to 8 directly,
    // with no lookup by name.
    val _sql: String = "SELECT `map_style`.`id` AS `id`, `map_style`.`lastUpdatedAt` AS `lastUpdatedAt`, `map_style`.`baseStyleId` AS `baseStyleId`, `map_style`.`baseStyleName` AS `baseStyleName`, `map_style`.`json` AS `json`, `map_style`.`fileName` AS `fileName`, `map_style`.`showLabels` AS `showLabels`, `map_style`.`type` AS `type`, `map_style`.`isPremium` AS `isPremium` FROM map_style"
    return __db.invalidationTracker.createLiveData(tableNames = arrayOf("map_style"), inTransaction = false, computeFunction = {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MapStyleEntity> = mutableListOf()
        // One entity is built per row; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: MapStyleEntity
          val _tmpId: Long?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(0)
          }
          val _tmpLastUpdatedAt: Long
          _tmpLastUpdatedAt = _stmt.getLong(1)
          val _tmpBaseStyleId: Int
          _tmpBaseStyleId = _stmt.getLong(2).toInt()
          val _tmpBaseStyleName: String
          _tmpBaseStyleName = _stmt.getText(3)
          val _tmpJson: String?
          if (_stmt.isNull(4)) {
            _tmpJson = null
          } else {
            _tmpJson = _stmt.getText(4)
          }
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(5)
          val _tmpShowLabels: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(6).toInt()
          _tmpShowLabels = _tmp != 0
          val _tmpType: MapStyleType
          _tmpType = __MapStyleType_stringToEnum(_stmt.getText(7))
          val _tmpIsPremium: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(8).toInt()
          _tmpIsPremium = _tmp_1 != 0
          _item = MapStyleEntity(_tmpId,_tmpLastUpdatedAt,_tmpBaseStyleId,_tmpBaseStyleName,_tmpJson,_tmpFileName,_tmpShowLabels,_tmpType,_tmpIsPremium)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Newest lastUpdatedAt first; rows with equal timestamps come in whatever order SQLite yields
   * them.
   */
  public override suspend fun getAll(): List<MapStyleEntity> {
    val _sql: String = "SELECT `map_style`.`id` AS `id`, `map_style`.`lastUpdatedAt` AS `lastUpdatedAt`, `map_style`.`baseStyleId` AS `baseStyleId`, `map_style`.`baseStyleName` AS `baseStyleName`, `map_style`.`json` AS `json`, `map_style`.`fileName` AS `fileName`, `map_style`.`showLabels` AS `showLabels`, `map_style`.`type` AS `type`, `map_style`.`isPremium` AS `isPremium` FROM map_style ORDER BY lastUpdatedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MapStyleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MapStyleEntity
          val _tmpId: Long?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(0)
          }
          val _tmpLastUpdatedAt: Long
          _tmpLastUpdatedAt = _stmt.getLong(1)
          val _tmpBaseStyleId: Int
          _tmpBaseStyleId = _stmt.getLong(2).toInt()
          val _tmpBaseStyleName: String
          _tmpBaseStyleName = _stmt.getText(3)
          val _tmpJson: String?
          if (_stmt.isNull(4)) {
            _tmpJson = null
          } else {
            _tmpJson = _stmt.getText(4)
          }
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(5)
          val _tmpShowLabels: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(6).toInt()
          _tmpShowLabels = _tmp != 0
          val _tmpType: MapStyleType
          _tmpType = __MapStyleType_stringToEnum(_stmt.getText(7))
          val _tmpIsPremium: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(8).toInt()
          _tmpIsPremium = _tmp_1 != 0
          _item = MapStyleEntity(_tmpId,_tmpLastUpdatedAt,_tmpBaseStyleId,_tmpBaseStyleName,_tmpJson,_tmpFileName,_tmpShowLabels,_tmpType,_tmpIsPremium)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM map_style"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE produces no rows, so a single step() runs the whole statement.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The return type is non-null, and the first row SQLite yields from the unordered query is the
   * one read.
   */
  public override suspend fun getFirst(): MapStyleEntity {
    val _sql: String = "SELECT `map_style`.`id` AS `id`, `map_style`.`lastUpdatedAt` AS `lastUpdatedAt`, `map_style`.`baseStyleId` AS `baseStyleId`, `map_style`.`baseStyleName` AS `baseStyleName`, `map_style`.`json` AS `json`, `map_style`.`fileName` AS `fileName`, `map_style`.`showLabels` AS `showLabels`, `map_style`.`type` AS `type`, `map_style`.`isPremium` AS `isPremium` FROM map_style"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MapStyleEntity
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(0)
          }
          val _tmpLastUpdatedAt: Long
          _tmpLastUpdatedAt = _stmt.getLong(1)
          val _tmpBaseStyleId: Int
          _tmpBaseStyleId = _stmt.getLong(2).toInt()
          val _tmpBaseStyleName: String
          _tmpBaseStyleName = _stmt.getText(3)
          val _tmpJson: String?
          if (_stmt.isNull(4)) {
            _tmpJson = null
          } else {
            _tmpJson = _stmt.getText(4)
          }
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(5)
          val _tmpShowLabels: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(6).toInt()
          _tmpShowLabels = _tmp != 0
          val _tmpType: MapStyleType
          _tmpType = __MapStyleType_stringToEnum(_stmt.getText(7))
          val _tmpIsPremium: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(8).toInt()
          _tmpIsPremium = _tmp_1 != 0
          _result = MapStyleEntity(_tmpId,_tmpLastUpdatedAt,_tmpBaseStyleId,_tmpBaseStyleName,_tmpJson,_tmpFileName,_tmpShowLabels,_tmpType,_tmpIsPremium)
        } else {
          // An empty table cannot supply a non-null entity, so this throws instead of returning
          // null.
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.calvevia.melvolor.model.database.entity.MapStyleEntity>.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers all four constants with no else, so adding a MapStyleType value stops this
   * from compiling until it gets its own branch.
   */
  private fun __MapStyleType_enumToString(_value: MapStyleType): String = when (_value) {
    MapStyleType.CURATED -> "CURATED"
    MapStyleType.CUSTOM -> "CUSTOM"
    MapStyleType.COMMUNITY -> "COMMUNITY"
    MapStyleType.UNSET -> "UNSET"
  }

  /**
   * Matching is exact and case-sensitive: "curated" in lowercase falls through to else and throws.
   */
  private fun __MapStyleType_stringToEnum(_value: String): MapStyleType = when (_value) {
    "CURATED" -> MapStyleType.CURATED
    "CUSTOM" -> MapStyleType.CUSTOM
    "COMMUNITY" -> MapStyleType.COMMUNITY
    "UNSET" -> MapStyleType.UNSET
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the enum and boolean conversions are done inside this class, so no
     * TypeConverter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
