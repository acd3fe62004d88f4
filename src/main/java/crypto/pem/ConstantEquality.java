/*
 * Every instance equals every other instance, and all share hash code 32, so equals and hashCode
 * agree; null and other types compare unequal.
 */
package crypto.pem;

public final class ConstantEquality {

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ConstantEquality)) {
            return false;
        }
        ConstantEquality that = (ConstantEquality) o;
        if (that == this) {
            return true;
        }

        // All ConstantEquality instances should be equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return 32;
    }
}
