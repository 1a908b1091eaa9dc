/*
 * Defines the app's cloud-to-device message permission name as a constant.
 */
package com.selnenia.MOPH;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.selnenia.MOPH.permission.C2D_MESSAGE";
    }
}
