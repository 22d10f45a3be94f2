// Stand-in for the app's server: file uploads. OCR and speech-to-text answer from the uploaded
// file itself (its text, the text an image or WAV file carries, else a line computed from the
// file's name, format and size); head images are stored and served. Not the real service.
package appserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class UploadEndpoints {

    private UploadEndpoints() {
    }

    static void register(AppServer s) {
        ServerState st = s.state();

        // UploadOCRContent {data:{content}}.
        s.route("/v3/article/articleOcr", r -> {
            ServerState.User u = r.requireUser();
            AppServer.Part p = requirePart(r);
            String text = recogniseImage(p);
            store(st, u, "ocr", p, text);
            return ok("data", map("content", text));
        });

        // SpeechText {text}.
        s.route("/file/speech-to-text", r -> {
            ServerState.User u = r.requireUser();
            AppServer.Part p = requirePart(r);
            String text = recogniseSpeech(p);
            store(st, u, "speech", p, text);
            return ok("text", text);
        });

        // ImageUpload {code, url}: the picture becomes the user's head image.
        s.route("/file/uploadHeadImg", r -> {
            ServerState.User u = r.requireUser();
            AppServer.Part p = requirePart(r);
            String ext = imageType(p.data);
            if (ext == null) {
                throw new AppServer.Fail(500, "请上传图片文件");
            }
            ServerState.Upload up = store(st, u, "head", p, null);
            String url = r.origin() + "/file/head/" + up.id + "." + ext;
            up.result = url;
            u.headPath = url;
            return ok("url", url);
        });

        s.route("/file/head/*", r -> {
            String name = r.path.substring("/file/head/".length());
            String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
            ServerState.Upload up = st.uploads.get(id);
            if (up == null || !"head".equals(up.kind)) {
                return new AppServer.Raw(404, "text/plain;charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
            }
            return new AppServer.Raw(200, "image/" + imageType(up.data), up.data);
        });
    }

    private static AppServer.Part requirePart(AppServer.Req r) {
        AppServer.Part p = r.part();
        if (p == null || p.data.length == 0) {
            throw new AppServer.Fail(500, "没有收到文件");
        }
        return p;
    }

    private static ServerState.Upload store(ServerState st, ServerState.User u, String kind, AppServer.Part p, String result) {
        ServerState.Upload up = new ServerState.Upload();
        up.id = st.randomHex(8);
        up.userId = u.id;
        up.kind = kind;
        up.fileName = p.fileName;
        up.contentType = p.contentType;
        up.data = p.data;
        up.result = result;
        up.time = System.currentTimeMillis();
        st.uploads.put(up.id, up);
        return up;
    }

    /** The file's own text, the text an image carries (PNG text chunk, JPEG comment), else a description. */
    static String recogniseImage(AppServer.Part p) {
        String text = plainText(p.data);
        if (text != null) {
            return text;
        }
        String carried = imageText(p.data);
        if (carried != null) {
            return carried;
        }
        String type = imageType(p.data);
        String size = "";
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
            if (img != null) size = img.getWidth() + "×" + img.getHeight() + "，";
        } catch (Exception ignored) {
            // not an image ImageIO knows
        }
        return (type == null ? "文件" : "图片") + " " + name(p) + "（" + (type == null ? "" : type.toUpperCase(Locale.ROOT) + "，")
                + size + p.data.length + " 字节）中没有识别到文字";
    }

    /** The file's own text, the comment a WAV file carries, else a description with its length. */
    static String recogniseSpeech(AppServer.Part p) {
        String text = plainText(p.data);
        if (text != null) {
            return text;
        }
        byte[] b = p.data;
        if (b.length >= 44 && new String(b, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")
                && new String(b, 8, 4, StandardCharsets.ISO_8859_1).equals("WAVE")) {
            ByteBuffer buf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            int channels = 0, rate = 0, bits = 0;
            long dataBytes = 0;
            String info = null;
            int pos = 12;
            while (pos + 8 <= b.length) {
                String id = new String(b, pos, 4, StandardCharsets.ISO_8859_1);
                int len = buf.getInt(pos + 4);
                if (len < 0) break;
                int body = pos + 8;
                if (id.equals("fmt ") && body + 16 <= b.length) {
                    channels = buf.getShort(body + 2);
                    rate = buf.getInt(body + 4);
                    bits = buf.getShort(body + 14);
                } else if (id.equals("data")) {
                    dataBytes = Math.min(len, b.length - body);
                } else if (id.equals("LIST") && body + 4 <= b.length) {
                    info = listText(b, body + 4, Math.min(b.length, body + len));
                }
                pos = body + len + (len & 1);
            }
            if (info != null) {
                return info;
            }
            double seconds = rate > 0 && channels > 0 && bits > 0 ? dataBytes / (double) (rate * channels * bits / 8) : 0;
            return String.format(Locale.ROOT, "录音 %s：时长 %.1f 秒，%d Hz，%d 声道，未识别到语音内容", name(p), seconds, rate, channels);
        }
        return "音频 " + name(p) + "（" + b.length + " 字节）未识别到语音内容";
    }

    private static String listText(byte[] b, int from, int to) {
        int pos = from;
        while (pos + 8 <= to) {
            String id = new String(b, pos, 4, StandardCharsets.ISO_8859_1);
            int len = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt(pos + 4);
            if (len < 0 || pos + 8 + len > b.length) break;
            if (id.equals("ICMT") || id.equals("INAM")) {
                String v = new String(b, pos + 8, len, StandardCharsets.UTF_8).replace("\u0000", "").trim();
                if (!v.isEmpty()) return v;
            }
            pos += 8 + len + (len & 1);
        }
        return null;
    }

    private static String name(AppServer.Part p) {
        return p.fileName == null ? "(未命名)" : p.fileName;
    }

    /** UTF-8 text without control characters (other than line ends and tabs), else null. */
    static String plainText(byte[] b) {
        if (imageType(b) != null) {
            return null;
        }
        try {
            String s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(b)).toString();
            for (char c : s.toCharArray()) {
                if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') return null;
            }
            s = s.replace("\uFEFF", "").trim();
            return s.isEmpty() ? null : s;
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    static String imageType(byte[] b) {
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length >= 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "jpeg";
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') return "bmp";
        return null;
    }

    /** Text in a PNG tEXt/iTXt chunk or a JPEG comment segment. */
    static String imageText(byte[] b) {
        String type = imageType(b);
        if ("png".equals(type)) {
            int pos = 8;
            ByteBuffer buf = ByteBuffer.wrap(b);
            while (pos + 8 <= b.length) {
                int len = buf.getInt(pos);
                String id = new String(b, pos + 4, 4, StandardCharsets.ISO_8859_1);
                if (len < 0 || pos + 8 + len > b.length) break;
                if (id.equals("tEXt") || id.equals("iTXt")) {
                    String chunk = new String(b, pos + 8, len, id.equals("iTXt") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
                    int nul = chunk.lastIndexOf('\u0000');
                    String v = (nul >= 0 ? chunk.substring(nul + 1) : chunk).trim();
                    if (!v.isEmpty()) return v;
                }
                pos += 12 + len;
            }
        } else if ("jpeg".equals(type)) {
            int pos = 2;
            while (pos + 4 <= b.length && (b[pos] & 0xff) == 0xFF) {
                int marker = b[pos + 1] & 0xff;
                int len = ((b[pos + 2] & 0xff) << 8) | (b[pos + 3] & 0xff);
                if (marker == 0xFE && pos + 2 + len <= b.length) {
                    String v = new String(b, pos + 4, len - 2, StandardCharsets.UTF_8).trim();
                    if (!v.isEmpty()) return v;
                }
                if (marker == 0xDA) break;
                pos += 2 + len;
            }
        }
        return null;
    }
}
