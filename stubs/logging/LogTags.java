// Stand-in for a library's log tag holder (logging.LogTags).
package logging;

public final class LogTags {
    public static final String TAG = "TaskPump";
}
