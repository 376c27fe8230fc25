/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package welnozo.nightcall;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="welnozo.nightcall.permission.C2D_MESSAGE";
    }
}
