// Stand-in for the mod loader's class scan: the mod's classes that carry an annotation, read with ASM so none is loaded first.
package standin;

import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

public final class ModClasses {
    // The mod's root is the folder that holds its mods.toml.
    public static List<Class<?>> annotated(Class<? extends Annotation> annotation) throws Exception {
        Path root = Path.of(ModClasses.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        String descriptor = Type.getDescriptor(annotation);
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(descriptor)))
                    found.add(Class.forName(node.name.replace('/', '.')));
            }
        }
        return found;
    }
}
