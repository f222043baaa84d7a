// Stand-in for the User Messaging Platform's OnConsentFormDismissedListener (B2.b_2).
package B2;

public interface b_2 {
    void a(h formError);
}
