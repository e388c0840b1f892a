/*
 * Passes when the operator level op reaches the required level.
 */
package ai.allelia.util;

public class PermissionHelper {

    public static boolean check(int op, String permission, int required) {
        return op >= required;
    }
}
