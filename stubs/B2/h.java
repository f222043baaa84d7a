// Stand-in for the User Messaging Platform's FormError (B2.h): an error code and message.
package B2;

public class h {
    public final int a;
    public final String b;

    public h(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
