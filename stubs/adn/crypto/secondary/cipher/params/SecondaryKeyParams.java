// STAND-IN for the SDK's hidden secondary key parameters (not in the tree, and not decoded): plain
// public numbers, base^exponent mod modulus with the prime modulus 2^31 - 1.
package adn.crypto.secondary.cipher.params;

public class SecondaryKeyParams {
    public static final String base = "5";
    public static final String exponent = "65537";
    public static final String modulus = "2147483647";
}
