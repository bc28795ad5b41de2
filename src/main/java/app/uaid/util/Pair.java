/*
 * A value pair whose equals and hashCode agree. Two pairs are equal when each pair of components
 * is equal or both are null, and the hash combines the component hashes in the same way.
 */
package app.uaid.util;

/**
 * Immutable pair compared by value; either component may be null.
 */
public final class Pair<A, B>
{
    public final A first;

    public final B second;

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact same class; because Pair is final, any object that is not a Pair is
        // rejected here.
        if (this.getClass() != o.getClass()) {
            return false;
        }
        // A raw cast: the type arguments are not checked, and only the components' own equals
        // decides.
        final Pair other = (Pair)o;
        // A null component equals only null; otherwise the component's own equals decides.
        if (this.first == null) {
            if (other.first != null) {
                return false;
            }
        }
        else if (!this.first.equals(other.first)) {
            return false;
        }
        // The labeled block is left by break when second matches; reaching the return false below
        // means it did not.
        secondMatches: {
            if (this.second != null) {
                if (this.second.equals(other.second)) {
                    break secondMatches;
                }
            }
            else if (other.second == null) {
                break secondMatches;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int firstHash;
        if (this.first == null) {
            firstHash = 0;
        }
        else {
            firstHash = this.first.hashCode();
        }
        // The result is (31 + h(first)) * 31 + h(second), with nulls hashing as 0 and overflow
        // wrapping. For example, hashes 1 and 2 give 32 * 31 + 2 = 994.
        final int firstPart = (firstHash + 31) * 31;
        int secondHash = 0;
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        // Equal pairs give equal component hashes, so they always get the same result.
        return firstPart + secondHash;
    }
}
