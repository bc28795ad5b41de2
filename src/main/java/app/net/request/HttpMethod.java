/*
 * The two request methods a PrioritizedTask can carry: GET and POST.
 */
package app.net.request;

public enum HttpMethod
{
	GET,
	POST
}
