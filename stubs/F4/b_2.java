// Stand-in for the VPN engine's ConfigParseError (F4.b_2): a client config that can't be read or used.
package F4;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
