// STAND-IN for the SDK's hidden primary key parameters (not in the tree, and not decoded): plain
// public numbers, base^exponent mod modulus with the prime modulus 2^31 - 1.
package adn.crypto.primary.cipher.params;

public class PrimaryKeyParams {
    public static final String base = "7";
    public static final String exponent = "65537";
    public static final String modulus = "2147483647";
}
