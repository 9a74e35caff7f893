/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class.
 */
package com.welvara.mijnhyundai;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.welvara.mijnhyundai.permission.C2D_MESSAGE";
        public final static String MAPS_RECEIVE = "com.welvara.mijnhyundai.permission.MAPS_RECEIVE";
    }
}
