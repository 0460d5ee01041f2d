/*
 * Holds three permission name strings as compile-time constants, reached as Manifest.permission
 * fields; the final classes only group them.
 */
package com.calronia.game67v97;

public final class Manifest {
    public static final class permission {
        public static final String PUSH_PROVIDER = "com.calronia.balala3.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.calronia.balala3.permission.PUSH_WRITE_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.calronia.balala3.permission.PROCESS_PUSH_MSG";
    }
}
