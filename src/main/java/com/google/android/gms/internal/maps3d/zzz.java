/*
 * Metadata key named "group_by" whose zza turns a sequence of values into one handler call. An
 * empty iterator produces no call, exactly one value is passed as itself, and more values become a
 * bracketed comma list.
 */
package com.google.android.gms.internal.maps3d;

import java.util.Iterator;

final class zzz extends zzao {
    public zzz(String str, Class cls, boolean z) {
        super("group_by", cls, true);
    }

    @Override
    public final void zza(Iterator values, zzan handler) {
        if (values.hasNext()) {
            Object next = values.next();
            if (!values.hasNext()) {
                handler.zza(zzd(), next);
                return;
            }
            // For values 3, 7 and 9 this builds "[3,7,9]", with no spaces added between items.
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(next);
            do {
                sb.append(',');
                sb.append(values.next());
            } while (values.hasNext());
            sb.append(']');
            handler.zza(zzd(), sb.toString());
        }
    }
}
