// Stands in for Qiniu cloud storage: the upload tokens the app server hands out, the form upload
// that the Qiniu SDK (UploadManager 7.2.3) posts (multipart fields token, key, file, crc32; the
// SDK counts HTTP 200 + an X-Reqid header + a JSON body as success) and the image host that serves
// stored images back by URL. Files over the SDK's putThreshold (512 KB by default) go through
// Qiniu's resumable protocol instead (POST /mkblk/<size>, /bput/<ctx>/<offset>, /mkfile/<size>/...
// with "Authorization: UpToken <token>"), answered here too. Seeded images are solid-colour PNGs made in code from their key
// "seed/RRGGBB_WxH.png".
package com.torbevo.max.replacement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {

    private static final Pattern SEED = Pattern.compile("seed/([0-9a-fA-F]{6})_(\\d{1,4})x(\\d{1,4})\\.png");

    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> tokenKeys = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private final Store store;

    Media(Store store) {
        this.store = store;
    }

    void install(ReplacementServer s) {
        s.post("/qiniu/upload", this::upload);
        s.prefix("/img/", this::image);
        s.prefix("/mkblk/", this::makeBlock);
        s.prefix("/bput/", this::putChunk);
        s.prefix("/mkfile/", this::makeFile);
        s.post("/image/get_upload_token.do", this::uploadToken);
    }

    /** POST /image/get_upload_token.do: number_required, file_extend_name -> imageUploadOptions. */
    private Object uploadToken(Req r) {
        Store.User me = r.me();
        int n = r.integer("number_required", 1);
        if (n < 1 || n > 9) {
            throw Req.fail(400, 1000, "一次最多上传9张图片");
        }
        String ext = r.str("file_extend_name", "jpg").replaceAll("[^A-Za-z0-9]", "");
        java.util.List<Object> options = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            String key = "u" + me.id + "/" + store.next("image", 1) + "_"
                    + UUID.randomUUID().toString().substring(0, 8) + "." + (ext.isEmpty() ? "jpg" : ext);
            options.add(Store.obj("key", key, "token", issueToken(key)));
        }
        return Store.obj("imageUploadOptions", options);
    }

    /** A Qiniu-shaped token "ak:sign:base64(policy)", so the SDK's UpToken.parse accepts it. */
    String issueToken(String key) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"max-images:" + key + "\",\"deadline\":" + deadline + "}";
        // The middle part is a URL-safe Base64 SHA-1 of the key and deadline, while Qiniu signs
        // the encoded put policy with HMAC-SHA1 under the secret key; the signature is never
        // verified here, and the whole token is only looked up in tokenKeys.
        String token = "replacement-ak:" + b64(sha1((key + deadline).getBytes(StandardCharsets.UTF_8)))
                + ":" + b64(policy.getBytes(StandardCharsets.UTF_8));
        tokenKeys.put(token, key);
        return token;
    }

    private Object upload(Req r) {
        String reqId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        if (r.contentType == null || !r.contentType.toLowerCase().startsWith("multipart/form-data")) {
            return qiniu(400, reqId, "{\"error\":\"multipart/form-data expected\"}");
        }
        Map<String, Part> parts = multipart(r.contentType, r.body);
        Part token = parts.get("token"), file = parts.get("file"), key = parts.get("key"), crc = parts.get("crc32");
        // A token passes only if this instance issued it, and its deadline is never checked, so it
        // keeps working after the hour in its policy, unlike Qiniu, which rejects expired tokens.
        String allowed = token == null ? null : tokenKeys.get(token.text());
        if (allowed == null) {
            return qiniu(401, reqId, "{\"error\":\"bad token\"}");
        }
        if (key != null && !allowed.equals(key.text())) {
            return qiniu(403, reqId, "{\"error\":\"key doesn't match with scope\"}");
        }
        if (file == null || file.data.length == 0) {
            return qiniu(400, reqId, "{\"error\":\"file is empty\"}");
        }
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(file.data);
            if (!String.valueOf(c.getValue()).equals(crc.text())) {
                return qiniu(406, reqId, "{\"error\":\"crc32 not match\"}");
            }
        }
        return stored(reqId, allowed, file.data);
    }

    // ---- resumable upload ----

    private String upToken(Req r) {
        String t = r.token == null ? null : r.token.replaceFirst("^UpToken ", "");
        return t == null ? null : tokenKeys.get(t);
    }

    private Req.Raw chunkReply(String reqId, String ctx, byte[] chunk, int offset) {
        CRC32 c = new CRC32();
        c.update(chunk);
        return qiniu(200, reqId, "{\"ctx\":\"" + ctx + "\",\"checksum\":\"" + b64(sha1(chunk)) + "\",\"crc32\":"
                + c.getValue() + ",\"offset\":" + offset + ",\"host\":\"" + store.base.replaceAll("/$", "") + "\"}");
    }

    private Object makeBlock(Req r) {
        String reqId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        if (upToken(r) == null) {
            return qiniu(401, reqId, "{\"error\":\"bad token\"}");
        }
        String ctx = "ctx" + store.next("block", 1) + UUID.randomUUID().toString().substring(0, 8);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(r.body, 0, r.body.length);
        blocks.put(ctx, b);
        return chunkReply(reqId, ctx, r.body, b.size());
    }

    private Object putChunk(Req r) {
        String reqId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String[] parts = r.path.split("/"); // "", "bput", ctx, offset
        ByteArrayOutputStream b = parts.length == 4 ? blocks.get(parts[2]) : null;
        if (upToken(r) == null) {
            return qiniu(401, reqId, "{\"error\":\"bad token\"}");
        }
        if (b == null || !String.valueOf(b.size()).equals(parts[3])) {
            return qiniu(701, reqId, "{\"error\":\"ctx or offset invalid\"}");
        }
        b.write(r.body, 0, r.body.length);
        return chunkReply(reqId, parts[2], r.body, b.size());
    }

    private Object makeFile(Req r) {
        String reqId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String allowed = upToken(r);
        if (allowed == null) {
            return qiniu(401, reqId, "{\"error\":\"bad token\"}");
        }
        String[] parts = r.path.split("/"); // "", "mkfile", size, [name, value]...
        String key = allowed;
        // Only the key pair in the path is used; any mimeType, fname or x: variable pairs are
        // skipped, while Qiniu applies them to the stored file.
        for (int i = 3; i + 1 < parts.length; i += 2) {
            if ("key".equals(parts[i])) {
                key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
            }
        }
        if (!allowed.equals(key)) {
            return qiniu(403, reqId, "{\"error\":\"key doesn't match with scope\"}");
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream b = blocks.remove(ctx.trim());
            if (b == null) {
                return qiniu(701, reqId, "{\"error\":\"ctx invalid\"}");
            }
            all.write(b.toByteArray(), 0, b.size());
        }
        if (parts.length < 3 || !String.valueOf(all.size()).equals(parts[2])) {
            return qiniu(400, reqId, "{\"error\":\"file size mismatch\"}");
        }
        return stored(reqId, key, all.toByteArray());
    }

    private Req.Raw stored(String reqId, String key, byte[] data) {
        images.put(key, data);
        // The hash is always 0x16 plus the SHA-1 of the whole file. Qiniu's etag has this form
        // only up to 4 MB and uses 0x96 plus the SHA-1 of the per-block digests for larger files,
        // so large resumable uploads get hashes that differ from Qiniu's.
        byte[] etag = new byte[21];
        etag[0] = 0x16;
        System.arraycopy(sha1(data), 0, etag, 1, 20);
        return qiniu(200, reqId, "{\"key\":\"" + key + "\",\"hash\":\"" + b64(etag) + "\"}");
    }

    private static Req.Raw qiniu(int status, String reqId, String json) {
        return new Req.Raw(status, "application/json", json.getBytes(StandardCharsets.UTF_8),
                "X-Reqid", reqId, "X-Log", "replacement");
    }

    /** GET /img/<key>[?any image-view parameters]. */
    private Object image(Req r) {
        // Only the path is read, so query parameters are ignored and the stored bytes come back
        // unchanged, whereas Qiniu's image processing parameters such as imageView2 return a
        // resized or converted image.
        String key = r.path.substring("/img/".length());
        byte[] data = images.get(key);
        if (data == null) {
            Matcher m = SEED.matcher(key);
            if (!m.matches()) {
                return new Req.Raw(404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            }
            data = png(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(1), 16));
            images.put(key, data);
        }
        return new Req.Raw(200, contentType(data), data, "Cache-Control", "max-age=86400");
    }

    static String contentType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            return "image/png";
        }
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "image/gif";
        }
        if (d.length > 12 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        width = Math.max(1, Math.min(width, 2000));
        height = Math.max(1, Math.min(height, 2000));
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit, truecolour, deflate, no filter, no interlace
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", raw.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        o.writeInt((int) c.getValue());
    }

    static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return parts;
        }
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = Arrays.copyOfRange(delim, 2, delim.length);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = indexOf(body, delim, headEnd + 4);
            if (end < 0) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fname = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                Part p = new Part();
                p.data = Arrays.copyOfRange(body, headEnd + 4, end);
                p.filename = fname.find() ? fname.group(1) : null;
                parts.put(name.group(1), p);
            }
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
