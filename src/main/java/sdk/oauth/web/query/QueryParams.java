/*
 * Mutable holder for a named parameter's values, separator and multi-value flag.
 */
package sdk.oauth.web.query;

import java.util.List;

public class QueryParams {
    public String name;
    public List<String> values;
    public char separator = ((char) 0);
    public boolean multiValue = false;
}
