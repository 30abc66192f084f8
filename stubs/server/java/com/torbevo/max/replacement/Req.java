// Stands in for the app server's request layer: the parsed query and form parameters, the user
// behind the Authorization token, and the error answers ({"error":..,"code":..}) the app parses
// as ErrorResponse.
package com.torbevo.max.replacement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class Req {

    interface Handler {
        Object handle(Req r);
    }

    /** A failed call: the HTTP status plus the ErrorResponse body. */
    static final class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A non-JSON answer (images, HTML pages, Qiniu's upload reply). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final String[] headers;

        Raw(int status, String type, byte[] body, String... headers) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.headers = headers;
        }
    }

    final String method, path, token, contentType;
    final Map<String, String> params;
    final byte[] body;
    final Store.User user;

    Req(String method, String path, Map<String, String> params, String token, Store.User user,
        String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.token = token;
        this.user = user;
        this.contentType = contentType;
        this.body = body;
    }

    static Fail fail(int status, int code, String message) {
        return new Fail(status, code, message);
    }

    static String format(Date d) {
        return d == null ? null : new SimpleDateFormat(Store.DATE_PATTERN).format(d);
    }

    String str(String name) {
        return params.get(name);
    }

    String str(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** A required, non-blank parameter. */
    String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw fail(400, 1000, "缺少参数 " + name);
        }
        return v.trim();
    }

    int integer(String name, int def) {
        return (int) lng(name, def);
    }

    long lng(String name, long def) {
        String v = params.get(name);
        if (v == null || v.isEmpty() || "null".equals(v)) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                throw fail(400, 1000, "参数格式错误 " + name);
            }
        }
    }

    /** The logged-in user; calls that need one answer 401 without it. */
    Store.User me() {
        if (user == null) {
            throw fail(401, 1002, "请先登录");
        }
        return user;
    }
}
