// Stand-in for the Play Billing library (not the real one).
// Acknowledge params: a = purchase token.
package a3;

public final class a_2 {
    public String a;
}
