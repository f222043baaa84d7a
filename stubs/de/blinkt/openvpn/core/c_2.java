// Stand-in for the VPN engine's status registry (c_2, VpnStatus): the last state, its listeners and the error log.
package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c_2 {

    /** Told of every state reported through w(...). */
    public interface StateListener {
        void updateState(String state, String msg, int resId, ConnectionStatus level);
    }

    /** One error log entry: a string resource id. */
    public static final class LogEntry {
        public final int resId;

        LogEntry(int resId) {
            this.resId = resId;
        }
    }

    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<LogEntry> log = new ArrayList<>();
    private static volatile String lastState = "NOPROCESS";
    private static volatile String lastMessage = "";
    private static volatile int lastResId = 0;
    private static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    private c_2() {
    }

    /** True while the last reported level is LEVEL_CONNECTED. */
    public static boolean d() {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    /** Records the state and tells every registered listener. */
    public static void w(String state, String msg, int resId, ConnectionStatus level) {
        lastState = state;
        lastMessage = msg;
        lastResId = resId;
        lastLevel = level;
        for (StateListener listener : listeners) {
            listener.updateState(state, msg, resId, level);
        }
    }

    /** Records an error log entry. */
    public static void g(int resId) {
        synchronized (log) {
            log.add(new LogEntry(resId));
        }
    }

    public static void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static String lastState() {
        return lastState;
    }

    public static String lastMessage() {
        return lastMessage;
    }

    public static int lastResId() {
        return lastResId;
    }

    public static ConnectionStatus lastLevel() {
        return lastLevel;
    }

    public static List<LogEntry> logEntries() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
