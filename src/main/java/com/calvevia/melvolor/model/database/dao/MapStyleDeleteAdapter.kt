/*
 * Deletes one map_style row by primary key, binding the entity's id as the only parameter; a null
 * id binds NULL, and since id = NULL is never true in SQL, that delete removes nothing.
 */
package com.calvevia.melvolor.model.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.calvevia.melvolor.model.database.entity.MapStyleEntity

class MapStyleDeleteAdapter :  EntityDeleteOrUpdateAdapter<MapStyleEntity>() {
    override fun createQuery(): String {
        return "DELETE FROM `map_style` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: MapStyleEntity): Unit {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.id!!)
        }
    }
}
