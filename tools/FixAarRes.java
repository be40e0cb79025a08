import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites the res/ folders of unpacked AARs so that Debian's aapt (Android 10) accepts them.
 * Run with the JDK's source launcher: java tools/FixAarRes.java target/aar
 *
 *  1. <macro name="n">v</macro> (aapt2 >= Android 12): every @macro/n is replaced by v, macros removed.
 *  2. <id name="x"/> (aapt2 shorthand) becomes <item type="id" name="x"/>.
 *  3. An <attr> named twice inside one <declare-styleable> is kept once, and a format="" on an android:
 *     attr inside a styleable is dropped (aapt: "Attribute ... has already been defined").
 *  4. <dimen name="x">30%</dimen> becomes <item type="dimen" format="fraction" name="x">30%</item>.
 *  5. In layout/menu/xml files, @id/x becomes @+id/x (aapt2 allows forward references, aapt does not).
 *  6. The framework table given to aapt is Debian's framework-res.apk (API 29): res folders qualified
 *     -v31 and up are removed, and android:lStar (API 31) is dropped from styleables (GenLibR points
 *     the library's index at its own lStar attr).
 */
public class FixAarRes {
    /**
     * DOTALL and the lazy body let a macro span lines; the trailing whitespace is consumed so that
     * removing a definition leaves no blank line.
     */
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    private static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    private static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    private static final Pattern ATTR = Pattern.compile("\\s*<attr\\b([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    private static final Pattern ID_REF = Pattern.compile("=\"@id/");
    /**
     * Matches folder names qualified -v31 to -v99, such as values-v31 or values-night-v33;
     * values-v30 is kept.
     */
    private static final Pattern NEWER_API = Pattern.compile(".*-v(3[1-9]|[4-9][0-9])(-.*)?");
    private static final Pattern LSTAR = Pattern.compile("\\s*<attr name=\"android:lStar\"\\s*/>");

    public static void main(String[] args) throws IOException {
        // The unpacked AAR folder is required; with no argument this throws.
        Path root = Paths.get(args[0]);
        List<Path> newer;
        try (Stream<Path> s = Files.walk(root)) {
            // Only direct children of a folder named res count, so a res/ folder nested deeper is
            // left alone.
            newer = s.filter(p -> p.getParent() != null && p.getParent().getFileName().toString().equals("res")
                    && NEWER_API.matcher(p.getFileName().toString()).matches()).collect(Collectors.toList());
        }
        for (Path d : newer) {
            try (Stream<Path> s = Files.walk(d)) {
                // Reverse order puts every entry ahead of its parent folder, so each folder is
                // already empty when Files.delete reaches it.
                for (Path f : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(f);
            }
        }
        List<Path> xml;
        try (Stream<Path> s = Files.walk(root)) {
            // Paths are matched with '/' separators.
            xml = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/")).collect(Collectors.toList());
        }
        // All macros from every values file are collected before any file is rewritten, so a
        // reference can use a macro defined in another file. If two files define the same name,
        // the one read last wins.
        Map<String, String> macros = new HashMap<>();
        for (Path p : xml) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(read(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int changed = 0;
        for (Path p : xml) {
            String t = read(p), o = t;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) t = MACRO.matcher(t).replaceAll("");
            // Up to five passes, so a macro whose value names another macro is expanded too. An
            // unknown name is left as it was.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                Matcher m = MACRO_REF.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.getOrDefault(m.group(1), m.group(0));
                    // A macro value may hold '$' or '\', which would otherwise be read as
                    // replacement syntax.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                t = sb.toString();
            }
            if (values) {
                t = ID_SHORT.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Only the self-closing form of the lStar attr is removed.
                t = dedupeStyleables(LSTAR.matcher(t).replaceAll(""));
                // For example, 30% or -12.5%p becomes a fraction item.
                t = DIMEN_FRACTION.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // This applies to every XML file outside values folders, for example
                // android:id="@id/title" becoming "@+id/title".
                t = ID_REF.matcher(t).replaceAll("=\"@+id/");
            }
            // Files are written only when they differ, so the count is the number of files
            // rewritten.
            if (!t.equals(o)) {
                Files.write(p, t.getBytes(StandardCharsets.UTF_8));
                changed++;
            }
        }
        System.out.println("FixAarRes: " + macros.size() + " macros, " + changed + " files rewritten");
    }

    private static String dedupeStyleables(String t) {
        Matcher m = STYLEABLE.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Names are tracked per styleable, so the same attr may still appear in two
            // styleables. Within one styleable, the first occurrence wins.
            Set<String> seen = new LinkedHashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                Matcher n = NAME.matcher(a.group(1));
                // An attr with no name counts as "", so only the first nameless one is kept.
                String name = n.find() ? n.group(1) : "";
                String tag = a.group(0);
                // For example, <attr name="android:textSize" format="dimension"/> loses its
                // format. An android: attr with a body keeps its format.
                if (name.startsWith("android:") && a.group(2).equals("/>")) tag = FORMAT.matcher(tag).replaceAll("");
                // ATTR's leading whitespace goes with the tag, so a dropped duplicate leaves no
                // empty line.
                a.appendReplacement(body, seen.add(name) ? Matcher.quoteReplacement(tag) : "");
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}
