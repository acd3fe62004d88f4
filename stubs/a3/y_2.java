// Stand-in for the Play Billing library (not the real one).
// The client's link to its purchases-updated listener (c_2.d).
package a3;

public final class y_2 {
    public final x_2 r;

    y_2(x_2 r) {
        this.r = r;
    }
}
