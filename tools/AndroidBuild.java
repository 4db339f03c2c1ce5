/*
 * Ties one Maven run together: main unpacks libraries only when their signature changes, then
 * always regenerates R sources and the Robolectric config and restages sources. A static set
 * collects library class names during unpacking and is saved to target/aar/.classes, so later runs
 * that skip unpacking still know which classes came from libraries. Attributes cut by sanitize are
 * likewise saved to .cut-attrs and read back after aapt, so restoreAttrs can patch every generated
 * R.java. Unpacking and sanitizing must happen before aapt runs, and restoreAttrs must run after
 * it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin before compiling (java tools/AndroidBuild.java BASEDIR TARGET):
 * 1. unpacks target/aar-files/*.aar: their classes into target/classes, their res/ and manifest into target/aar/NAME;
 * 2. rewrites what Android 10's aapt can't read in those res copies (aapt2-only tags, names newer than API 29);
 * 3. runs aapt over src/main/res and the libraries' res: R classes for the app and every library package, and the
 *    resources apk that Robolectric loads (named in com/android/tools/test_config.properties);
 * 4. stages src/main/java less the files listed in build-excludes.txt into target/app-src, which is what is compiled.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.meritain.CylaRix";
    /** Packages whose classes read the app's R under their own name. */
    static final String[] APP_R_PACKAGES = {"com.ixreria.cylarix", "com.cylarix.cylarix", "com.belnovel.mobile"};
    /**
     * Framework attributes newer than API 29, which Debian's framework-res.apk lacks, with their ids from the
     * android-all jar. They are cut from the libraries' res for aapt and put back into the R styleables afterwards,
     * since the libraries' code reads those indices.
     */
    static final Map<String, Integer> NEWER_ATTRS = Map.of("lStar", 16844359, "windowSplashScreenBackground", 16844332,
            "windowSplashScreenAnimatedIcon", 16844333, "windowSplashScreenAnimationDuration", 16844334,
            "windowSplashScreenIconBackgroundColor", 16844336, "windowSplashScreenBrandingImage", 16844335,
            "preferKeepClear", 16844381, "enableOnBackInvokedCallback", 16844396);
    /** The class files unpacked from the libraries, which dropCompiled leaves in place. */
    static final Set<String> LIB_CLASSES = new TreeSet<>();

    /**
     * Assumes target/aar-files exists, since Files.list on it throws if it doesn't.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path aarDir = target.resolve("aar"), classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>(Arrays.asList(APP_R_PACKAGES));
        // These two files mark a finished unpack: .done holds the signature of the aar files and
        // .classes the list of library class files.
        Path stamp = aarDir.resolve(".done"), libClasses = aarDir.resolve(".classes");
        boolean fresh;
        StringBuilder sig = new StringBuilder();
        try (Stream<Path> aars = Files.list(target.resolve("aar-files"))) {
            List<Path> aarList = aars.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            // The signature has one line per aar, sorted by path, holding its name, size and
            // modification time, so adding, removing or touching any aar changes it.
            for (Path aar : aarList) sig.append(aar.getFileName()).append(' ').append(Files.size(aar)).append(' ').append(Files.getLastModifiedTime(aar).toMillis()).append('\n');
            // If either marker is missing or the signature differs, every aar is unpacked again;
            // otherwise the earlier copies under target/aar are reused as they stand.
            fresh = !Files.exists(stamp) || !Files.exists(libClasses) || !Files.readString(stamp).equals(sig.toString());
            for (Path aar : aarList) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path out = aarDir.resolve(name);
                if (fresh) unpack(aar, out, classes);
                // Even on a run that skips unpacking, the res folders and packages are gathered
                // from the copies already on disk; an empty res tree is left out of aapt's inputs.
                if (Files.isDirectory(out.resolve("res")) && hasFiles(out.resolve("res"))) resDirs.add(out.resolve("res"));
                Path manifest = out.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    // A library package gets its own R class only when its R.txt exists and is
                    // non-empty, meaning it declares resources.
                    if (m.find() && Files.exists(out.resolve("R.txt")) && Files.size(out.resolve("R.txt")) > 0) packages.add(m.group(1));
                }
            }
        }
        Path cut = aarDir.resolve(".cut-attrs");
        // Sanitizing rewrites the copies in place, so it runs only right after a fresh unpack. The
        // stamp is written last, so a failure before this point makes the next run unpack
        // everything again.
        if (fresh) {
            Set<String> cutAttrs = new TreeSet<>();
            for (Path res : resDirs) sanitize(res, cutAttrs);
            Files.write(cut, cutAttrs);
            Files.write(libClasses, LIB_CLASSES);
            Files.writeString(stamp, sig.toString());
        }
        // Drops the app's own package if a library manifest or APP_R_PACKAGES named it, keeping it
        // out of --extra-packages.
        packages.remove(APP_PACKAGE);
        Path gen = target.resolve("generated-sources/r");
        // Cleared each run so that R.java files for packages no longer in the list don't remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes each R.java under a folder path built from its package, and --extra-packages
        // adds one more R per listed package. --auto-add-overlay lets later -S folders add
        // resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        // The app's res is passed before the libraries', and aapt gives the first match across -S
        // folders precedence, so app resources override library ones.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reads all output before waitFor, so a full pipe can't block aapt; stderr is merged and
        // printed only on failure.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }
        // Read from disk rather than from the set built above, so runs that skipped sanitizing
        // still restore attributes cut earlier.
        List<String> cutAttrs = Files.readAllLines(cut);
        try (Stream<Path> s = Files.walk(gen)) {
            // Every package's R.java repeats the styleable arrays, so each file is patched.
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) restoreAttrs(r, cutAttrs);
        }
        // Written under target/classes so it lands on the test classpath, where Robolectric looks
        // it up.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // Taken from the file so the list is complete even when nothing was unpacked this run.
        Set<String> libs = new HashSet<>(Files.readAllLines(libClasses));
        for (Path dir : List.of(base.resolve("src/main/java"), base.resolve("stubs/java"))) dropCompiled(dir, classes, libs);
        stage(base, target.resolve("app-src"));
    }

    /** Deletes the classes compiled earlier from the sources under dir, so that a file left out of the build can't live on. */
    static void dropCompiled(Path dir, Path classes, Set<String> libs) throws IOException {
        // A missing source folder, such as an absent stubs/java, is simply skipped.
        if (!Files.isDirectory(dir)) return;
        Set<Path> packages = new HashSet<>();
        try (Stream<Path> s = Files.walk(dir)) {
            // Collects every folder holding a source file, as a path relative to dir; these match
            // the package folders under classes.
            s.filter(Files::isRegularFile).forEach(f -> packages.add(dir.relativize(f.getParent())));
        }
        for (Path pkg : packages) {
            Path d = classes.resolve(pkg.toString());
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.list(d)) {
                // Only class files directly in each package folder are removed, and library
                // classes are spared by their relative path. For example, if
                // src/main/java/a/B.java is excluded, a/B.class and a/B$1.class vanish and the
                // staged sources are compiled afresh.
                for (Path f : s.filter(f -> f.toString().endsWith(".class")
                        && !libs.contains(classes.relativize(f).toString())).collect(Collectors.toList())) Files.delete(f);
            }
        }
    }

    /**
     * True when any regular file lies anywhere below dir, so a tree of empty folders counts as
     * empty.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unpack(Path aar, Path out, Path classes) throws IOException {
        // Clearing first means resources dropped from a newer aar don't survive in the copy.
        deleteTree(out);
        Files.createDirectories(out);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // The library jar and any jars under libs/ are merged into target/classes.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The entry is read into memory because unzipClasses closes its stream, and
                    // passing zip itself would close the outer archive.
                    unzipClasses(new ByteArrayInputStream(zip.readAllBytes()), classes);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path f = out.resolve(n);
                    Files.createDirectories(f.getParent());
                    // Copies only the current entry's bytes; other aar contents such as assets or
                    // native libraries are ignored.
                    Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(InputStream in, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips folders and META-INF entries, except service files and .kotlin_module
                // files, which are kept. A later jar overwrites same-named files from earlier
                // ones.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
                Path f = classes.resolve(n);
                Files.createDirectories(f.getParent());
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
                // Names are stored as zip paths with forward slashes, which is the form
                // dropCompiled compares against.
                LIB_CLASSES.add(n);
            }
        }
    }

    /** Rewrites a library's res copy into what aapt 10 reads, linking against API 29. */
    static void sanitize(Path res, Set<String> cutAttrs) throws IOException {
        // The file list is taken before any folders are deleted, which is why both loops below
        // check that each file still exists.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path dir : listDirs(res)) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            // Drops whole folders qualified for API 30 or above, e.g. values-v31, since aapt links
            // against API 29; values-night-v29 stays.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(dir);
        }
        // Macros are collected from every file first, since a reference may sit in a different
        // file from its definition.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            if (!Files.exists(f) || !f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        String attrs = String.join("|", NEWER_ATTRS.keySet());
        Pattern styleable = Pattern.compile("(?s)<declare-styleable name=\"([\\w.]+)\">(.*?)</declare-styleable>");
        Pattern newer = Pattern.compile("<attr name=\"android:(" + attrs + ")\"");
        for (Path f : files) {
            if (!Files.exists(f) || !f.toString().endsWith(".xml")) continue;
            String t = Files.readString(f), o = t;
            for (Matcher m = styleable.matcher(t); m.find(); ) {
                // Styleable names are recorded with dots turned into underscores, as R field names
                // spell them; e.g. Foo.Bar holding android:lStar gives "Foo_Bar lStar".
                for (Matcher a = newer.matcher(m.group(2)); a.find(); ) cutAttrs.add(m.group(1).replace('.', '_') + " " + a.group(1));
            }
            t = macro.matcher(t).replaceAll("");
            // Up to three rounds resolve macros whose values name other macros. An unknown macro
            // is left as written, which ends the loop after three rounds.
            for (int i = 0; i < 3 && t.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb);
                t = sb.toString();
            }
            // aapt 10 does not read <id> tags, so they become the equivalent <item type="id">
            // entries.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\">([^<]*)</id>", "<item type=\"id\" name=\"$1\">$2</item>");
            // Strips the format from framework attributes in both attribute orders; they are only
            // referenced here, not redeclared.
            t = t.replaceAll("(<attr name=\"android:[\\w]+\") format=\"[^\"]*\"", "$1");
            t = t.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[\\w]+\")", "<attr $1");
            // Dimension values ending in % become fraction items.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // Removes the newer attributes from styleables, style items and XML attributes, so
            // aapt 10 sees no names it can't resolve.
            t = t.replaceAll("<attr name=\"android:(" + attrs + ")\"\\s*/>", "");
            t = t.replaceAll("(?s)<item name=\"android:(" + attrs + ")\">[^<]*</item>", "");
            t = t.replaceAll("\\s(android|app):(" + attrs + ")=\"[^\"]*\"", "");
            // Layouts referencing @id/ become @+id/, which declares the id if no values file does.
            if (f.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
            // Files are rewritten only when something changed.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    /** Puts each cut framework attribute back into its styleable array (kept sorted by id) and re-numbers the indices. */
    static void restoreAttrs(Path r, List<String> cutAttrs) throws IOException {
        String t = Files.readString(r), o = t;
        for (String line : cutAttrs) {
            // Each line is "styleable attribute", as sanitize wrote it.
            String name = line.split(" ")[0], attr = line.split(" ")[1];
            Matcher m = Pattern.compile("(public static final int\\[\\] " + name + " = \\{)([^}]*)(\\};)").matcher(t);
            if (!m.find()) continue;
            List<Integer> ids = new ArrayList<>();
            // Integer.decode accepts the 0x-prefixed hex that aapt writes.
            for (String v : m.group(2).split(",")) if (!v.isBlank()) ids.add(Integer.decode(v.trim()));
            Map<Integer, String> fields = new HashMap<>();
            Matcher f = Pattern.compile("public static final int " + name + "_(\\w+) = (\\d+);").matcher(t);
            while (f.find()) fields.put(ids.get(Integer.parseInt(f.group(2))), f.group(1));
            // Skips attributes that are already present, so patching the same file twice changes
            // nothing.
            if (fields.containsValue("android_" + attr)) continue;
            int id = NEWER_ATTRS.get(attr);
            ids.add(id);
            fields.put(id, "android_" + attr);
            // Example: with {0x01010034, 0x7f040001} and lStar (0x01010647), sorting gives index 1
            // to lStar and moves the 0x7f040001 field from 1 to 2.
            ids.sort(Comparator.naturalOrder());
            String array = ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
            // Replaces the array text and inserts the new index field directly after it.
            t = t.substring(0, m.start()) + m.group(1) + "\n            " + array + "\n        " + m.group(3)
                    + "\n        public static final int " + name + "_android_" + attr + " = " + ids.indexOf(id) + ";" + t.substring(m.end());
            for (int i = 0; i < ids.size(); i++) {
                String field = fields.get(ids.get(i));
                if (field == null || field.equals("android_" + attr)) continue;
                // Every other field is set to its id's new position.
                t = t.replaceAll("public static final int " + name + "_" + field + " = \\d+;", "public static final int " + name + "_" + field + " = " + i + ";");
            }
        }
        if (!t.equals(o)) Files.writeString(r, t);
    }

    static List<Path> listDirs(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isDirectory).collect(Collectors.toList());
        }
    }

    /** Mirrors src/main/java into dest, less the files that build-excludes.txt lists (paths under src/main/java, or folders ending in /). */
    static void stage(Path base, Path dest) throws IOException {
        Path src = base.resolve("src/main/java");
        List<String> excludes = new ArrayList<>();
        Path list = base.resolve("build-excludes.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                // Anything after # is a comment; blank lines are ignored.
                l = l.replaceFirst("#.*", "").trim();
                if (!l.isEmpty()) excludes.add(l);
            }
        }
        Set<String> exact = new HashSet<>();
        List<String> prefixes = new ArrayList<>();
        // Entries ending in / exclude everything under that folder, while other entries must match
        // a file path exactly.
        for (String e : excludes) if (e.endsWith("/")) prefixes.add(e); else exact.add(e);
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (exact.contains(rel) || prefixes.stream().anyMatch(rel::startsWith)) continue;
                Path d = dest.resolve(rel);
                wanted.add(d);
                // A hard link made on an earlier run already points at the source, so nothing
                // needs doing.
                if (Files.exists(d) && Files.isSameFile(d, f)) continue;
                Files.createDirectories(d.getParent());
                // createLink fails if the target exists, so any stale copy is removed first.
                Files.deleteIfExists(d);
                try {
                    Files.createLink(d, f);
                } catch (IOException | UnsupportedOperationException ex) {
                    // Falls back to copying where hard links aren't possible, e.g. across file
                    // systems; such copies are redone on every run.
                    Files.copy(f, d);
                }
            }
        }
        // Removes staged files whose source was deleted or newly excluded.
        if (Files.exists(dest)) {
            try (Stream<Path> s = Files.walk(dest)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each folder is empty when
            // it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
