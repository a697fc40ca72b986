/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.eltevo.wellbeingplus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.eltevo.wellbeingplus.permission.C2D_MESSAGE";
    }
}
