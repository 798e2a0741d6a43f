/*
 * Stores rows of the live_config table and reads them back, either alone or paired with the
 * map_style rows that their mapStyleId and mapStyleNightId columns point to, using androidx.room's
 * connection API. Each public method wraps a companion helper in performSuspending,
 * performBlocking or a tracked LiveData. That wrapper decides whether the work writes, whether it
 * runs in a transaction and whether it suspends or blocks; the helper prepares the SQL, steps it
 * and maps columns to entities. Writes go through two adapter objects held by the instance. The
 * shared Converters object and the private enum mappers turn stored integers and text into
 * UpdateMode, DisplayTheme, LiveMode and MapStyleType. Queries that attach styles step one
 * statement twice: the first pass gathers style ids into LongSparseArray maps,
 * fetchMapStyleEntities fills those maps from map_style, and after reset the second pass builds
 * ConfigAndStyleEntity objects from them, so both passes must see the same rows.
 */
package com.calvevia.melvolor.model.database.dao

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.database.Converters
import com.calvevia.melvolor.model.database.entity.ConfigAndStyleEntity
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity
import com.calvevia.melvolor.model.database.entity.MapStyleEntity
import kotlin.reflect.KClass

/**
 * Implements LiveConfigDao against a single RoomDatabase. Every method hands that database to
 * performSuspending, performBlocking or the invalidation tracker to get a SQLiteConnection. The
 * instance owns the insert and delete adapters and the Converters object. The companion helpers
 * are static functions that receive the instance as impl so they can reach those private members.
 * The unchecked-cast suppression covers the whole class body.
 */
