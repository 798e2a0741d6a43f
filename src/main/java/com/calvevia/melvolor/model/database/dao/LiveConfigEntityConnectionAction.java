/*
 * Writes one live config entity through the DAO on a SQLite connection: mode 0 updates it, and
 * every other mode inserts it. The run method's result is returned unchanged.
 */
package com.calvevia.melvolor.model.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.calvevia.melvolor.model.database.entity.LiveConfigEntity;

import kotlin.jvm.functions.Function1;

public final class LiveConfigEntityConnectionAction implements Function1 {
    public final int mode;
    public final LiveConfigDao_Impl impl;
    public final LiveConfigEntity entity;

    public LiveConfigEntityConnectionAction(LiveConfigDao_Impl liveConfigDao_Impl, LiveConfigEntity liveConfigEntity, int i) {
        this.mode = i;
        this.impl = liveConfigDao_Impl;
        this.entity = liveConfigEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        int i = this.mode;
        LiveConfigEntity liveConfigEntity = this.entity;
        LiveConfigDao_Impl liveConfigDao_Impl = this.impl;
        // Only mode 0 updates, so any unexpected mode value inserts instead of failing.
        switch (i) {
            case 0:
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                return LiveConfigDao_Impl.runUpdate(liveConfigDao_Impl, liveConfigEntity, _connection2);
            default:
                SQLiteConnection _connection3 = (SQLiteConnection) _connection;
                return LiveConfigDao_Impl.runInsert(liveConfigDao_Impl, liveConfigEntity, _connection3);
        }
    }
}
