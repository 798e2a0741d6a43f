/*
 * Lookup table from a position in FeatureManager.Feature.values() to a switch case number from 1
 * to 43, with position 0 left at 0. Many positions are shifted rather than kept: position 27 gives
 * 5, position 5 gives 4, and position 10 gives 23.
 */
package app.activityrequest;

import com.facebook.internal.FeatureManager;

public abstract class FeatureMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table has one slot per Feature constant, and the stores below reach index 43, so
        // Feature needs at least 44 constants or class initialisation throws
        // ArrayIndexOutOfBoundsException.
        int[] mapping = new int[FeatureManager.Feature.values().length];
        mapping[1] = 1;
        mapping[2] = 2;
        mapping[3] = 3;
        mapping[5] = 4;
        mapping[27] = 5;
        mapping[28] = 6;
        mapping[29] = 7;
        mapping[30] = 8;
        mapping[31] = 9;
        mapping[32] = 10;
        mapping[6] = 11;
        mapping[4] = 12;
        mapping[7] = 13;
        mapping[8] = 14;
        mapping[9] = 15;
        mapping[16] = 16;
        mapping[11] = 17;
        mapping[17] = 18;
        mapping[12] = 19;
        mapping[13] = 20;
        mapping[14] = 21;
        mapping[15] = 22;
        mapping[10] = 23;
        mapping[18] = 24;
        mapping[19] = 25;
        mapping[20] = 26;
        mapping[21] = 27;
        mapping[22] = 28;
        mapping[23] = 29;
        mapping[24] = 30;
        mapping[25] = 31;
        mapping[26] = 32;
        mapping[33] = 33;
        mapping[35] = 34;
        mapping[36] = 35;
        mapping[37] = 36;
        mapping[38] = 37;
        mapping[34] = 38;
        mapping[39] = 39;
        mapping[40] = 40;
        mapping[41] = 41;
        mapping[42] = 42;
        mapping[43] = 43;
        $EnumSwitchMapping$0 = mapping;
    }
}
