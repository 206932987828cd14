/*
 * Declares the name of a custom C2D_MESSAGE permission as a nested constant.
 */
package com.sydelix.base;

public final class Manifest {
    public static final class permission {
    
        public static final String C2D_MESSAGE="com.ngmoco.gamejs.permission.C2D_MESSAGE";
     
}
}
