/*
 * Resolves the latest log and uploads it, returning an ERROR-prefixed message without uploading
 * when none is found.
 */
package ai.allelia.logic;

import ai.allelia.util.FileResolver;

import java.io.File;

public class LogAutoUploader {

    public static String uploadLatest() {
        File latest = FileResolver.resolveLatest();
        if (latest == null) {
            return "ERROR: latest.log not found.";
        }
        return LogUploader.upload(latest);
    }
}
