/*
 * isTooLarge is true only above CommonConstants.MAX_SIZE, so exactly 1,500,000 bytes passes.
 */
package ai.allelia.logic;

public class CommonHTTP {

    public static final int TIMEOUT = 15_000;
    public static final int MAX_SIZE = 1_500_000;

    public static boolean isTooLarge(long size) {
        return size > CommonConstants.MAX_SIZE;
    }
}
