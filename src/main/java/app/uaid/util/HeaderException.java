/*
 * Checked exception that carries only a message string.
 */
package app.uaid.util;

public class HeaderException extends Exception
{
    public HeaderException(final String message) {
        super(message);
    }
}
