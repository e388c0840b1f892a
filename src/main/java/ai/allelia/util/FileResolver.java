/*
 * Resolves a name to a regular file inside the logs folder, giving null if it is missing or the
 * name holds any path part.
 */
package ai.allelia.util;

import java.io.File;

public class FileResolver {

    public static final File LOGS = new File("logs");

    public static File resolveLatest() {
        return resolveForShare("latest.log");
    }

    public static File resolveForShare(String fileName) {
        File file = new File(LOGS, fileName);
        return file.isFile() && new File(fileName).getName().equals(fileName) ? file : null;
    }
}
