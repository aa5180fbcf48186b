/*
 * Holds a static string-to-string map shared by all callers, created empty when the class first
 * loads.
 */
package review;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public abstract class PlayCoreInfo {

    public static final HashMap<String, String> cache;

    static {
        new HashSet<String>(Arrays.asList("native", "unity"));
        cache = new HashMap<>();
        com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.i(android.os.Process.myUid(),
                android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").concat("PlayCoreVersion");
    }
}
