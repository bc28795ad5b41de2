package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN endpoints of the customer-service server: posted feedback (multipart, with its
 * screenshot) is kept in memory and listed back per app and channel; the common config comes from
 * data/customer_config.json; the privacy and agreement pages are served as plain HTML.
 */
public final class CustomerRoutes {
    /** The stored feedback records, oldest first. */
    static final List<JSONObject> FEEDBACK = new ArrayList<>();
    /** The uploaded screenshots by attachment name. */
    static final Map<String, byte[]> ATTACHMENTS = new LinkedHashMap<>();

    private CustomerRoutes() {
    }

    public static void register() {
        StandInServer.route("/customer/getCommonConfig",
                call -> ok(new JSONArray(StandInServer.data("customer_config.json"))));
        StandInServer.route("/customer/getFeedbackList", call -> {
            JSONArray list = new JSONArray();
            synchronized (FEEDBACK) {
                for (JSONObject record : FEEDBACK) {
                    if (record.optString("appId").equals(call.params.get("appId"))
                            && record.optString("djId").equals(call.params.get("djId"))) {
                        list.put(record);
                    }
                }
            }
            return ok(list);
        });
        StandInServer.route("/customer/postFeedback", CustomerRoutes::postFeedback);
        // The privacy policy and user agreement pages that the my page opens in its web view.
        StandInServer.route("/protocol/mould/privacy/df702a30-5ca3-496b-8d67-ac52a4f2d871.html",
                call -> "<html><body><h1>隐私政策</h1></body></html>");
        StandInServer.route("/protocol/mould/agreement/91a35c61-8a24-46bb-ad94-c8e78f8c9193.html",
                call -> "<html><body><h1>用户协议</h1></body></html>");
    }

    private static String postFeedback(StandInServer.Call call) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = parseMultipart(call, fields);
        if (file == null || file.length == 0 || fields.get("content") == null) {
            return "{\"code\":400,\"msg\":\"content and file are required\",\"data\":null}";
        }
        synchronized (FEEDBACK) {
            long id = FEEDBACK.size() + 1;
            String attachment = "upload/" + id + ".jpg";
            ATTACHMENTS.put(attachment, file);
            long now = System.currentTimeMillis();
            long issuesId = Long.parseLong(fields.getOrDefault("issuesId", "21"));
            JSONObject record = new JSONObject()
                    .put("id", id)
                    .put("appId", fields.getOrDefault("appId", ""))
                    .put("djId", fields.getOrDefault("djId", ""))
                    .put("issuesId", issuesId)
                    .put("issuesName", issuesId == 20 ? "广告投诉" : "产品反馈")
                    .put("content", fields.get("content"))
                    .put("contact", fields.getOrDefault("contact", ""))
                    .put("email", fields.getOrDefault("email", ""))
                    .put("attachmentUrl", attachment)
                    .put("status", 0)
                    .put("createTime", now)
                    .put("updateTime", now);
            FEEDBACK.add(record);
            return ok(record);
        }
    }

    /** Puts the text parts into fields and returns the bytes of the part named "file". */
    private static byte[] parseMultipart(StandInServer.Call call, Map<String, String> fields) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        // ISO-8859-1 maps every byte to one char, so the file's bytes survive the split.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            if (attribute(headers, "filename") != null) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String ok(Object data) throws Exception {
        return new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString();
    }
}
