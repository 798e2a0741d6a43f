/*
 * Runs one map style DAO read on a SQLite connection, chosen by the mode, and returns the run
 * method's result unchanged.
 */
package com.calvevia.melvolor.model.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class MapStyleDaoConnectionAction implements Function1 {
    public final int mode;
    public final MapStyleDao_Impl impl;

    public MapStyleDaoConnectionAction(MapStyleDao_Impl mapStyleDao_Impl, int i) {
        this.mode = i;
        this.impl = mapStyleDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        int i = this.mode;
        MapStyleDao_Impl mapStyleDao_Impl = this.impl;
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        // Mode 0 gets the first style, mode 1 gets all as live data, and 2 or any other value gets
        // all as a plain result.
        switch (i) {
            case 0:
                return MapStyleDao_Impl.runGetFirst(mapStyleDao_Impl, _connection2);
            case 1:
                return MapStyleDao_Impl.runGetAllLiveData(mapStyleDao_Impl, _connection2);
            default:
                return MapStyleDao_Impl.runGetAll(mapStyleDao_Impl, _connection2);
        }
    }
}
