import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (see pom.xml):
 * 1. unpacks the classes of every AAR (target/aars/main into target/classes, test-only ones into target/test-classes);
 * 2. copies each AAR's res/ with the rewrites aapt 1 needs, and builds a small "android" extension package that
 *    declares the framework names newer than Debian's framework-res (ids read from android-all's android.R);
 * 3. runs aapt over src/main/res and the libraries' res: the app's R, R.txt, and target/resources.ap_ for Robolectric;
 * 4. writes an R class for each library package with only its own names and the app's ids;
 * 5. copies the first-commit files listed in build/sources.txt, and the stand-ins in stubs/, into target/selected-src,
 *    which is what is compiled.
 * Usage: java -cp <compile classpath> build/Prepare.java <basedir> <app package>
 */
public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        target = base.resolve("target");
        List<Path> mainAars = list(target.resolve("aars/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = list(target.resolve("aars/test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));

        Path resRoot = target.resolve("aar-res");
        deleteTree(resRoot);
        List<Path> libRes = new ArrayList<>();
        Map<String, String> libPackages = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resRoot.resolve(name);
            String pkg = extractRes(aar, dir);
            if (pkg == null) continue;
            if (Files.isDirectory(dir.resolve("res"))) libRes.add(dir.resolve("res"));
            if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) libPackages.put(name, pkg);
        }

        Path rSrc = target.resolve("generated-sources/r");
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        Path ext = buildFrameworkExtension(libRes);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", ext.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-J", rSrc.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        run(cmd);

        Map<String, String> appSymbols = readSymbols(symbols.resolve("R.txt"));
        for (Map.Entry<String, String> e : libPackages.entrySet()) {
            if (e.getValue().equals(appPackage)) continue;
            writeLibraryR(e.getValue(), resRoot.resolve(e.getKey()).resolve("R.txt"), appSymbols, rSrc);
        }
        copySources();
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static boolean skipped(String entry) {
        return entry.endsWith("module-info.class") || entry.startsWith("META-INF/versions/")
                || entry.equals("META-INF/MANIFEST.MF") || entry.endsWith("/");
    }

    static void unpackClasses(Path aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry j; (j = jar.getNextEntry()) != null; ) {
                            if (skipped(j.getName())) continue;
                            Path dest = out.resolve(j.getName());
                            Files.createDirectories(dest.getParent());
                            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /** Copies res/ and R.txt of an AAR, rewritten for aapt 1; returns the AAR's package. */
    static String extractRes(Path aar, Path dir) throws IOException {
        String pkg = null;
        Map<String, String> macros = new HashMap<>();
        Set<String> fractions = new HashSet<>();
        Map<String, String> files = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    Files.createDirectories(dir);
                    Files.writeString(dir.resolve("R.txt"), read(zip, e));
                } else if (n.startsWith("res/")) {
                    Path dest = dir.resolve(n);
                    Files.createDirectories(dest.getParent());
                    if (n.endsWith(".xml")) {
                        String text = read(zip, e);
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                        m = Pattern.compile("<dimen name=\"([^\"]+)\">[0-9.]+%</dimen>").matcher(text);
                        while (m.find()) fractions.add(m.group(1));
                        files.put(n, text);
                    } else {
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, String> f : files.entrySet()) {
            String n = f.getKey(), text = f.getValue();
            text = text.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
            for (int i = 0; i < 3 && text.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                text = sb.toString();
            }
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            text = text.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            for (String fr : fractions) text = text.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<");
            text = text.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>");
            if (!n.startsWith("res/values")) text = text.replace("=\"@id/", "=\"@+id/");
            Files.writeString(dir.resolve(n), text);
        }
        return pkg;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Framework names used by the resources that Debian's framework-res (API 29) lacks, at android-all's ids. */
    static Path buildFrameworkExtension(List<Path> libRes) throws Exception {
        Map<String, Set<String>> wanted = new TreeMap<>();
        Pattern ref = Pattern.compile("(?:\\?|@)(?:\\*)?android:(attr|color|dimen|style|drawable|string|id)/([A-Za-z0-9_.]+)");
        Pattern attrName = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"");
        List<Path> roots = new ArrayList<>(libRes);
        roots.add(base.resolve("src/main/res"));
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(p);
                    Matcher m = ref.matcher(text);
                    while (m.find()) wanted.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
                    m = attrName.matcher(text);
                    while (m.find()) wanted.computeIfAbsent("attr", k -> new TreeSet<>()).add(m.group(1));
                    m = Pattern.compile("android:([A-Za-z0-9_]+)=\"").matcher(text);
                    while (m.find()) wanted.computeIfAbsent("attr", k -> new TreeSet<>()).add(m.group(1));
                }
            }
        }
        Set<String> known = frameworkNames();
        StringBuilder pub = new StringBuilder(), values = new StringBuilder();
        for (Map.Entry<String, Set<String>> e : wanted.entrySet()) {
            Class<?> rClass;
            try {
                rClass = Class.forName("android.R$" + e.getKey());
            } catch (ClassNotFoundException ex) {
                continue;
            }
            for (String name : e.getValue()) {
                if (known.contains(e.getKey() + "/" + name)) continue;
                int id;
                try {
                    id = rClass.getField(name.replace('.', '_')).getInt(null);
                } catch (NoSuchFieldException ex) {
                    continue;
                }
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), name, id));
                switch (e.getKey()) {
                    case "attr": values.append("  <attr name=\"").append(name).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"); break;
                    case "color": values.append("  <color name=\"").append(name).append("\">#ff808080</color>\n"); break;
                    case "dimen": values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                    case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
                    case "string": values.append("  <string name=\"").append(name).append("\"></string>\n"); break;
                    case "id": values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                    default: values.append("  <item type=\"").append(e.getKey()).append("\" name=\"").append(name)
                            .append("\">#ff808080</item>\n");
                }
            }
        }
        Path dir = target.resolve("framework-ext");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + values + "</resources>\n");
        Path apk = dir.resolve("framework-ext.apk");
        runQuiet(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    /** type/name of every public resource in framework-res.apk. */
    static Set<String> frameworkNames() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        Pattern m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher x = m.matcher(line);
                if (x.find()) names.add(x.group(1) + "/" + x.group(2));
            }
        }
        p.waitFor();
        return names;
    }

    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) map.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        return map;
    }

    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> app, Path out) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String kind = f[0], type = f[1], name = f[2];
            String v = app.get(type + " " + name);
            if (v == null) continue;
            String value = v.substring(v.indexOf(' ') + 1);
            StringBuilder sb = types.computeIfAbsent(type, k -> new StringBuilder());
            if (kind.equals("int[]")) {
                sb.append("    public static int[] ").append(name).append(" = ").append(value).append(";\n");
            } else {
                sb.append("    public static int ").append(name).append(" = ").append(value).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }

    static void copySources() throws IOException {
        Path out = target.resolve("selected-src");
        deleteTree(out);
        for (String line : Files.readAllLines(base.resolve("build/sources.txt"))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Path src = base.resolve(line);
            Path dest = out.resolve(line);
            Files.createDirectories(dest.getParent());
            Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
        }
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.walk(stubs)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path dest = out.resolve(base.relativize(p));
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    /** Runs a command whose warnings are noise; its output is shown only when it fails. */
    static void runQuiet(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd) + "\n" + out);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
