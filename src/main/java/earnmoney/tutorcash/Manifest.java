/*
 * Holds permission-name string constants under a nested permission class.
 */
package earnmoney.tutorcash;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "earnmoney.tutorcash.permission.C2D_MESSAGE";
        public static final String my_custom_permission_name = "my_custom_permission_name";
    }
}
