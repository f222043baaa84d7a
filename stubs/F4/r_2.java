// Stand-in for the VPN engine's running-connection statics (F4.r_2): its management handle s and process handle r.
package F4;

public final class r_2 {
    /** Set while an engine runs; e() stops it. */
    public static Management s;
    /** Set while an engine runs; destroy() ends it. */
    public static EngineProcess r;

    private r_2() {
    }

    /** The management handle: e() stops the engine (reports DISCONNECTED and stops the service). */
    public static final class Management {
        private final Runnable stop;

        public Management(Runnable stop) {
            this.stop = stop;
        }

        public void e() {
            if (s == this) {
                s = null;
            }
            stop.run();
        }
    }

    /** The process handle: destroy() ends the engine if still running and clears r. */
    public static final class EngineProcess {
        private final Runnable stop;

        public EngineProcess(Runnable stop) {
            this.stop = stop;
        }

        public void destroy() {
            if (r == this) {
                r = null;
            }
            stop.run();
        }
    }
}
