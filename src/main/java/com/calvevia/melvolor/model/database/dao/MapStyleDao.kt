/*
 * Declares the Room queries for the map_style table; MapStyleDao_Impl carries them out by binding
 * and reading each column by hand.
 */
package com.calvevia.melvolor.model.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvevia.melvolor.model.database.entity.MapStyleEntity

@Dao
interface MapStyleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(style: MapStyleEntity): Long

    /**
     * With IGNORE, a style whose key already exists is skipped and the stored row kept, whereas
     * the single insert above replaces it; nothing reports which rows were skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(styles: Array<MapStyleEntity>)

    @Delete
    suspend fun delete(style: MapStyleEntity)

    @Query("SELECT * FROM map_style WHERE :id == id")
    suspend fun getById(id: Long): MapStyleEntity?


    @Query("SELECT * FROM map_style")
    fun getAllLiveData(): LiveData<List<MapStyleEntity>>

    @Query("SELECT * FROM map_style ORDER BY lastUpdatedAt DESC")
    suspend fun getAll(): List<MapStyleEntity>

    @Query("DELETE FROM map_style")
    suspend fun deleteAll()

    /*This is bad as it relies on insert order*/
    @Query("SELECT * FROM map_style")
    suspend fun getFirst(): MapStyleEntity


}
