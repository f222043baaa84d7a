// Stand-in for the VPN engine's running-connection statics (F4.r_2): its management handle s and process handle r.
package F4;

public final class r_2 {
    public static Handle s;
    public static Handle r;

    /** A running engine's handle: e() (management) and destroy() (process) both stop it; once stopped, they do nothing. */
    public static final class Handle {
        private final Runnable stop;

        public Handle(Runnable stop) {
            this.stop = stop;
        }

        public void e() {
            stop.run();
        }

        public void destroy() {
            stop.run();
        }
    }
}
