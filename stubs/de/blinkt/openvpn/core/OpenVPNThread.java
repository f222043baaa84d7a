// Stand-in for the VPN engine's OpenVPNThread: the running connection's service and its process.
package de.blinkt.openvpn.core;

public final class OpenVPNThread {
    public static OpenVPNService mService;
    public static Handle mProcess;

    /** A running engine process's handle: destroy() stops it; once stopped, it does nothing. */
    public static final class Handle {
        private final Runnable stop;

        public Handle(Runnable stop) {
            this.stop = stop;
        }

        public void destroy() {
            stop.run();
        }
    }
}
