/*
 * Supplies a DAO instance on demand for the given database: mode 0 builds a LiveConfigDao_Impl and
 * any other mode builds a MapStyleDao_Impl.
 */
package com.calvevia.melvolor.model.database;

import kotlin.jvm.functions.Function0;

public final class AppDatabaseSupplier implements Function0 {
    public final int mode;
    public final AppDatabase_Impl database;

    public AppDatabaseSupplier(AppDatabase_Impl appDatabase_Impl, int i) {
        this.mode = i;
        this.database = appDatabase_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        AppDatabase_Impl appDatabase_Impl = this.database;
        // A new DAO object is created on every call; nothing is cached here.
        switch (i) {
            case 0:
                return new com.calvevia.melvolor.model.database.dao.LiveConfigDao_Impl(appDatabase_Impl);
            default:
                return new com.calvevia.melvolor.model.database.dao.MapStyleDao_Impl(appDatabase_Impl);
        }
    }
}
