// Stand-in for the PDF-to-PowerPoint conversion web site and the update-info file, for tests only.
package site;

import com.sun.net.httpserver.*;
import java.awt.Rectangle;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import javax.imageio.ImageIO;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.usermodel.*;
import org.apache.poi.xslf.usermodel.XMLSlideShow;

public final class ConvertSite {
    private static final Charset L = Charset.forName("ISO-8859-1"), U = Charset.forName("UTF-8");
    private final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final ExecutorService ex = Executors.newCachedThreadPool();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger n = new AtomicInteger();
    public volatile String updateInfo;
    /** For tests: the result form names the file in its action, with no hidden fields; downloads answer 404. */
    public volatile boolean noHiddenFields, failDownloads;
    public final AtomicInteger downloads = new AtomicInteger();

    private ConvertSite() throws IOException { s.createContext("/", this::handle); s.setExecutor(ex); s.start(); }
    public static ConvertSite start() throws IOException { return new ConvertSite(); }
    private String base() { return "http://127.0.0.1:" + s.getAddress().getPort(); }
    public String pageUrl() { return base() + "/pdf-to-powerpoint.html"; }
    public String updateUrl() { return base() + "/update.txt"; }
    public void stop() { s.stop(0); ex.shutdownNow(); }

    private void handle(HttpExchange x) {
        try (x) {
            byte[] b = x.getRequestBody().readAllBytes(), d;
            String p = x.getRequestURI().getPath(), u = base(), t = updateInfo;
            boolean get = x.getRequestMethod().equals("GET");
            if (p.startsWith("/files/")) downloads.incrementAndGet();
            if (get && p.equals("/update.txt") && t != null) send(x, 200, "text/plain; charset=utf-8", t.getBytes(U));
            else if (get && p.equals("/pdf-to-powerpoint.html")) send(x, 200, """
        <html><body><form action="%s/upload" method="post" enctype="multipart/form-data">
        <input type="hidden" id="token" name="token" value="abc123">
        <input type="hidden" id="lang" name="lang" value="en">
        <input type="file" id="pdffile" name="pdffile">
        <input type="radio" id="outformat" name="outformat" value="pptx" checked>
        <input type="radio" id="outformat2" name="outformat" value="ppt">
        <input type="submit"></form></body></html>""".formatted(u));
            else if (!get && p.equals("/upload")) {
                Map<String, byte[]> f = form(x, b);
                boolean ppt = "ppt".equals(str(f.get("outformat")));
                try { d = convert(ppt ? new HSLFSlideShow() : new XMLSlideShow(), f.get("pdffile")); }
                catch (Exception e) { send(x, 500, "Bad PDF"); return; }
                String fn = str(f.get("pdffile.filename")), name = (fn == null ? "file"
                    : fn.replaceAll(".*[/\\\\]|(?i)\\.pdf$", "")) + "-" + n.incrementAndGet() + (ppt ? ".ppt" : ".pptx");
                files.put(name, d);
                if (noHiddenFields) send(x, 200, "<html><body><form name=\"resultform\" action=\"" + u + "/results/"
                    + path(name) + "\" method=\"post\"><input type=\"submit\"></form></body></html>");
                else send(x, 200, """
        <html><body><form name="resultform" action="%s/results" method="post">
        <input type="hidden" name="file" value="%s">
        <input type="hidden" name="step" value="2">
        <input type="submit"></form></body></html>""".formatted(u, esc(name)));
            } else if (!get && p.startsWith("/results") && files.containsKey(t = p.length() > 9 ? p.substring(9) : String.valueOf(str(form(x, b).get("file")))))
                send(x, 200, "<html><body><a rel=\"nofollow\" href=\"" + u + "/files/"
                    + path(t) + "\">Download</a></body></html>");
            else if (get && p.startsWith("/files/") && !failDownloads && (d = files.get(p.substring(7))) != null)
                send(x, 200, "application/octet-stream", d);
            else send(x, 404, "Not found");
        } catch (Exception e) {
            try { send(x, 500, "Error"); } catch (Exception ignored) { }
        }
    }

    private static byte[] convert(SlideShow<?, ?> ss, byte[] pdf) throws IOException {
        try (ss; PDDocument d = Loader.loadPDF(pdf)) {
            PDFRenderer r = new PDFRenderer(d);
            Rectangle a = null;
            for (int i = 0; i < d.getNumberOfPages(); i++) {
                var img = r.renderImageWithDPI(i, 72);
                if (a == null) ss.setPageSize((a = new Rectangle(img.getWidth(), img.getHeight())).getSize());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                ss.createSlide().createPicture(ss.addPicture(png.toByteArray(), PictureData.PictureType.PNG)).setAnchor(a);
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ss.write(o);
            return o.toByteArray();
        }
    }

    private static Map<String, byte[]> form(HttpExchange x, byte[] b) {
        Map<String, byte[]> r = new HashMap<>();
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")));
        if (!bm.find()) {
            for (String kv : new String(b, U).split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) r.put(URLDecoder.decode(kv.substring(0, e), U), URLDecoder.decode(kv.substring(e + 1), U).getBytes(U));
            }
            return r;
        }
        for (String part : new String(b, L).split(Pattern.quote("--" + bm.group(1).trim()))) {
            int h = part.indexOf("\r\n\r\n");
            String hd = h < 0 ? "" : new String(part.substring(0, h).getBytes(L), U), name = attr(hd, "name"), fn = attr(hd, "filename"), v;
            if (name == null) continue;
            if (fn != null) r.put(name + ".filename", fn.getBytes(U));
            v = part.substring(h + 4);
            r.put(name, (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(L));
        }
        return r;
    }

    private static String attr(String hd, String a) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + a + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(hd);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static String str(byte[] v) { return v == null ? null : new String(v, U).trim(); }

    private static String path(String name) { return esc(URLEncoder.encode(name, U).replace("+", "%20")); }

    private static String esc(String v) { return v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); }

    private static void send(HttpExchange x, int c, String html) throws IOException { send(x, c, "text/html; charset=utf-8", html.getBytes(U)); }

    private static void send(HttpExchange x, int c, String type, byte[] d) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(c, d.length == 0 ? -1 : d.length);
        if (d.length > 0) x.getResponseBody().write(d);
    }
}
