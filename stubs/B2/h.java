// Stand-in for the User Messaging Platform's FormError (B2.h): an error code and message.
package B2;

public class h {
    public int a;
    public String b;
}
