// Stand-in for the User Messaging Platform's PrivacyOptionsRequirementStatus (B2.f_2).
package B2;

public enum f_2 {
    REQUIRED,
    NOT_REQUIRED,
    UNKNOWN
}
