/*
 * Rewrites compiled class files in place so that references to old support-library classes point
 * at their AndroidX replacements. main builds one ASM Remapper from the two tables and walks every
 * folder given on the command line. Each .class file under it goes through a ClassReader, a
 * ClassRemapper wrapping that remapper, and a ClassWriter whose bytes overwrite the file. Exact
 * class renames in CLASSES are tried before the package prefixes in PACKAGES, and a name that
 * matches neither is left as it is.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * SmartRefreshLayout 2.x (io.github.scwang90) is compiled against the old support library, which
 * AndroidX replaced; Android's build rewrites such AARs (Jetifier). This does the same for the
 * classes unpacked under the given folders: each android.support name that they use is mapped
 * to its AndroidX class. Run by scripts/android-resources.sh with ASM on the class path.
 */
public class Jetify {
    /**
     * Package prefixes swapped wholesale: a name starting with the key keeps its remainder, so
     * android/support/annotation/NonNull becomes androidx/annotation/NonNull.
     */
    static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/");
    /**
     * Exact outer-class renames in internal, slash-separated form; their targets sit in different
     * packages per class, so no single prefix swap could produce them.
     */
    static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Inner classes carry a '$' suffix, so the lookup uses only the outer name and
                // re-appends the rest: android/support/v7/widget/RecyclerView$Adapter becomes
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String mapped = CLASSES.get(outer);
                if (mapped != null) {
                    return mapped + name.substring(outer.length());
                }
                // Reached only when the outer class has no exact entry.
                for (Map.Entry<String, String> p : PACKAGES.entrySet()) {
                    if (name.startsWith(p.getKey())) {
                        return p.getValue() + name.substring(p.getKey().length());
                    }
                }
                // Names from neither table, such as the platform's own classes, pass through
                // unchanged.
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk is collected into a list inside try-with-resources, so the directory stream
            // is closed before any file is rewritten.
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flags 0 means nothing is recomputed: the frames and stack sizes that were read
                // are written back with only their type names remapped.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Overwrites the original file; running it twice changes nothing more, since
                // mapped androidx names match no key in either table.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
