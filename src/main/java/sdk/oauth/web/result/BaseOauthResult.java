/*
 * Base result that holds an error code, status fields, four flags and a table mapping known codes
 * to message strings. Each instance starts with enabled true, the other flags false and errorCode
 * -201. getErrorMessage prefers customMessage and otherwise looks errorCode up in the table.
 */
package sdk.oauth.web.result;

import android.text.TextUtils;
import android.util.SparseArray;

public class BaseOauthResult {
    public int errorCode;
    public String description;
    public int statusCode;
    public String customMessage;
    public boolean enabled;
    public boolean cancelled;
    public boolean pending;
    public boolean closed;
    public SparseArray<String> messages;

    {
        // Each instance builds its own table, so a put on one result's messages leaves the others
        // unchanged.
        messages = new SparseArray<>();
        enabled = true;
        cancelled = false;
        pending = false;
        closed = false;

        errorCode = -201;

        messages.put(0, "\u6210\u529f");
        messages.put(-201, "\u5176\u4ed6\u9519\u8bef");
        messages.put(-202, "\u53c2\u6570\u9519\u8bef");
        messages.put(-203, "\u7f51\u7edc\u5f02\u5e38");
        messages.put(-204, "\u670d\u52a1\u8fd4\u56de\u5f02\u5e38");
        messages.put(-205, "\u7528\u6237\u53d6\u6d88");
        messages.put(-207, "\u5f53\u524d\u8bbe\u5907\u672a\u5b89\u88c5\u767e\u5ea6APP");
        messages.put(-208,
                "\u767e\u5ea6APP\u7248\u672c\u592a\u4f4e\uff0c\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c");
        messages.put(-209, "\u7528\u6237\u62d2\u7edd\u6253\u5f00APP");
    }

    // Unknown codes fall back to the generic error text (-201).
    public String getErrorMessage() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the table.
        if (!TextUtils.isEmpty(customMessage)) {
            return customMessage;
        }
        // Example: -206 has no entry, so get returns null and the -201 text is returned, while 0
        // returns its own entry.
        return messages.get(errorCode) != null ? messages.get(errorCode) : messages.get(-201);
    }
}
