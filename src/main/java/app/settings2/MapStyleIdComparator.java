/*
 * Orders MapStyle objects by id, with the direction chosen by the kind given at construction.
 * Kinds 0 and 2 sort ascending; kind 1 and every other value sort descending.
 */
package app.settings2;

import com.calvevia.melvolor.model.domain.MapStyle;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MapStyleIdComparator implements Comparator {
    public final int kind;

    public MapStyleIdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // compareValues treats a null id as smaller than any id, so ascending order puts
                // styles without an id first.
                return ComparisonsKt.compareValues(((MapStyle) first).getId(), ((MapStyle) second).getId());
            case 1:
                // Swapping the operands reverses the order, which puts null ids last.
                return ComparisonsKt.compareValues(((MapStyle) second).getId(), ((MapStyle) first).getId());
            case 2:
                return ComparisonsKt.compareValues(((MapStyle) first).getId(), ((MapStyle) second).getId());
            default:
                return ComparisonsKt.compareValues(((MapStyle) second).getId(), ((MapStyle) first).getId());
        }
    }
}
