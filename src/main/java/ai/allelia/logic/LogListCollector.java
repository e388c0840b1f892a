/*
 * Returns the sorted names of the .log files in the logs folder, or an empty list when it can't be
 * listed.
 */
package ai.allelia.logic;

import ai.allelia.util.FileResolver;

import java.util.Arrays;
import java.util.List;

public class LogListCollector {

    public static List<String> listAll() {
        String[] names = FileResolver.LOGS.list((dir, name) -> name.endsWith(".log"));
        if (names == null) return List.of();
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
