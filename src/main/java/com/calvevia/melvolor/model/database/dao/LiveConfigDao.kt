/*
 * Declares the Room queries for the live_config table, whose results map either to bare
 * LiveConfigEntity rows or to ConfigAndStyleEntity results. Queries after a single newest row
 * share one ordering, lastUpdatedAt then id, both descending, and a nullable single-object return
 * keeps only the first row of that order, or null when none match. Reads that return
 * ConfigAndStyleEntity carry @Transaction so that Room's main query and its related lookups see
 * one consistent state.
 */
package com.calvevia.melvolor.model.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.database.entity.ConfigAndStyleEntity
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity

@Dao
interface LiveConfigDao {

    /**
     * A row whose primary key already exists is deleted and the new one written; the returned Long
     * is the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(liveConfigs: LiveConfigEntity): Long

    @Delete
    suspend fun delete(config: LiveConfigEntity)

    /**
     * The active config is always the row with id 1; an empty table gives null.
     */
    @Query("SELECT * from live_config WHERE id = 1")
    @Transaction
    suspend fun getActive(): ConfigAndStyleEntity?

    @Query("SELECT * FROM live_config")
    fun getAllLiveData(): LiveData<List<LiveConfigEntity>>

    /**
     * Equal lastUpdatedAt values fall back to the higher id, so two rows saved at the same moment
     * still come out in one fixed order.
     */
    @Query("SELECT * FROM live_config ORDER BY lastUpdatedAt DESC, id DESC")
    suspend fun getAll(): List<LiveConfigEntity>

    /**
     * Only the first row is returned: the newest lastUpdatedAt, with ties going to the higher id.
     * No preview row gives null.
     */
    @Query("SELECT * from live_config WHERE isPreview = 1 ORDER BY lastUpdatedAt DESC, id DESC")
    suspend fun getPreview(): LiveConfigEntity?

    @Query("SELECT * from live_config WHERE id =:id")
    suspend fun getById(id: Long): LiveConfigEntity?

    @Query("SELECT * FROM live_config ORDER BY lastUpdatedAt DESC, id DESC")
    fun getLastUpdated(): LiveConfigEntity?

    @Query("DELETE FROM live_config")
    suspend fun deleteAll()

    @Query("DELETE FROM live_config WHERE isPreview = 1")
    suspend fun deleteAllPreviews()

    /*STYLE STUFF*/
    @Transaction
    @Query("SELECT * FROM live_config")
    fun getAllConfigAndStyles(): List<ConfigAndStyleEntity>

    /**
     * Selects by the isActive flag rather than by id as getActive does; if several rows are
     * flagged, the first row SQLite yields is returned, as no ORDER BY fixes which one.
     */
    @Transaction
    @Query("SELECT * FROM live_config WHERE isActive = 1")
    fun getActiveConfigAndStyle(): ConfigAndStyleEntity?

    @Transaction
    @Query("SELECT * FROM live_config WHERE isActive = 1 AND isPreview = 0 AND displayTheme=:displayTheme ORDER BY lastUpdatedAt DESC, id DESC")
    @Deprecated(message = "Removing")
    suspend fun getActiveConfigAndStyleFor(displayTheme: DisplayTheme): ConfigAndStyleEntity?

    @Transaction
    @Query("SELECT * from live_config WHERE id =:id")
    suspend fun getConfigAndStyleById(id: Long): ConfigAndStyleEntity?

    @Transaction
    @Query("SELECT * FROM live_config WHERE isPreview = 1 ORDER BY lastUpdatedAt DESC, id DESC")
    suspend fun getPreviewConfigAndStyle(): ConfigAndStyleEntity?

    @Transaction
    @Query("SELECT * FROM live_config ORDER BY lastUpdatedAt DESC, id DESC")
    suspend fun getLastUpdatedConfigAndStyle(): ConfigAndStyleEntity?
}
