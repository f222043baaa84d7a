// Stand-in for the VPN engine's VpnStatus: the last level, its listeners and the error log.
package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;

public final class VpnStatus {

    /** Told of every state reported through updateStateString(...). */
    public interface StateListener {
        void updateState(String state, String msg, int resId, ConnectionStatus level);
    }

    private static final List<StateListener> listeners = new ArrayList<>();
    /** Logged errors, as string resource ids. */
    private static final List<Integer> errors = new ArrayList<>();
    private static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    /** True while the last reported level is LEVEL_CONNECTED. */
    public static boolean isVPNActive() {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    public static void updateStateString(String state, String msg, int resId, ConnectionStatus level) {
        lastLevel = level;
        for (StateListener listener : listeners) {
            listener.updateState(state, msg, resId, level);
        }
    }

    public static void logError(int resId) {
        errors.add(resId);
    }

    public static void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }
}
