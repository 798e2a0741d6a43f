/*
 * Applies one map style entity change through the DAO on a SQLite connection: mode 0 deletes the
 * entity and any other mode inserts it. The run method's result is returned unchanged.
 */
package com.calvevia.melvolor.model.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.calvevia.melvolor.model.database.entity.MapStyleEntity;

import kotlin.jvm.functions.Function1;

public final class MapStyleEntityConnectionAction implements Function1 {
    public final int mode;
    public final MapStyleDao_Impl impl;
    public final MapStyleEntity entity;

    public MapStyleEntityConnectionAction(MapStyleDao_Impl mapStyleDao_Impl, MapStyleEntity mapStyleEntity, int i) {
        this.mode = i;
        this.impl = mapStyleDao_Impl;
        this.entity = mapStyleEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        int i = this.mode;
        MapStyleEntity mapStyleEntity = this.entity;
        MapStyleDao_Impl mapStyleDao_Impl = this.impl;
        // Only mode 0 deletes, so an unexpected mode value inserts the entity instead.
        switch (i) {
            case 0:
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                return MapStyleDao_Impl.runDelete(mapStyleDao_Impl, mapStyleEntity, _connection2);
            default:
                SQLiteConnection _connection3 = (SQLiteConnection) _connection;
                return MapStyleDao_Impl.runInsert(mapStyleDao_Impl, mapStyleEntity, _connection3);
        }
    }
}