@Suppress("unchecked_cast")
class LiveConfigDao_Impl(
    private val __db: RoomDatabase,
) : LiveConfigDao {
    /**
     * A single Converters instance, used by the insert adapter and, through impl.__converters, by
     * the read helpers. It maps UpdateMode to and from an integer column and DisplayTheme to and
     * from a text column. The write side and the read side must stay inverse of each other, or a
     * row written here reads back as a different value. requiredConverters below lists nothing
     * because this object is constructed here directly.
     */
    private val __converters: Converters = Converters()

    /**
     * Builds and binds the statement behind insert. On a uniqueness conflict, SQLite's INSERT OR
     * REPLACE deletes the existing row and writes this one, so none of the old row's 24 column
     * values survive. Insert therefore also works as a full overwrite, not a partial update: any
     * field left at a default in the entity replaces what was stored.
     */
    private val __insertAdapterOfLiveConfigEntity: EntityInsertAdapter<LiveConfigEntity> =
        object : EntityInsertAdapter<LiveConfigEntity>() {
            // The first value is wrapped in nullif(?, 0), so an id of 0 reaches the table as NULL
            // and the stored id comes from the table's own rules, while any other id, for example
            // 7, is written as 7. The column list and the 24 placeholders must stay in the same
            // order as the bind indexes in bind below.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `live_config` (`id`,`lastUpdatedAt`,`isPulseEnabled`,`isParallaxEnabled`,`parallaxAmount`,`isActive`,`locationDotColour`,`crop`,`zoom`,`mapStyleFileName`,`isNotificationEnabled`,`isLandscapeCompensationEnabled`,`isPreview`,`updateMode`,`displayTheme`,`showLocation`,`mapStyleId`,`mapStyleNightId`,`liveMode`,`is3DEnabled`,`cameraTilt`,`cameraHeading`,`cameraRange`,`enable3DBuildings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds one entity in the column order of createQuery. SQLite parameters are 1-based,
            // so index 1 is id and index 24 is enable3DBuildings. Booleans are stored as 1 or 0,
            // the enums as text or integers through the converters, and the Float fields widened
            // to double. If the column list is reordered, this sequence must change with it, or
            // values land in the wrong columns without any error.
            protected override fun bind(statement: SQLiteStatement, entity: LiveConfigEntity) {
                // The id is bound as it is; the nullif in the SQL performs the 0-to-NULL swap, so
                // no special case is needed here.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.lastUpdatedAt)
                // Each Boolean becomes 1L or 0L because SQLite has no boolean type. The readers
                // turn the stored integer back with != 0, so true round-trips as 1 and false as 0.
                val _tmp =
                    if (entity.isPulseEnabled) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(3, _tmp)
                val _tmp_1 =
                    if (entity.isParallaxEnabled) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(4, _tmp_1)
                // The Int is widened to Long for binding, and the readers narrow it back with
                // toInt. Every Int value round-trips exactly: -15 is stored as -15 and read back
                // as -15.
                statement.bindLong(5, entity.parallaxAmount.toLong())
                val _tmp_2 =
                    if (entity.isActive) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(6, _tmp_2)
                // The same Int-to-Long widening applies here. A negative Int such as -5 stays
                // negative in the column and reads back unchanged.
                statement.bindLong(7, entity.locationDotColour.toLong())
                val _tmp_3 =
                    if (entity.crop) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(8, _tmp_3)
                // zoom is widened from Float to double. The reverse getDouble(...).toFloat()
                // recovers the same Float exactly, because every Float value can be represented as
                // a double.
                statement.bindDouble(9, entity.zoom.toDouble())
                // Bound as text without a null check, which matches the non-null String that the
                // readers expect from getText on this column.
                statement.bindText(10, entity.mapStyleFileName)
                val _tmp_4 =
                    if (entity.isNotificationEnabled) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(11, _tmp_4)
                val _tmp_5 =
                    if (entity.isLandscapeCompensationEnabled) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(12, _tmp_5)
                val _tmp_6 =
                    if (entity.isPreview) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(13, _tmp_6)
                // UpdateMode is stored as the integer that Converters.fromUpdateMode returns.
                // Readers apply toUpdateMode to the same column, so the two functions must agree
                // value for value.
                statement.bindLong(14, __converters.fromUpdateMode(entity.updateMode).toLong())
                // DisplayTheme is stored as the text that fromMode returns.
                // queryActiveConfigAndStyleFor binds the same fromMode output in its WHERE clause,
                // so changing that mapping also changes which of the rows already stored will
                // match a theme.
                statement.bindText(15, __converters.fromMode(entity.displayTheme))
                val _tmp_7 =
                    if (entity.showLocation) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(16, _tmp_7)
                // A null style id becomes SQL NULL through bindNull, not 0. The readers keep that
                // distinct with isNull, and the relation helpers treat NULL as "no style" without
                // querying map_style for it.
                val _tmp_8 = entity.mapStyleId
                if (_tmp_8 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmp_8)
                }
                val _tmp_9 = entity.mapStyleNightId
                if (_tmp_9 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp_9)
                }
                // LiveMode is stored through the private liveModeConverter as the constant's exact
                // name, so TRACKING is stored as the text TRACKING. stringLiveModeConverter
                // reverses this when reading.
                statement.bindText(19, liveModeConverter(entity.liveMode))
                val _tmp_10 =
                    if (entity.is3DEnabled) {
                        1L
                    } else {
                        0L
                    }
                statement.bindLong(20, _tmp_10)
                // The camera values, like zoom, are widened to double for storage and narrowed
                // back with toFloat on read without loss.
                statement.bindDouble(21, entity.cameraTilt.toDouble())
                statement.bindDouble(22, entity.cameraHeading.toDouble())
                statement.bindDouble(23, entity.cameraRange.toDouble())
                val _tmp_11 =
                    if (entity.enable3DBuildings) {
                        1L
                    } else {
                        0L
                    }
                // Index 24 is the last placeholder. Adding a column means extending the column
                // list, the VALUES list and this bind sequence together.
                statement.bindLong(24, _tmp_11)
            }
        }

    /**
     * Deletes by id alone. Only the id of the passed entity is bound, so every other field is
     * ignored, and an entity whose id matches no row deletes nothing and raises no error.
     */
    private val __deleteAdapterOfLiveConfigEntity: EntityDeleteOrUpdateAdapter<LiveConfigEntity> =
        object : EntityDeleteOrUpdateAdapter<LiveConfigEntity>() {
            // A single-row match on id. The values of the other columns in the passed entity play
            // no part in which row is removed.
            protected override fun createQuery(): String =
                "DELETE FROM `live_config` WHERE `id` = ?"

            // Parameter 1 is the only placeholder in the DELETE, so binding the id is the whole
            // binding step.
            protected override fun bind(statement: SQLiteStatement, entity: LiveConfigEntity) {
                statement.bindLong(1, entity.id)
            }
        }

    /**
     * Runs as a write (isReadOnly false) inside a transaction and suspends until a writable
     * connection is free. The returned Long is whatever insertAndReturnId reports for the row that
     * was written.
     */
    override suspend fun insert(liveConfigs: LiveConfigEntity): Long {
        return performSuspending(__db, false, true) { _connection ->
            insertConfigEntity(impl = this, entity = liveConfigs, _connection = _connection)
        }
    }

    /**
     * Runs the id-based delete adapter in a write transaction. The count of affected rows is not
     * returned, so the call completes the same way whether or not a row was removed.
     */
    override suspend fun delete(config: LiveConfigEntity): Unit {
        return performSuspending(__db, false, true) { _connection ->
            deleteConfig(impl = this, entity = config, _connection = _connection)
        }
    }

    /**
     * Removes every live_config row in one write transaction. This statement does not touch the
     * map_style rows that the removed configs referenced.
     */
    override suspend fun deleteAll(): Unit {
        return performSuspending(__db, false, true) { _connection ->
            deleteAllConfigs(_connection = _connection)
        }
    }

    /**
     * Read-only, but inside a transaction, because the helper steps the same statement twice and
     * queries map_style in between. The transaction keeps the rows seen in both passes identical.
     * Returns null when no row has the id.
     */
    override suspend fun getConfigAndStyleById(id: Long): ConfigAndStyleEntity? {
        return performSuspending(__db, true, true) { _connection ->
            queryConfigAndStyleById(id = id, impl = this, _connection = _connection)
        }
    }

    /**
     * Read-only and outside a transaction, because a single SELECT is enough when no styles are
     * attached. Rows come back with the newest lastUpdatedAt first and the higher id first among
     * equal timestamps.
     */
    override suspend fun getAll(): List<LiveConfigEntity> {
        return performSuspending(__db, true, false) { _connection ->
            queryAllConfigsOrdered(impl = this, _connection = _connection)
        }
    }

    /**
     * A single-statement read with no transaction. Returns null when the id matches no row, and
     * never loads styles.
     */
    override suspend fun getById(id: Long): LiveConfigEntity? {
        return performSuspending(__db, true, false) { _connection ->
            queryConfigById(id = id, impl = this, _connection = _connection)
        }
    }

    /**
     * Needs a transaction for the same two-pass reason as getConfigAndStyleById. Returns the
     * newest row that is active and not a preview and whose stored displayTheme text equals
     * fromMode(displayTheme), or null when there is none.
     */
    override suspend fun getActiveConfigAndStyleFor(displayTheme: DisplayTheme):
        ConfigAndStyleEntity? {
        return performSuspending(__db, true, true) { _connection ->
            queryActiveConfigAndStyleFor(
                impl = this,
                displayTheme = displayTheme,
                _connection = _connection,
            )
        }
    }

    /**
     * The blocking variant: performBlocking runs the work on the calling thread and waits for it.
     * The return type is non-null, so when no row matches, the call ends in an
     * IllegalStateException thrown by the helper instead of returning null.
     */
    override fun getActiveConfigAndStyle(): ConfigAndStyleEntity {
        return performBlocking(__db, true, true) { _connection ->
            queryActiveConfigAndStyle(impl = this, _connection = _connection)
        }
    }

    /**
     * Returns a LiveData that the invalidation tracker ties to the live_config table. The query
     * runs when the LiveData becomes active and runs again after that table changes; the false
     * argument means it runs without a transaction. Changes to map_style alone do not trigger it.
     * Unlike getAll, the SQL has no ORDER BY, so list order is whatever SQLite returns.
     */
    override fun getAllLiveData(): LiveData<List<LiveConfigEntity>> {
        return __db.invalidationTracker.createLiveData(
            arrayOf(
                "live_config",
            ),
            false,
        ) { _connection ->
            queryAllConfigs(
                impl = this,
                _connection = _connection,
            )
        }
    }

    /**
     * A blocking read of the single most recently updated row (ties broken by the higher id),
     * without styles. Returns null on an empty table. Preview and inactive rows are included,
     * because the SQL has no filter.
     */
    override fun getLastUpdated(): LiveConfigEntity? {
        return performBlocking(__db, true, false) { _connection ->
            queryLastUpdated(impl = this, _connection = _connection)
        }
    }

    /**
     * Uses the same ordering as getLastUpdated but attaches styles, so it needs a transaction for
     * the two-pass read. The first pass scans every row in the table, even though only the first
     * row is returned.
     */
    override suspend fun getLastUpdatedConfigAndStyle(): ConfigAndStyleEntity? {
        return performSuspending(__db, true, true) { _connection ->
            queryLastUpdatedConfigAndStyle(impl = this, _connection = _connection)
        }
    }

    /**
     * The helper selects by the fixed id 1 and does not test isActive. Whatever row has id 1 is
     * returned with its styles, active or not, and the result is null when no such row exists.
     */
    override suspend fun getActive(): ConfigAndStyleEntity? {
        return performSuspending(__db, true, true) { _connection ->
            queryConfigAndStyleIdOne(impl = this, _connection = _connection)
        }
    }

    /**
     * Returns the newest row with isPreview = 1 together with both styles. It runs in a
     * transaction for the two passes and returns null when there is no preview row.
     */
    override suspend fun getPreviewConfigAndStyle(): ConfigAndStyleEntity? {
        return performSuspending(__db, true, true) { _connection ->
            queryPreviewConfigAndStyle(impl = this, _connection = _connection)
        }
    }

    /**
     * The newest preview config, without styles, or null when there is no preview row.
     */
    override suspend fun getPreview(): LiveConfigEntity? {
        // Read-only and outside a transaction, because queryPreview reads one row in one step and
        // attaches no styles.
        return performSuspending(__db, true, false) { _connection ->
            queryPreview(impl = this, _connection = _connection)
        }
    }

    /**
     * A blocking read of every row paired with its styles, in SQLite's row order, since the SQL
     * has no ORDER BY. An empty table yields an empty list, and no map_style query runs in that
     * case because both key maps stay empty.
     */
    override fun getAllConfigAndStyles(): List<ConfigAndStyleEntity> {
        return performBlocking(__db, true, true) { _connection ->
            queryAllConfigAndStyles(impl = this, _connection = _connection)
        }
    }

    /**
     * The SQL text is fixed here and handed to a generic executor. It removes every row with
     * isPreview = 1 in one write transaction and leaves active and other rows in place.
     */
    override suspend fun deleteAllPreviews(): Unit {
        return performSuspending(__db, false, true) { _connection ->
            executeDeleteAllPreviews("DELETE FROM live_config WHERE isPreview = 1", _connection)
        }
    }

    // Fills the map with the map styles whose ids are its keys.
    private fun fetchMapStyleEntities(
        _connection: SQLiteConnection,
        _tmpMap: LongSparseArray<MapStyleEntity?>,
    ) {
        // With no keys, no row referenced a style, so the method returns without preparing any
        // statement and the caller's map stays empty.
        if (_tmpMap.isEmpty()) {
            return
        }

        // Large key sets are fetched in batches.
        if (_tmpMap.size() > 999) {
            // recursiveFetchLongSparseArray cuts the keys into slices of at most 999 and calls
            // back with each slice as its own map, then puts the filled values into the original
            // map. Each slice re-enters this method, takes the direct path below and ends the
            // recursion. The limit matches SQLite's long-standing default cap on bound parameters,
            // and the query below needs one parameter per key. For example, 2500 keys run as three
            // queries: 999, 999 and 502.
            recursiveFetchLongSparseArray(_tmpMap, false) { _tmpBatch ->
                fetchMapStyleEntities(_connection, _tmpBatch)
            }
            return
        }

        // The IN list is built on every call because its length equals the number of keys; a
        // prepared statement cannot grow its placeholder count afterwards.
        val _stmtBuilder = StringBuilder()
        _stmtBuilder.append(
            "SELECT `id`,`lastUpdatedAt`,`baseStyleId`,`baseStyleName`,`json`,`fileName`,`showLabels`,`type`,`isPremium` FROM `map_style` WHERE `id` IN ("
        )
        val _inputSize = _tmpMap.size()
        // appendPlaceholders adds one ? per key, separated by commas, so three keys give IN
        // (?,?,?) and the bind loop below fills exactly that many parameters.
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")

        val _sql = _stmtBuilder.toString()
        // The statement is prepared and bound before the try below. Only the stepping and reading
        // happen inside the block whose finally closes the statement.
        val _stmt = _connection.prepare(_sql)
        var _argIndex = 1

        // Keys are bound in the map's own order, index i to parameter i + 1. LongSparseArray keeps
        // its keys sorted ascending, but the order has no effect on the result, because rows are
        // matched back to keys by id.
        for (i in 0 until _tmpMap.size()) {
            _stmt.bindLong(_argIndex, _tmpMap.keyAt(i))
            _argIndex++
        }

        try {
            // Looks the id column up by name. A result of -1 means the column is absent; the
            // method then returns with every value still null, and the finally block closes the
            // statement. Because id comes first in the SELECT, the index found here is 0.
            val _stmtCursor = getColumnIndex(_stmt, "id")
            if (_stmtCursor == -1) {
                return
            }
            // Each returned map_style row is matched back to its key. An id with no map_style row
            // never comes back and keeps its null placeholder, so the caller sees a null style for
            // a mapStyleId that points nowhere.
            while (_stmt.step()) {
                // A NULL id is read as null rather than as getLong's 0, so it cannot be mistaken
                // for a key of 0.
                val _tmpKey: Long? = if (_stmt.isNull(_stmtCursor)) null else _stmt.getLong(_stmtCursor)
                // Skips a NULL id and any id that was not requested, so only requested keys are
                // written into the map.
                if (_tmpKey != null && _tmpMap.containsKey(_tmpKey)) {
                    val _tmpId: Long?
                    if (_stmt.isNull(0)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(0)
                    }
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = _stmt.getLong(1)
                    val _tmpBaseStyleId: Int
                    // baseStyleId is narrowed from Long to Int with toInt, which keeps the low 32
                    // bits. A stored value inside the Int range reads back unchanged.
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
                    val _tmpShowLabel: Boolean
                    // Booleans are read as nonzero-is-true after toInt, so a stored 1 gives true
                    // and a stored 0 gives false.
                    _tmpShowLabel = _stmt.getLong(6).toInt() != 0
                    val _tmpType: MapStyleType
                    // An unknown type string throws IllegalArgumentException out of the whole
                    // relation query that called this method. The finally block still closes this
                    // statement.
                    _tmpType = stringMapStyleTypeConverter(_stmt.getText(7))
                    val _tmpIsPremium: Boolean
                    _tmpIsPremium = _stmt.getLong(8).toInt() != 0
                    // The arguments are positional, so their order must match MapStyleEntity's
                    // constructor parameters exactly. Swapping two values of the same type, such
                    // as the two Booleans, would still compile.
                    val _item = MapStyleEntity(
                        _tmpId,
                        _tmpLastUpdatedAt,
                        _tmpBaseStyleId,
                        _tmpBaseStyleName,
                        _tmpJson,
                        _tmpFileName,
                        _tmpShowLabel,
                        _tmpType,
                        _tmpIsPremium
                    )
                    // Overwrites the null placeholder for this key. The map is the caller's own
                    // object, so the caller reads the filled styles straight from it after this
                    // method returns.
                    _tmpMap.put(_tmpKey, _item)
                }
            }
        } finally {
            // Closing in finally releases the statement even when a converter throws partway
            // through the rows.
            _stmt.close()
        }
    }

    /**
     * Maps each LiveMode constant to its exact name. The when expression has no else, so it must
     * cover all three constants; adding a constant to LiveMode stops this from compiling until a
     * branch is added for it.
     */
    private fun liveModeConverter(value: LiveMode): String = when (value) {
        LiveMode.UNSET -> "UNSET"

        LiveMode.TRACKING -> "TRACKING"

        LiveMode.RANDOM -> "RANDOM"
    }

    /**
     * Reverses liveModeConverter with an exact, case-sensitive match. "tracking", or any text
     * other than the three names, throws IllegalArgumentException, which aborts the read that
     * called it and discards the rows built so far.
     */
    private fun stringLiveModeConverter(value: String): LiveMode = when (value) {
        "UNSET" -> LiveMode.UNSET

        "TRACKING" -> LiveMode.TRACKING

        "RANDOM" -> LiveMode.RANDOM
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                value)
    }

    /**
     * Maps the text of map_style.type to MapStyleType with the same exact-match rule. The four
     * names convert; anything else, for example "Curated", throws IllegalArgumentException from
     * inside fetchMapStyleEntities. There is no reverse mapper, because nothing here writes
     * map_style.
     */
    private fun stringMapStyleTypeConverter(value: String): MapStyleType = when (value) {
        "UNSET" -> MapStyleType.UNSET

        "CURATED" -> MapStyleType.CURATED

        "CUSTOM" -> MapStyleType.CUSTOM

        "COMMUNITY" -> MapStyleType.COMMUNITY
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                value)
    }

    /**
     * Holds the SQL helpers as static functions. Each receives the DAO as impl for the converters
     * and adapters, plus the connection its caller obtained. None of them opens or ends a
     * transaction itself.
     */
    companion object {
        /**
         * Reports no converter classes to be supplied from outside; Converters is constructed
         * directly in the instance field.
         */
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()

        /**
         * Reads all rows newest first for getAll, without styles. The explicit SELECT list fixes
         * the column positions: 0 is id and 23 is enable3DBuildings. An empty table returns an
         * empty list.
         */
        private fun queryAllConfigsOrdered(
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): List<LiveConfigEntity> {
            // ORDER BY lastUpdatedAt DESC, id DESC gives a total order while ids are distinct. For
            // example, rows (id 4, time 1000), (id 9, time 1000) and (id 2, time 1200) come back
            // as 2, 9, 4.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config ORDER BY lastUpdatedAt DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Starts empty, so a table with no rows returns this empty list unchanged.
                val _result: MutableList<LiveConfigEntity> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop; each row becomes exactly one entity.
                while (_stmt.step()) {
                    val _item: LiveConfigEntity
                    val _tmpId: Long
                    // Non-null columns are read without an isNull check. Only mapStyleId and
                    // mapStyleNightId are tested for NULL, which matches the nullable fields of
                    // LiveConfigEntity.
                    _tmpId = _stmt.getLong(0)
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = _stmt.getLong(1)
                    val _tmpIsPulseEnabled: Boolean
                    // Long.toInt keeps the low 32 bits before the != 0 test. A stored 1 reads as
                    // true and 0 as false, and a value such as 4294967297 would also read as true,
                    // because its low bits equal 1.
                    _tmpIsPulseEnabled = _stmt.getLong(2).toInt() != 0
                    val _tmpIsParallaxEnabled: Boolean
                    _tmpIsParallaxEnabled = _stmt.getLong(3).toInt() != 0
                    val _tmpParallaxAmount: Int
                    // The inverse of the toLong widening done on insert; an Int that was written
                    // comes back as the same Int.
                    _tmpParallaxAmount = _stmt.getLong(4).toInt()
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(5).toInt() != 0
                    val _tmpLocationDotColour: Int
                    _tmpLocationDotColour = _stmt.getLong(6).toInt()
                    val _tmpCrop: Boolean
                    _tmpCrop = _stmt.getLong(7).toInt() != 0
                    val _tmpZoom: Float
                    _tmpZoom = _stmt.getDouble(8).toFloat()
                    val _tmpMapStyleFileName: String
                    _tmpMapStyleFileName = _stmt.getText(9)
                    val _tmpIsNotificationEnabled: Boolean
                    _tmpIsNotificationEnabled = _stmt.getLong(10).toInt() != 0
                    val _tmpIsLandscapeCompensationEnabled: Boolean
                    _tmpIsLandscapeCompensationEnabled = _stmt.getLong(11).toInt() != 0
                    val _tmpIsPreview: Boolean
                    _tmpIsPreview = _stmt.getLong(12).toInt() != 0
                    val _tmp: Int
                    // The integer updateMode column is narrowed to Int before
                    // Converters.toUpdateMode maps it to the enum.
                    _tmp = _stmt.getLong(13).toInt()
                    val _tmpUpdateMode: UpdateMode
                    _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                    val _tmp_1: String
                    // displayTheme is read as text and turned back into the enum by
                    // Converters.toMode, the inverse of the fromMode used on insert and in
                    // queryActiveConfigAndStyleFor.
                    _tmp_1 = _stmt.getText(14)
                    val _tmpDisplayTheme: DisplayTheme
                    _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                    val _tmpShowLocation: Boolean
                    _tmpShowLocation = _stmt.getLong(15).toInt() != 0
                    // An explicit isNull check is needed because getLong on a NULL column yields
                    // 0, which would turn "no style" into a reference to style id 0.
                    val _tmpMapStyleId: Long?
                    if (_stmt.isNull(16)) {
                        _tmpMapStyleId = null
                    } else {
                        _tmpMapStyleId = _stmt.getLong(16)
                    }
                    val _tmpMapStyleNightId: Long?
                    if (_stmt.isNull(17)) {
                        _tmpMapStyleNightId = null
                    } else {
                        _tmpMapStyleNightId = _stmt.getLong(17)
                    }
                    val _tmpLiveMode: LiveMode
                    // An unknown liveMode throws IllegalArgumentException, which ends the loop and
                    // discards the rows already built; the finally block still closes the
                    // statement.
                    _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(18))
                    val _tmpIs3DEnabled: Boolean
                    _tmpIs3DEnabled = _stmt.getLong(19).toInt() != 0
                    val _tmpCameraTilt: Float
                    _tmpCameraTilt = _stmt.getDouble(20).toFloat()
                    val _tmpCameraHeading: Float
                    _tmpCameraHeading = _stmt.getDouble(21).toFloat()
                    val _tmpCameraRange: Float
                    _tmpCameraRange = _stmt.getDouble(22).toFloat()
                    val _tmpEnable3DBuildings: Boolean
                    _tmpEnable3DBuildings = _stmt.getLong(23).toInt() != 0
                    // Named arguments bind each value to its field regardless of the constructor's
                    // parameter order, unlike the positional MapStyleEntity construction.
                    _item = LiveConfigEntity(
                        id = _tmpId,
                        lastUpdatedAt = _tmpLastUpdatedAt,
                        isPulseEnabled = _tmpIsPulseEnabled,
                        isParallaxEnabled = _tmpIsParallaxEnabled,
                        parallaxAmount = _tmpParallaxAmount,
                        isActive = _tmpIsActive,
                        locationDotColour = _tmpLocationDotColour,
                        crop = _tmpCrop,
                        zoom = _tmpZoom,
                        mapStyleFileName = _tmpMapStyleFileName,
                        isNotificationEnabled = _tmpIsNotificationEnabled,
                        isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                        isPreview = _tmpIsPreview,
                        updateMode = _tmpUpdateMode,
                        displayTheme = _tmpDisplayTheme,
                        showLocation = _tmpShowLocation,
                        mapStyleId = _tmpMapStyleId,
                        mapStyleNightId = _tmpMapStyleNightId,
                        liveMode = _tmpLiveMode,
                        is3DEnabled = _tmpIs3DEnabled,
                        cameraTilt = _tmpCameraTilt,
                        cameraHeading = _tmpCameraHeading,
                        cameraRange = _tmpCameraRange,
                        enable3DBuildings = _tmpEnable3DBuildings
                    )
                    // The list keeps the SQL order, so its first element is the newest row.
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the same row mapping as queryAllConfigsOrdered but without ORDER BY, and serves
         * getAllLiveData. The list comes in whatever order SQLite returns for a plain table scan,
         * which SQL does not guarantee to be stable.
         */
        private fun queryAllConfigs(
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): List<LiveConfigEntity> {
            // The SELECT list matches queryAllConfigsOrdered column for column, so the same fixed
            // positions 0 to 23 apply to the reads below.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Each emission of the LiveData is a new list built here, starting empty.
                val _result: MutableList<LiveConfigEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LiveConfigEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = _stmt.getLong(1)
                    val _tmpIsPulseEnabled: Boolean
                    _tmpIsPulseEnabled = _stmt.getLong(2).toInt() != 0
                    val _tmpIsParallaxEnabled: Boolean
                    _tmpIsParallaxEnabled = _stmt.getLong(3).toInt() != 0
                    val _tmpParallaxAmount: Int
                    _tmpParallaxAmount = _stmt.getLong(4).toInt()
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(5).toInt() != 0
                    val _tmpLocationDotColour: Int
                    _tmpLocationDotColour = _stmt.getLong(6).toInt()
                    val _tmpCrop: Boolean
                    _tmpCrop = _stmt.getLong(7).toInt() != 0
                    val _tmpZoom: Float
                    _tmpZoom = _stmt.getDouble(8).toFloat()
                    val _tmpMapStyleFileName: String
                    _tmpMapStyleFileName = _stmt.getText(9)
                    val _tmpIsNotificationEnabled: Boolean
                    _tmpIsNotificationEnabled = _stmt.getLong(10).toInt() != 0
                    val _tmpIsLandscapeCompensationEnabled: Boolean
                    _tmpIsLandscapeCompensationEnabled = _stmt.getLong(11).toInt() != 0
                    val _tmpIsPreview: Boolean
                    _tmpIsPreview = _stmt.getLong(12).toInt() != 0
                    val _tmp: Int
                    _tmp = _stmt.getLong(13).toInt()
                    val _tmpUpdateMode: UpdateMode
                    _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(14)
                    val _tmpDisplayTheme: DisplayTheme
                    _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                    val _tmpShowLocation: Boolean
                    _tmpShowLocation = _stmt.getLong(15).toInt() != 0
                    val _tmpMapStyleId: Long?
                    if (_stmt.isNull(16)) {
                        _tmpMapStyleId = null
                    } else {
                        _tmpMapStyleId = _stmt.getLong(16)
                    }
                    val _tmpMapStyleNightId: Long?
                    if (_stmt.isNull(17)) {
                        _tmpMapStyleNightId = null
                    } else {
                        _tmpMapStyleNightId = _stmt.getLong(17)
                    }
                    val _tmpLiveMode: LiveMode
                    _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(18))
                    val _tmpIs3DEnabled: Boolean
                    _tmpIs3DEnabled = _stmt.getLong(19).toInt() != 0
                    val _tmpCameraTilt: Float
                    _tmpCameraTilt = _stmt.getDouble(20).toFloat()
                    val _tmpCameraHeading: Float
                    _tmpCameraHeading = _stmt.getDouble(21).toFloat()
                    val _tmpCameraRange: Float
                    _tmpCameraRange = _stmt.getDouble(22).toFloat()
                    val _tmpEnable3DBuildings: Boolean
                    _tmpEnable3DBuildings = _stmt.getLong(23).toInt() != 0
                    _item = LiveConfigEntity(
                        id = _tmpId,
                        lastUpdatedAt = _tmpLastUpdatedAt,
                        isPulseEnabled = _tmpIsPulseEnabled,
                        isParallaxEnabled = _tmpIsParallaxEnabled,
                        parallaxAmount = _tmpParallaxAmount,
                        isActive = _tmpIsActive,
                        locationDotColour = _tmpLocationDotColour,
                        crop = _tmpCrop,
                        zoom = _tmpZoom,
                        mapStyleFileName = _tmpMapStyleFileName,
                        isNotificationEnabled = _tmpIsNotificationEnabled,
                        isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                        isPreview = _tmpIsPreview,
                        updateMode = _tmpUpdateMode,
                        displayTheme = _tmpDisplayTheme,
                        showLocation = _tmpShowLocation,
                        mapStyleId = _tmpMapStyleId,
                        mapStyleNightId = _tmpMapStyleNightId,
                        liveMode = _tmpLiveMode,
                        is3DEnabled = _tmpIs3DEnabled,
                        cameraTilt = _tmpCameraTilt,
                        cameraHeading = _tmpCameraHeading,
                        cameraRange = _tmpCameraRange,
                        enable3DBuildings = _tmpEnable3DBuildings
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Finds the active, non-preview config for one theme and attaches its styles. Because the
         * query uses SELECT *, column positions come from the table definition, so each one is
         * looked up by name first. The same statement is then stepped twice, once before and once
         * after the map_style fetch.
         */
        private fun queryActiveConfigAndStyleFor(
            impl: LiveConfigDao_Impl,
            displayTheme: DisplayTheme,
            _connection: SQLiteConnection,
        ): ConfigAndStyleEntity? {
            // The rows are ordered newest first, so when several rows are active for the same
            // theme, the one updated last wins. Only the first row of the second pass is returned.
            val _sql: String =
                "SELECT * FROM live_config WHERE isActive = 1 AND isPreview = 0 AND displayTheme=? ORDER BY lastUpdatedAt DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The theme is bound through the same fromMode used on insert, so the comparison
                // is made on the stored text and not on the enum.
                _stmt.bindText(_argIndex, impl.__converters.fromMode(displayTheme))
                // getColumnIndexOrThrow fails at once if a column is missing from the SELECT *
                // result, rather than reading a wrong position later.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLastUpdatedAt: Int =
                    getColumnIndexOrThrow(_stmt, "lastUpdatedAt")
                val _columnIndexOfIsPulseEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isPulseEnabled")
                val _columnIndexOfIsParallaxEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isParallaxEnabled")
                val _columnIndexOfParallaxAmount: Int =
                    getColumnIndexOrThrow(_stmt, "parallaxAmount")
                val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
                val _columnIndexOfLocationDotColour: Int =
                    getColumnIndexOrThrow(_stmt, "locationDotColour")
                val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop")
                val _columnIndexOfZoom: Int = getColumnIndexOrThrow(_stmt, "zoom")
                val _columnIndexOfMapStyleFileName: Int =
                    getColumnIndexOrThrow(_stmt, "mapStyleFileName")
                val _columnIndexOfIsNotificationEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isNotificationEnabled")
                val _columnIndexOfIsLandscapeCompensationEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isLandscapeCompensationEnabled")
                val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
                val _columnIndexOfUpdateMode: Int = getColumnIndexOrThrow(_stmt, "updateMode")
                val _columnIndexOfDisplayTheme: Int = getColumnIndexOrThrow(_stmt, "displayTheme")
                val _columnIndexOfShowLocation: Int = getColumnIndexOrThrow(_stmt, "showLocation")
                val _columnIndexOfMapStyleId: Int = getColumnIndexOrThrow(_stmt, "mapStyleId")
                val _columnIndexOfMapStyleNightId: Int =
                    getColumnIndexOrThrow(_stmt, "mapStyleNightId")
                val _columnIndexOfLiveMode: Int = getColumnIndexOrThrow(_stmt, "liveMode")
                val _columnIndexOfIs3DEnabled: Int = getColumnIndexOrThrow(_stmt, "is3DEnabled")
                val _columnIndexOfCameraTilt: Int = getColumnIndexOrThrow(_stmt, "cameraTilt")
                val _columnIndexOfCameraHeading: Int = getColumnIndexOrThrow(_stmt, "cameraHeading")
                val _columnIndexOfCameraRange: Int = getColumnIndexOrThrow(_stmt, "cameraRange")
                val _columnIndexOfEnable3DBuildings: Int =
                    getColumnIndexOrThrow(_stmt, "enable3DBuildings")
                // There is one map per relation, keyed by style id with null placeholders.
                // mapStyleId keys go into the first map and mapStyleNightId keys into the second.
                // Each map is fetched separately, so an id used in both columns is queried twice,
                // once per map.
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                // The first pass reads only the two style-id columns, to collect keys before any
                // entity is built. A NULL id adds nothing, so a row with no night style causes no
                // lookup for it.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        // put on an existing key only overwrites the placeholder, so five rows
                        // that share style 12 produce one key and one fetched style.
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // reset rewinds the statement to before its first row and keeps the bound theme,
                // so the second pass sees the same rows. This is why the calling DAO method runs
                // inside a transaction: no write can slip in between the passes.
                _stmt.reset()
                // Both maps are filled before the second pass starts, because the row loop below
                // reads styles from the maps rather than querying map_style for each row.
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                // Only one step follows, so the first row in the ordering becomes the result, and
                // a query with no matching row gives null.
                val _result: ConfigAndStyleEntity?
                if (_stmt.step()) {
                    // The config becomes null only when all 24 columns are NULL at once. A row
                    // with any non-null column, such as its id, is always turned into an entity.
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    // The style keys are read again from the current row, independently of whether
                    // the config was built. A NULL key gives a null style without touching the
                    // map.
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        // get returns the fetched style, or null when the id had no map_style row
                        // and its placeholder was never replaced.
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    // The arguments are positional: the config, then the style found through
                    // mapStyleId, then the one found through mapStyleNightId.
                    _result = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                } else {
                    // Reached only when the second pass finds no row, which matches a first pass
                    // that added no keys.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the same two-pass shape as queryActiveConfigAndStyleFor, but selects by id. An
         * unmatched id leaves both maps empty, so fetchMapStyleEntities returns at once and the
         * result is null.
         */
        private fun queryConfigAndStyleById(
            id: Long,
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): ConfigAndStyleEntity? {
            // SELECT * again, so the lookups below resolve each column's position by name.
            val _sql: String = "SELECT * from live_config WHERE id =?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The caller's id is bound to the single placeholder, and the binding stays in
                // place across the reset below.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLastUpdatedAt: Int =
                    getColumnIndexOrThrow(_stmt, "lastUpdatedAt")
                val _columnIndexOfIsPulseEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isPulseEnabled")
                val _columnIndexOfIsParallaxEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isParallaxEnabled")
                val _columnIndexOfParallaxAmount: Int =
                    getColumnIndexOrThrow(_stmt, "parallaxAmount")
                val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
                val _columnIndexOfLocationDotColour: Int =
                    getColumnIndexOrThrow(_stmt, "locationDotColour")
                val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop")
                val _columnIndexOfZoom: Int = getColumnIndexOrThrow(_stmt, "zoom")
                val _columnIndexOfMapStyleFileName: Int =
                    getColumnIndexOrThrow(_stmt, "mapStyleFileName")
                val _columnIndexOfIsNotificationEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isNotificationEnabled")
                val _columnIndexOfIsLandscapeCompensationEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isLandscapeCompensationEnabled")
                val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
                val _columnIndexOfUpdateMode: Int = getColumnIndexOrThrow(_stmt, "updateMode")
                val _columnIndexOfDisplayTheme: Int = getColumnIndexOrThrow(_stmt, "displayTheme")
                val _columnIndexOfShowLocation: Int = getColumnIndexOrThrow(_stmt, "showLocation")
                val _columnIndexOfMapStyleId: Int = getColumnIndexOrThrow(_stmt, "mapStyleId")
                val _columnIndexOfMapStyleNightId: Int =
                    getColumnIndexOrThrow(_stmt, "mapStyleNightId")
                val _columnIndexOfLiveMode: Int = getColumnIndexOrThrow(_stmt, "liveMode")
                val _columnIndexOfIs3DEnabled: Int = getColumnIndexOrThrow(_stmt, "is3DEnabled")
                val _columnIndexOfCameraTilt: Int = getColumnIndexOrThrow(_stmt, "cameraTilt")
                val _columnIndexOfCameraHeading: Int = getColumnIndexOrThrow(_stmt, "cameraHeading")
                val _columnIndexOfCameraRange: Int = getColumnIndexOrThrow(_stmt, "cameraRange")
                val _columnIndexOfEnable3DBuildings: Int =
                    getColumnIndexOrThrow(_stmt, "enable3DBuildings")
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                // The first pass reads only the rows matching the id and records their style ids,
                // if any.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // Rewinds with the id still bound, so the second pass yields the same row that the
                // keys came from.
                _stmt.reset()
                // The styles are fetched between the two passes; with a NULL mapStyleId the first
                // map is empty and this call returns without a query.
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                // Holds the pair built from the first row, or null when the id has no row.
                val _result: ConfigAndStyleEntity?
                if (_stmt.step()) {
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    // As in the other relation helpers, the style id is taken straight from the
                    // row and not from the entity just built.
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        // A style id with no matching map_style row returns the null placeholder
                        // here rather than throwing.
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    // The config and both styles are packed together positionally, in that order.
                    _result = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads an active row with its styles for getActiveConfigAndStyle and must return a value.
         * The SQL filters only on isActive = 1, with no ORDER BY and no theme or preview filter,
         * so when several rows are active, the one returned is whichever SQLite yields first.
         */
        private fun queryActiveConfigAndStyle(impl: LiveConfigDao_Impl, _connection: SQLiteConnection):
            ConfigAndStyleEntity {
            // The explicit SELECT list fixes the column positions, so the indexes below are
            // constants instead of name lookups.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config WHERE isActive = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Positions 0 through 23 follow the SELECT list, from id to enable3DBuildings.
                // These constants and that list must change together.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfLastUpdatedAt: Int = 1
                val _columnIndexOfIsPulseEnabled: Int = 2
                val _columnIndexOfIsParallaxEnabled: Int = 3
                val _columnIndexOfParallaxAmount: Int = 4
                val _columnIndexOfIsActive: Int = 5
                val _columnIndexOfLocationDotColour: Int = 6
                val _columnIndexOfCrop: Int = 7
                val _columnIndexOfZoom: Int = 8
                val _columnIndexOfMapStyleFileName: Int = 9
                val _columnIndexOfIsNotificationEnabled: Int = 10
                val _columnIndexOfIsLandscapeCompensationEnabled: Int = 11
                val _columnIndexOfIsPreview: Int = 12
                val _columnIndexOfUpdateMode: Int = 13
                val _columnIndexOfDisplayTheme: Int = 14
                val _columnIndexOfShowLocation: Int = 15
                val _columnIndexOfMapStyleId: Int = 16
                val _columnIndexOfMapStyleNightId: Int = 17
                val _columnIndexOfLiveMode: Int = 18
                val _columnIndexOfIs3DEnabled: Int = 19
                val _columnIndexOfCameraTilt: Int = 20
                val _columnIndexOfCameraHeading: Int = 21
                val _columnIndexOfCameraRange: Int = 22
                val _columnIndexOfEnable3DBuildings: Int = 23
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                // The first pass covers every active row, so the styles of all active rows are
                // fetched, even though only one result is kept.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // Rewinding is required because the first pass left the statement past its last
                // row; without it, the step below would find nothing and the method would throw.
                _stmt.reset()
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                // Non-null type: unlike the other single-row helpers, there is no null fallback on
                // this path.
                val _result: ConfigAndStyleEntity
                if (_stmt.step()) {
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    _result = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                } else {
                    // With no active row, this throws IllegalStateException through error(). The
                    // exception leaves performBlocking and reaches the caller of
                    // getActiveConfigAndStyle; the finally block still closes the statement.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.calvevia.melvolor.model.database.entity.ConfigAndStyleEntity>.")
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads the newest preview row, without styles, for getPreview. A single step reads it, so
         * neither a transaction nor a second pass is needed.
         */
        private fun queryPreview(impl: LiveConfigDao_Impl, _connection: SQLiteConnection):
            LiveConfigEntity? {
            // The ordering makes the returned preview deterministic when several exist: highest
            // lastUpdatedAt first, then highest id.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` from live_config WHERE isPreview = 1 ORDER BY lastUpdatedAt DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Stays null when the first step finds no preview row; later rows are never read.
                val _result: LiveConfigEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = _stmt.getLong(1)
                    val _tmpIsPulseEnabled: Boolean
                    _tmpIsPulseEnabled = _stmt.getLong(2).toInt() != 0
                    val _tmpIsParallaxEnabled: Boolean
                    _tmpIsParallaxEnabled = _stmt.getLong(3).toInt() != 0
                    val _tmpParallaxAmount: Int
                    _tmpParallaxAmount = _stmt.getLong(4).toInt()
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(5).toInt() != 0
                    val _tmpLocationDotColour: Int
                    _tmpLocationDotColour = _stmt.getLong(6).toInt()
                    val _tmpCrop: Boolean
                    _tmpCrop = _stmt.getLong(7).toInt() != 0
                    val _tmpZoom: Float
                    _tmpZoom = _stmt.getDouble(8).toFloat()
                    val _tmpMapStyleFileName: String
                    _tmpMapStyleFileName = _stmt.getText(9)
                    val _tmpIsNotificationEnabled: Boolean
                    _tmpIsNotificationEnabled = _stmt.getLong(10).toInt() != 0
                    val _tmpIsLandscapeCompensationEnabled: Boolean
                    _tmpIsLandscapeCompensationEnabled = _stmt.getLong(11).toInt() != 0
                    val _tmpIsPreview: Boolean
                    _tmpIsPreview = _stmt.getLong(12).toInt() != 0
                    val _tmp: Int
                    _tmp = _stmt.getLong(13).toInt()
                    val _tmpUpdateMode: UpdateMode
                    _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(14)
                    val _tmpDisplayTheme: DisplayTheme
                    _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                    val _tmpShowLocation: Boolean
                    _tmpShowLocation = _stmt.getLong(15).toInt() != 0
                    val _tmpMapStyleId: Long?
                    if (_stmt.isNull(16)) {
                        _tmpMapStyleId = null
                    } else {
                        _tmpMapStyleId = _stmt.getLong(16)
                    }
                    val _tmpMapStyleNightId: Long?
                    if (_stmt.isNull(17)) {
                        _tmpMapStyleNightId = null
                    } else {
                        _tmpMapStyleNightId = _stmt.getLong(17)
                    }
                    val _tmpLiveMode: LiveMode
                    _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(18))
                    val _tmpIs3DEnabled: Boolean
                    _tmpIs3DEnabled = _stmt.getLong(19).toInt() != 0
                    val _tmpCameraTilt: Float
                    _tmpCameraTilt = _stmt.getDouble(20).toFloat()
                    val _tmpCameraHeading: Float
                    _tmpCameraHeading = _stmt.getDouble(21).toFloat()
                    val _tmpCameraRange: Float
                    _tmpCameraRange = _stmt.getDouble(22).toFloat()
                    val _tmpEnable3DBuildings: Boolean
                    _tmpEnable3DBuildings = _stmt.getLong(23).toInt() != 0
                    _result = LiveConfigEntity(
                        id = _tmpId,
                        lastUpdatedAt = _tmpLastUpdatedAt,
                        isPulseEnabled = _tmpIsPulseEnabled,
                        isParallaxEnabled = _tmpIsParallaxEnabled,
                        parallaxAmount = _tmpParallaxAmount,
                        isActive = _tmpIsActive,
                        locationDotColour = _tmpLocationDotColour,
                        crop = _tmpCrop,
                        zoom = _tmpZoom,
                        mapStyleFileName = _tmpMapStyleFileName,
                        isNotificationEnabled = _tmpIsNotificationEnabled,
                        isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                        isPreview = _tmpIsPreview,
                        updateMode = _tmpUpdateMode,
                        displayTheme = _tmpDisplayTheme,
                        showLocation = _tmpShowLocation,
                        mapStyleId = _tmpMapStyleId,
                        mapStyleNightId = _tmpMapStyleNightId,
                        liveMode = _tmpLiveMode,
                        is3DEnabled = _tmpIs3DEnabled,
                        cameraTilt = _tmpCameraTilt,
                        cameraHeading = _tmpCameraHeading,
                        cameraRange = _tmpCameraRange,
                        enable3DBuildings = _tmpEnable3DBuildings
                    )
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Builds the full list for getAllConfigAndStyles. Unlike the single-row helpers, the
         * second pass runs to the end, so every row becomes one ConfigAndStyleEntity and all the
         * styles fetched in the first pass are used.
         */
        private fun queryAllConfigAndStyles(
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): List<ConfigAndStyleEntity> {
            // No WHERE and no ORDER BY: the list includes preview and inactive rows, in SQLite's
            // scan order.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfLastUpdatedAt: Int = 1
                val _columnIndexOfIsPulseEnabled: Int = 2
                val _columnIndexOfIsParallaxEnabled: Int = 3
                val _columnIndexOfParallaxAmount: Int = 4
                val _columnIndexOfIsActive: Int = 5
                val _columnIndexOfLocationDotColour: Int = 6
                val _columnIndexOfCrop: Int = 7
                val _columnIndexOfZoom: Int = 8
                val _columnIndexOfMapStyleFileName: Int = 9
                val _columnIndexOfIsNotificationEnabled: Int = 10
                val _columnIndexOfIsLandscapeCompensationEnabled: Int = 11
                val _columnIndexOfIsPreview: Int = 12
                val _columnIndexOfUpdateMode: Int = 13
                val _columnIndexOfDisplayTheme: Int = 14
                val _columnIndexOfShowLocation: Int = 15
                val _columnIndexOfMapStyleId: Int = 16
                val _columnIndexOfMapStyleNightId: Int = 17
                val _columnIndexOfLiveMode: Int = 18
                val _columnIndexOfIs3DEnabled: Int = 19
                val _columnIndexOfCameraTilt: Int = 20
                val _columnIndexOfCameraHeading: Int = 21
                val _columnIndexOfCameraRange: Int = 22
                val _columnIndexOfEnable3DBuildings: Int = 23

                // The maps are shared across all rows, so each distinct style id is fetched once
                // per relation. For example, 100 configs that all use style 3 lead to one
                // map_style row and one MapStyleEntity object, which is placed in all 100 results.
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // Rewinds to the first row so the second pass can build a result for each row the
                // first pass keyed.
                _stmt.reset()
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                val _result: MutableList<ConfigAndStyleEntity> = mutableListOf()
                // In the second pass over the same rows the maps are already complete, so each
                // row's styles are plain lookups.
                while (_stmt.step()) {
                    val _item: ConfigAndStyleEntity
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    // Results that share a style id hold the same MapStyleEntity object, taken
                    // from the shared map.
                    _item = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Runs a single caller-supplied SQL statement that returns no rows, as deleteAllPreviews
         * does. It is stepped once and closed in finally even if the step throws.
         */
        private fun executeDeleteAllPreviews(_sql: String, _connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step executes a DELETE to completion; no row data is produced, so the result
                // of step is not needed.
                _stmt.step()
                return
            } finally {
                _stmt.close()
            }
        }

        /**
         * Serves getActive. It selects the row whose id is exactly 1, without checking isActive or
         * isPreview, and attaches its styles using the same two-pass scheme as the other relation
         * helpers.
         */
        private fun queryConfigAndStyleIdOne(impl: LiveConfigDao_Impl, _connection: SQLiteConnection):
            ConfigAndStyleEntity? {
            // The id is fixed in the SQL text, so no parameter is bound before stepping.
            val _sql: String =
                "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` from live_config WHERE id = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfLastUpdatedAt: Int = 1
                val _columnIndexOfIsPulseEnabled: Int = 2
                val _columnIndexOfIsParallaxEnabled: Int = 3
                val _columnIndexOfParallaxAmount: Int = 4
                val _columnIndexOfIsActive: Int = 5
                val _columnIndexOfLocationDotColour: Int = 6
                val _columnIndexOfCrop: Int = 7
                val _columnIndexOfZoom: Int = 8
                val _columnIndexOfMapStyleFileName: Int = 9
                val _columnIndexOfIsNotificationEnabled: Int = 10
                val _columnIndexOfIsLandscapeCompensationEnabled: Int = 11
                val _columnIndexOfIsPreview: Int = 12
                val _columnIndexOfUpdateMode: Int = 13
                val _columnIndexOfDisplayTheme: Int = 14
                val _columnIndexOfShowLocation: Int = 15
                val _columnIndexOfMapStyleId: Int = 16
                val _columnIndexOfMapStyleNightId: Int = 17
                val _columnIndexOfLiveMode: Int = 18
                val _columnIndexOfIs3DEnabled: Int = 19
                val _columnIndexOfCameraTilt: Int = 20
                val _columnIndexOfCameraHeading: Int = 21
                val _columnIndexOfCameraRange: Int = 22
                val _columnIndexOfEnable3DBuildings: Int = 23
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                // The first pass records the style ids of the row with id 1, if one exists.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // Rewinds to before the first row, so the single step below reads the same row
                // again.
                _stmt.reset()
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                // null when no row has id 1; otherwise the row paired with its two styles.
                val _result: ConfigAndStyleEntity?
                if (_stmt.step()) {
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    _result = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns the newest preview row with its styles, for getPreviewConfigAndStyle. The first
         * pass collects style keys from every preview row, so the styles of older previews are
         * fetched too, but only the first row in the ordering is returned.
         */
        private fun queryPreviewConfigAndStyle(
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): ConfigAndStyleEntity? {
            // Uses the same WHERE and ORDER BY as queryPreview, so getPreview and
            // getPreviewConfigAndStyle pick the same row as long as nothing changes between the
            // two calls.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config WHERE isPreview = 1 ORDER BY lastUpdatedAt DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfLastUpdatedAt: Int = 1
                val _columnIndexOfIsPulseEnabled: Int = 2
                val _columnIndexOfIsParallaxEnabled: Int = 3
                val _columnIndexOfParallaxAmount: Int = 4
                val _columnIndexOfIsActive: Int = 5
                val _columnIndexOfLocationDotColour: Int = 6
                val _columnIndexOfCrop: Int = 7
                val _columnIndexOfZoom: Int = 8
                val _columnIndexOfMapStyleFileName: Int = 9
                val _columnIndexOfIsNotificationEnabled: Int = 10
                val _columnIndexOfIsLandscapeCompensationEnabled: Int = 11
                val _columnIndexOfIsPreview: Int = 12
                val _columnIndexOfUpdateMode: Int = 13
                val _columnIndexOfDisplayTheme: Int = 14
                val _columnIndexOfShowLocation: Int = 15
                val _columnIndexOfMapStyleId: Int = 16
                val _columnIndexOfMapStyleNightId: Int = 17
                val _columnIndexOfLiveMode: Int = 18
                val _columnIndexOfIs3DEnabled: Int = 19
                val _columnIndexOfCameraTilt: Int = 20
                val _columnIndexOfCameraHeading: Int = 21
                val _columnIndexOfCameraRange: Int = 22
                val _columnIndexOfEnable3DBuildings: Int = 23
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                // Keys from every preview row go into the maps, not only the row that is returned.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // Rewinds before the second pass. Without it, step() would return false and the
                // result would always be null, even when preview rows exist.
                _stmt.reset()
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                val _result: ConfigAndStyleEntity?
                if (_stmt.step()) {
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    _result = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                } else {
                    // No preview row: both maps stayed empty, no map_style query ran, and the
                    // method returns null.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Empties live_config with a single DELETE that has no WHERE clause, for deleteAll.
         */
        private fun deleteAllConfigs(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM live_config"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the delete; the number of removed rows is not read.
                _stmt.step()
                return
            } finally {
                _stmt.close()
            }
        }

        /**
         * Delegates to the delete adapter, which prepares the DELETE by id, binds the entity's id
         * and runs it on this connection.
         */
        private fun deleteConfig(
            impl: LiveConfigDao_Impl,
            entity: LiveConfigEntity,
            _connection: SQLiteConnection,
        ) {
            // handle runs within the write transaction that the delete method opened, on the
            // connection passed through.
            impl.__deleteAdapterOfLiveConfigEntity.handle(_connection, entity)
        }

        /**
         * Reads a single row by id, without styles, for getById. Because of SELECT *, the column
         * positions are resolved by name first; a single step is enough because only one row is
         * read.
         */
        private fun queryConfigById(
            id: Long,
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): LiveConfigEntity? {
            val _sql: String = "SELECT * from live_config WHERE id =?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                // The id is bound exactly as given. Zero gets no special treatment here, unlike
                // the nullif on insert.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLastUpdatedAt: Int =
                    getColumnIndexOrThrow(_stmt, "lastUpdatedAt")
                val _columnIndexOfIsPulseEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isPulseEnabled")
                val _columnIndexOfIsParallaxEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isParallaxEnabled")
                val _columnIndexOfParallaxAmount: Int =
                    getColumnIndexOrThrow(_stmt, "parallaxAmount")
                val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
                val _columnIndexOfLocationDotColour: Int =
                    getColumnIndexOrThrow(_stmt, "locationDotColour")
                val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop")
                val _columnIndexOfZoom: Int = getColumnIndexOrThrow(_stmt, "zoom")
                val _columnIndexOfMapStyleFileName: Int =
                    getColumnIndexOrThrow(_stmt, "mapStyleFileName")
                val _columnIndexOfIsNotificationEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isNotificationEnabled")
                val _columnIndexOfIsLandscapeCompensationEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isLandscapeCompensationEnabled")
                val _columnIndexOfIsPreview: Int = getColumnIndexOrThrow(_stmt, "isPreview")
                val _columnIndexOfUpdateMode: Int = getColumnIndexOrThrow(_stmt, "updateMode")
                val _columnIndexOfDisplayTheme: Int = getColumnIndexOrThrow(_stmt, "displayTheme")
                val _columnIndexOfShowLocation: Int = getColumnIndexOrThrow(_stmt, "showLocation")
                val _columnIndexOfMapStyleId: Int = getColumnIndexOrThrow(_stmt, "mapStyleId")
                val _columnIndexOfMapStyleNightId: Int =
                    getColumnIndexOrThrow(_stmt, "mapStyleNightId")
                val _columnIndexOfLiveMode: Int = getColumnIndexOrThrow(_stmt, "liveMode")
                val _columnIndexOfIs3DEnabled: Int = getColumnIndexOrThrow(_stmt, "is3DEnabled")
                val _columnIndexOfCameraTilt: Int = getColumnIndexOrThrow(_stmt, "cameraTilt")
                val _columnIndexOfCameraHeading: Int = getColumnIndexOrThrow(_stmt, "cameraHeading")
                val _columnIndexOfCameraRange: Int = getColumnIndexOrThrow(_stmt, "cameraRange")
                val _columnIndexOfEnable3DBuildings: Int =
                    getColumnIndexOrThrow(_stmt, "enable3DBuildings")
                // null when no row matches. Non-null columns are read without isNull checks, so
                // they are taken exactly as stored.
                val _result: LiveConfigEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                    val _tmpIsPulseEnabled: Boolean
                    _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                    val _tmpIsParallaxEnabled: Boolean
                    _tmpIsParallaxEnabled =
                        _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                    val _tmpParallaxAmount: Int
                    _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                    val _tmpLocationDotColour: Int
                    _tmpLocationDotColour = _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                    val _tmpCrop: Boolean
                    _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                    val _tmpZoom: Float
                    _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                    val _tmpMapStyleFileName: String
                    _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                    val _tmpIsNotificationEnabled: Boolean
                    _tmpIsNotificationEnabled =
                        _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                    val _tmpIsLandscapeCompensationEnabled: Boolean
                    _tmpIsLandscapeCompensationEnabled =
                        _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                    val _tmpIsPreview: Boolean
                    _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                    val _tmpUpdateMode: UpdateMode
                    _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                    val _tmpDisplayTheme: DisplayTheme
                    _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                    val _tmpShowLocation: Boolean
                    _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                    val _tmpMapStyleId: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleId = null
                    } else {
                        _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyleNightId: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpMapStyleNightId = null
                    } else {
                        _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpLiveMode: LiveMode
                    _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                    val _tmpIs3DEnabled: Boolean
                    _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                    val _tmpCameraTilt: Float
                    _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                    val _tmpCameraHeading: Float
                    _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                    val _tmpCameraRange: Float
                    _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                    val _tmpEnable3DBuildings: Boolean
                    _tmpEnable3DBuildings =
                        _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                    _result = LiveConfigEntity(
                        id = _tmpId,
                        lastUpdatedAt = _tmpLastUpdatedAt,
                        isPulseEnabled = _tmpIsPulseEnabled,
                        isParallaxEnabled = _tmpIsParallaxEnabled,
                        parallaxAmount = _tmpParallaxAmount,
                        isActive = _tmpIsActive,
                        locationDotColour = _tmpLocationDotColour,
                        crop = _tmpCrop,
                        zoom = _tmpZoom,
                        mapStyleFileName = _tmpMapStyleFileName,
                        isNotificationEnabled = _tmpIsNotificationEnabled,
                        isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                        isPreview = _tmpIsPreview,
                        updateMode = _tmpUpdateMode,
                        displayTheme = _tmpDisplayTheme,
                        showLocation = _tmpShowLocation,
                        mapStyleId = _tmpMapStyleId,
                        mapStyleNightId = _tmpMapStyleNightId,
                        liveMode = _tmpLiveMode,
                        is3DEnabled = _tmpIs3DEnabled,
                        cameraTilt = _tmpCameraTilt,
                        cameraHeading = _tmpCameraHeading,
                        cameraRange = _tmpCameraRange,
                        enable3DBuildings = _tmpEnable3DBuildings
                    )
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads the newest row of the whole table, without styles, for getLastUpdated. The SELECT
         * list fixes positions 0 to 23, as in the other explicit queries, and the single step
         * means later rows are never read.
         */
        private fun queryLastUpdated(
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): LiveConfigEntity? {
            // No filter, so the newest row may be a preview or an inactive row.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config ORDER BY lastUpdatedAt DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfLastUpdatedAt: Int = 1
                val _columnIndexOfIsPulseEnabled: Int = 2
                val _columnIndexOfIsParallaxEnabled: Int = 3
                val _columnIndexOfParallaxAmount: Int = 4
                val _columnIndexOfIsActive: Int = 5
                val _columnIndexOfLocationDotColour: Int = 6
                val _columnIndexOfCrop: Int = 7
                val _columnIndexOfZoom: Int = 8
                val _columnIndexOfMapStyleFileName: Int = 9
                val _columnIndexOfIsNotificationEnabled: Int = 10
                val _columnIndexOfIsLandscapeCompensationEnabled: Int = 11
                val _columnIndexOfIsPreview: Int = 12
                val _columnIndexOfUpdateMode: Int = 13
                val _columnIndexOfDisplayTheme: Int = 14
                val _columnIndexOfShowLocation: Int = 15
                val _columnIndexOfMapStyleId: Int = 16
                val _columnIndexOfMapStyleNightId: Int = 17
                val _columnIndexOfLiveMode: Int = 18
                val _columnIndexOfIs3DEnabled: Int = 19
                val _columnIndexOfCameraTilt: Int = 20
                val _columnIndexOfCameraHeading: Int = 21
                val _columnIndexOfCameraRange: Int = 22
                val _columnIndexOfEnable3DBuildings: Int = 23
                // Stays null on an empty table, where the first step returns false.
                val _result: LiveConfigEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                    val _tmpIsPulseEnabled: Boolean
                    _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                    val _tmpIsParallaxEnabled: Boolean
                    _tmpIsParallaxEnabled =
                        _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                    val _tmpParallaxAmount: Int
                    _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                    val _tmpLocationDotColour: Int
                    _tmpLocationDotColour = _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                    val _tmpCrop: Boolean
                    _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                    val _tmpZoom: Float
                    _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                    val _tmpMapStyleFileName: String
                    _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                    val _tmpIsNotificationEnabled: Boolean
                    _tmpIsNotificationEnabled =
                        _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                    val _tmpIsLandscapeCompensationEnabled: Boolean
                    _tmpIsLandscapeCompensationEnabled =
                        _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                    val _tmpIsPreview: Boolean
                    _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                    val _tmpUpdateMode: UpdateMode
                    _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                    val _tmpDisplayTheme: DisplayTheme
                    _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                    val _tmpShowLocation: Boolean
                    _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                    val _tmpMapStyleId: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleId = null
                    } else {
                        _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyleNightId: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpMapStyleNightId = null
                    } else {
                        _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpLiveMode: LiveMode
                    _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                    val _tmpIs3DEnabled: Boolean
                    _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                    val _tmpCameraTilt: Float
                    _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                    val _tmpCameraHeading: Float
                    _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                    val _tmpCameraRange: Float
                    _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                    val _tmpEnable3DBuildings: Boolean
                    _tmpEnable3DBuildings =
                        _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                    _result = LiveConfigEntity(
                        id = _tmpId,
                        lastUpdatedAt = _tmpLastUpdatedAt,
                        isPulseEnabled = _tmpIsPulseEnabled,
                        isParallaxEnabled = _tmpIsParallaxEnabled,
                        parallaxAmount = _tmpParallaxAmount,
                        isActive = _tmpIsActive,
                        locationDotColour = _tmpLocationDotColour,
                        crop = _tmpCrop,
                        zoom = _tmpZoom,
                        mapStyleFileName = _tmpMapStyleFileName,
                        isNotificationEnabled = _tmpIsNotificationEnabled,
                        isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                        isPreview = _tmpIsPreview,
                        updateMode = _tmpUpdateMode,
                        displayTheme = _tmpDisplayTheme,
                        showLocation = _tmpShowLocation,
                        mapStyleId = _tmpMapStyleId,
                        mapStyleNightId = _tmpMapStyleNightId,
                        liveMode = _tmpLiveMode,
                        is3DEnabled = _tmpIs3DEnabled,
                        cameraTilt = _tmpCameraTilt,
                        cameraHeading = _tmpCameraHeading,
                        cameraRange = _tmpCameraRange,
                        enable3DBuildings = _tmpEnable3DBuildings
                    )
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * The helper behind getLastUpdatedConfigAndStyle: the same ordering and row as
         * queryLastUpdated, plus styles. The first pass walks every row in the table, so map_style
         * is queried for every referenced id, not only the newest row's.
         */
        private fun queryLastUpdatedConfigAndStyle(
            impl: LiveConfigDao_Impl,
            _connection: SQLiteConnection,
        ): ConfigAndStyleEntity? {
            // The SQL is the same as in queryLastUpdated, so both helpers choose the same newest
            // row.
            val _sql: String = "SELECT `live_config`.`id` AS `id`, `live_config`.`lastUpdatedAt` AS `lastUpdatedAt`, `live_config`.`isPulseEnabled` AS `isPulseEnabled`, `live_config`.`isParallaxEnabled` AS `isParallaxEnabled`, `live_config`.`parallaxAmount` AS `parallaxAmount`, `live_config`.`isActive` AS `isActive`, `live_config`.`locationDotColour` AS `locationDotColour`, `live_config`.`crop` AS `crop`, `live_config`.`zoom` AS `zoom`, `live_config`.`mapStyleFileName` AS `mapStyleFileName`, `live_config`.`isNotificationEnabled` AS `isNotificationEnabled`, `live_config`.`isLandscapeCompensationEnabled` AS `isLandscapeCompensationEnabled`, `live_config`.`isPreview` AS `isPreview`, `live_config`.`updateMode` AS `updateMode`, `live_config`.`displayTheme` AS `displayTheme`, `live_config`.`showLocation` AS `showLocation`, `live_config`.`mapStyleId` AS `mapStyleId`, `live_config`.`mapStyleNightId` AS `mapStyleNightId`, `live_config`.`liveMode` AS `liveMode`, `live_config`.`is3DEnabled` AS `is3DEnabled`, `live_config`.`cameraTilt` AS `cameraTilt`, `live_config`.`cameraHeading` AS `cameraHeading`, `live_config`.`cameraRange` AS `cameraRange`, `live_config`.`enable3DBuildings` AS `enable3DBuildings` FROM live_config ORDER BY lastUpdatedAt DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfLastUpdatedAt: Int = 1
                val _columnIndexOfIsPulseEnabled: Int = 2
                val _columnIndexOfIsParallaxEnabled: Int = 3
                val _columnIndexOfParallaxAmount: Int = 4
                val _columnIndexOfIsActive: Int = 5
                val _columnIndexOfLocationDotColour: Int = 6
                val _columnIndexOfCrop: Int = 7
                val _columnIndexOfZoom: Int = 8
                val _columnIndexOfMapStyleFileName: Int = 9
                val _columnIndexOfIsNotificationEnabled: Int = 10
                val _columnIndexOfIsLandscapeCompensationEnabled: Int = 11
                val _columnIndexOfIsPreview: Int = 12
                val _columnIndexOfUpdateMode: Int = 13
                val _columnIndexOfDisplayTheme: Int = 14
                val _columnIndexOfShowLocation: Int = 15
                val _columnIndexOfMapStyleId: Int = 16
                val _columnIndexOfMapStyleNightId: Int = 17
                val _columnIndexOfLiveMode: Int = 18
                val _columnIndexOfIs3DEnabled: Int = 19
                val _columnIndexOfCameraTilt: Int = 20
                val _columnIndexOfCameraHeading: Int = 21
                val _columnIndexOfCameraRange: Int = 22
                val _columnIndexOfEnable3DBuildings: Int = 23
                val _collectionMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                val _collectionBackgroundMapStyle:
                    LongSparseArray<MapStyleEntity?> =
                    LongSparseArray()
                // The first pass reads the style-id columns of every row in the table.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    if (_tmpKey != null) {
                        _collectionMapStyle.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionBackgroundMapStyle.put(_tmpKey_1, null)
                    }
                }
                // Rewinding keeps the ORDER BY, so the first row of the second pass is the same
                // newest row that the first pass saw first.
                _stmt.reset()
                impl.fetchMapStyleEntities(_connection, _collectionMapStyle)
                impl.fetchMapStyleEntities(_connection, _collectionBackgroundMapStyle)
                // null on an empty table; otherwise the newest row paired with its styles.
                val _result: ConfigAndStyleEntity?
                if (_stmt.step()) {
                    val _tmpConfig: LiveConfigEntity?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfLastUpdatedAt) &&
                        _stmt.isNull(_columnIndexOfIsPulseEnabled) &&
                        _stmt.isNull(_columnIndexOfIsParallaxEnabled) &&
                        _stmt.isNull(_columnIndexOfParallaxAmount) &&
                        _stmt.isNull(_columnIndexOfIsActive) &&
                        _stmt.isNull(_columnIndexOfLocationDotColour) &&
                        _stmt.isNull(_columnIndexOfCrop) && _stmt.isNull(_columnIndexOfZoom) &&
                        _stmt.isNull(_columnIndexOfMapStyleFileName) &&
                        _stmt.isNull(_columnIndexOfIsNotificationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsLandscapeCompensationEnabled) &&
                        _stmt.isNull(_columnIndexOfIsPreview) &&
                        _stmt.isNull(_columnIndexOfUpdateMode) &&
                        _stmt.isNull(_columnIndexOfDisplayTheme) &&
                        _stmt.isNull(_columnIndexOfShowLocation) &&
                        _stmt.isNull(_columnIndexOfMapStyleId) &&
                        _stmt.isNull(_columnIndexOfMapStyleNightId) &&
                        _stmt.isNull(_columnIndexOfLiveMode) &&
                        _stmt.isNull(_columnIndexOfIs3DEnabled) &&
                        _stmt.isNull(_columnIndexOfCameraTilt) &&
                        _stmt.isNull(_columnIndexOfCameraHeading) &&
                        _stmt.isNull(_columnIndexOfCameraRange) &&
                        _stmt.isNull(_columnIndexOfEnable3DBuildings)
                    ) {
                        _tmpConfig = null
                    } else {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLastUpdatedAt: Long
                        _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                        val _tmpIsPulseEnabled: Boolean
                        _tmpIsPulseEnabled = _stmt.getLong(_columnIndexOfIsPulseEnabled).toInt() != 0
                        val _tmpIsParallaxEnabled: Boolean
                        _tmpIsParallaxEnabled =
                            _stmt.getLong(_columnIndexOfIsParallaxEnabled).toInt() != 0
                        val _tmpParallaxAmount: Int
                        _tmpParallaxAmount = _stmt.getLong(_columnIndexOfParallaxAmount).toInt()
                        val _tmpIsActive: Boolean
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpLocationDotColour: Int
                        _tmpLocationDotColour =
                            _stmt.getLong(_columnIndexOfLocationDotColour).toInt()
                        val _tmpCrop: Boolean
                        _tmpCrop = _stmt.getLong(_columnIndexOfCrop).toInt() != 0
                        val _tmpZoom: Float
                        _tmpZoom = _stmt.getDouble(_columnIndexOfZoom).toFloat()
                        val _tmpMapStyleFileName: String
                        _tmpMapStyleFileName = _stmt.getText(_columnIndexOfMapStyleFileName)
                        val _tmpIsNotificationEnabled: Boolean
                        _tmpIsNotificationEnabled =
                            _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt() != 0
                        val _tmpIsLandscapeCompensationEnabled: Boolean
                        _tmpIsLandscapeCompensationEnabled =
                            _stmt.getLong(_columnIndexOfIsLandscapeCompensationEnabled).toInt() != 0
                        val _tmpIsPreview: Boolean
                        _tmpIsPreview = _stmt.getLong(_columnIndexOfIsPreview).toInt() != 0
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfUpdateMode).toInt()
                        val _tmpUpdateMode: UpdateMode
                        _tmpUpdateMode = impl.__converters.toUpdateMode(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfDisplayTheme)
                        val _tmpDisplayTheme: DisplayTheme
                        _tmpDisplayTheme = impl.__converters.toMode(_tmp_1)
                        val _tmpShowLocation: Boolean
                        _tmpShowLocation = _stmt.getLong(_columnIndexOfShowLocation).toInt() != 0
                        val _tmpMapStyleId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                            _tmpMapStyleId = null
                        } else {
                            _tmpMapStyleId = _stmt.getLong(_columnIndexOfMapStyleId)
                        }
                        val _tmpMapStyleNightId: Long?
                        if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                            _tmpMapStyleNightId = null
                        } else {
                            _tmpMapStyleNightId = _stmt.getLong(_columnIndexOfMapStyleNightId)
                        }
                        val _tmpLiveMode: LiveMode
                        _tmpLiveMode = impl.stringLiveModeConverter(_stmt.getText(_columnIndexOfLiveMode))
                        val _tmpIs3DEnabled: Boolean
                        _tmpIs3DEnabled = _stmt.getLong(_columnIndexOfIs3DEnabled).toInt() != 0
                        val _tmpCameraTilt: Float
                        _tmpCameraTilt = _stmt.getDouble(_columnIndexOfCameraTilt).toFloat()
                        val _tmpCameraHeading: Float
                        _tmpCameraHeading = _stmt.getDouble(_columnIndexOfCameraHeading).toFloat()
                        val _tmpCameraRange: Float
                        _tmpCameraRange = _stmt.getDouble(_columnIndexOfCameraRange).toFloat()
                        val _tmpEnable3DBuildings: Boolean
                        _tmpEnable3DBuildings =
                            _stmt.getLong(_columnIndexOfEnable3DBuildings).toInt() != 0
                        _tmpConfig = LiveConfigEntity(
                            id = _tmpId,
                            lastUpdatedAt = _tmpLastUpdatedAt,
                            isPulseEnabled = _tmpIsPulseEnabled,
                            isParallaxEnabled = _tmpIsParallaxEnabled,
                            parallaxAmount = _tmpParallaxAmount,
                            isActive = _tmpIsActive,
                            locationDotColour = _tmpLocationDotColour,
                            crop = _tmpCrop,
                            zoom = _tmpZoom,
                            mapStyleFileName = _tmpMapStyleFileName,
                            isNotificationEnabled = _tmpIsNotificationEnabled,
                            isLandscapeCompensationEnabled = _tmpIsLandscapeCompensationEnabled,
                            isPreview = _tmpIsPreview,
                            updateMode = _tmpUpdateMode,
                            displayTheme = _tmpDisplayTheme,
                            showLocation = _tmpShowLocation,
                            mapStyleId = _tmpMapStyleId,
                            mapStyleNightId = _tmpMapStyleNightId,
                            liveMode = _tmpLiveMode,
                            is3DEnabled = _tmpIs3DEnabled,
                            cameraTilt = _tmpCameraTilt,
                            cameraHeading = _tmpCameraHeading,
                            cameraRange = _tmpCameraRange,
                            enable3DBuildings = _tmpEnable3DBuildings
                        )
                    }
                    val _tmpMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleId)) {
                        _tmpMapStyleKey = null
                    } else {
                        _tmpMapStyleKey = _stmt.getLong(_columnIndexOfMapStyleId)
                    }
                    val _tmpMapStyle: MapStyleEntity?
                    if (_tmpMapStyleKey != null) {
                        _tmpMapStyle = _collectionMapStyle.get(_tmpMapStyleKey)
                    } else {
                        _tmpMapStyle = null
                    }
                    val _tmpBackgroundMapStyleKey: Long?
                    if (_stmt.isNull(_columnIndexOfMapStyleNightId)) {
                        _tmpBackgroundMapStyleKey = null
                    } else {
                        _tmpBackgroundMapStyleKey =
                            _stmt.getLong(_columnIndexOfMapStyleNightId)
                    }
                    val _tmpBackgroundMapStyle: MapStyleEntity?
                    if (_tmpBackgroundMapStyleKey != null) {
                        _tmpBackgroundMapStyle =
                            _collectionBackgroundMapStyle.get(_tmpBackgroundMapStyleKey)
                    } else {
                        _tmpBackgroundMapStyle = null
                    }
                    _result = ConfigAndStyleEntity(_tmpConfig, _tmpMapStyle, _tmpBackgroundMapStyle)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Hands the entity to the insert adapter, which binds it using the bind sequence above and
         * runs INSERT OR REPLACE on this connection.
         */
        private fun insertConfigEntity(
            impl: LiveConfigDao_Impl,
            entity: LiveConfigEntity,
            _connection: SQLiteConnection,
        ): Long {
            // insertAndReturnId runs the insert and returns the row id that SQLite reports for the
            // row it wrote, which insert passes straight back to its caller.
            return impl.__insertAdapterOfLiveConfigEntity.insertAndReturnId(_connection, entity)
        }
    }
}
