/*
 * Exception carrying an HTTP status code with its message; statusCode stays 0 when none is given.
 */
package app.net.request;

public class ResponseException extends Exception
{
	public ResponseException()
	{
		super();
	}
	
	public ResponseException(int statusCode, String message)
	{
		super(message);
		this.statusCode = statusCode;
	}
	
	public int statusCode = 0;
}
