/*
 * Runs one id-based DAO query on a SQLite connection, with the mode selecting the operation and
 * the stored object cast to the matching DAO type. Mode 0 reads and mode 1 deletes a live config
 * by id; any other mode reads a map style by id.
 */
package com.calvevia.melvolor.model.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DaoLongConnectionAction implements Function1 {
    public final int mode;
    public final long id;
    public final Object impl;

    public DaoLongConnectionAction(int i, long j, Object obj) {
        this.mode = i;
        this.id = j;
        this.impl = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        int i = this.mode;
        Object obj = this.impl;
        long j = this.id;
        // The impl cast follows the mode, so an impl of the wrong DAO type for the mode throws
        // ClassCastException.
        switch (i) {
            case 0:
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                return LiveConfigDao_Impl.runGetById(j, (LiveConfigDao_Impl) obj, _connection2);
            case 1:
                SQLiteConnection _connection3 = (SQLiteConnection) _connection;
                return LiveConfigDao_Impl.runDeleteById(j, (LiveConfigDao_Impl) obj, _connection3);
            default:
                SQLiteConnection _connection4 = (SQLiteConnection) _connection;
                return MapStyleDao_Impl.runGetById(j, (MapStyleDao_Impl) obj, _connection4);
        }
    }
}
