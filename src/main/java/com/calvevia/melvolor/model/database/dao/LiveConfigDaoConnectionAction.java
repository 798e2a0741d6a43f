/*
 * Runs one parameterless live config DAO operation on a SQLite connection, chosen by the mode
 * fixed at construction. The connection is passed straight to the matching static run method on
 * the stored DAO, and that method's result is returned unchanged.
 */
package com.calvevia.melvolor.model.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LiveConfigDaoConnectionAction implements Function1 {
    public final int mode;
    public final LiveConfigDao_Impl impl;

    public LiveConfigDaoConnectionAction(LiveConfigDao_Impl liveConfigDao_Impl, int i) {
        this.mode = i;
        this.impl = liveConfigDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        int i = this.mode;
        LiveConfigDao_Impl liveConfigDao_Impl = this.impl;
        // The connection is cast once before the switch, so a non-connection argument fails with
        // ClassCastException whatever the mode.
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        // Modes 0 to 7 map to getAll, getAllLiveData, getActive, getActiveLiveData, getFirst,
        // getCount, deleteAll and clearActive; 8 and any other value run getLatest.
        switch (i) {
            case 0:
                return LiveConfigDao_Impl.runGetAll(liveConfigDao_Impl, _connection2);
            case 1:
                return LiveConfigDao_Impl.runGetAllLiveData(liveConfigDao_Impl, _connection2);
            case 2:
                return LiveConfigDao_Impl.runGetActive(liveConfigDao_Impl, _connection2);
            case 3:
                return LiveConfigDao_Impl.runGetActiveLiveData(liveConfigDao_Impl, _connection2);
            case 4:
                return LiveConfigDao_Impl.runGetFirst(liveConfigDao_Impl, _connection2);
            case 5:
                return LiveConfigDao_Impl.runGetCount(liveConfigDao_Impl, _connection2);
            case 6:
                return LiveConfigDao_Impl.runDeleteAll(liveConfigDao_Impl, _connection2);
            case 7:
                return LiveConfigDao_Impl.runClearActive(liveConfigDao_Impl, _connection2);
            default:
                return LiveConfigDao_Impl.runGetLatest(liveConfigDao_Impl, _connection2);
        }
    }
}
