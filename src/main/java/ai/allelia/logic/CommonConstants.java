/*
 * Holds the upload endpoint and a size limit of 1,500,000 bytes as shared constants.
 */
package ai.allelia.logic;

public class CommonConstants {
    public static final String UPLOAD_URL = "https://diagnose.example/api/upload";
    public static final long MAX_SIZE = 1_500_000L; // 1.5 MB
}
