/*
 * A one-argument callback bound to a RoomDatabase that forwards to one of three static
 * RoomDatabase helpers by kind: kind 1 takes a DatabaseConfiguration, while kind 0 and any other
 * kind take a SupportSQLiteDatabase.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class g implements Function1 {
    public final int a;
    public final RoomDatabase b;

    public g(RoomDatabase roomDatabase, int kind) {
        this.a = kind;
        this.b = roomDatabase;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return RoomDatabase.e(this.b, (SupportSQLiteDatabase) obj);
            case 1:
                return RoomDatabase.f(this.b, (DatabaseConfiguration) obj);
            default:
                return RoomDatabase.c(this.b, (SupportSQLiteDatabase) obj);
        }
    }
}
