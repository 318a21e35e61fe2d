// Stand-in for NeoForge's GameTest server: runs each @GameTest of the mod's @GameTestHolder classes at its own origin.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

public final class GameTestServer {
    private static final int SPACING = 64;

    public static boolean runAll(MinecraftServer server) throws Exception {
        int passed = 0, failed = 0;
        for (Class<?> holder : ModClasses.annotated(GameTestHolder.class)) {
            String namespace = holder.getAnnotation(GameTestHolder.class).value();
            PrefixGameTestTemplate prefix = holder.getAnnotation(PrefixGameTestTemplate.class);
            Method[] methods = holder.getMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                GameTest test = method.getAnnotation(GameTest.class);
                if (test == null) continue;
                String template = prefix != null && !prefix.value() ? test.template()
                        : holder.getSimpleName().toLowerCase() + "." + test.template();
                // Far from the spawn, so that the dev test zone stays clear.
                BlockPos origin = new BlockPos(1000 + SPACING * (passed + failed), 0, 1000);
                String failure = run(server, method, namespace + ":" + template, test.timeoutTicks(), origin);
                String name = holder.getSimpleName() + "." + method.getName();
                System.out.println(failure == null ? "passed: " + name : "FAILED: " + name + ": " + failure);
                // Every failure counts against the run here, whatever the test's required() flag
                // says; the real GameTest framework lets tests that are not required fail without
                // failing the run.
                if (failure == null) passed++;
                else failed++;
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed == 0;
    }

    // Ticks until the test succeeds, throws or reaches its timeout; null when it passed.
    private static String run(MinecraftServer server, Method method, String template, int timeout, BlockPos origin) {
        ServerLevel level = server.overworld();
        GameTestHelper helper = new GameTestHelper(level, origin);
        String[] id = template.split(":");
        try {
            if (GameTestServer.class.getClassLoader().getResource("data/" + id[0] + "/structure/" + id[1] + ".nbt") == null)
                return "missing template " + template;
            method.invoke(null, helper);
            for (int tick = 0; !helper.hasSucceeded(); tick++) {
                if (tick >= timeout)
                    return "timed out after " + timeout + " ticks" + (helper.getLastFailure() == null ? "" : ": " + helper.getLastFailure().getMessage());
                Launcher.tick(server);
                helper.tick();
            }
            return null;
        } catch (InvocationTargetException e) {
            return e.getCause().toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return e.toString();
        } finally {
            for (BlockPos pos : level.blockPositions())
                if (pos.getX() >= origin.getX() && pos.getX() < origin.getX() + SPACING) level.removeBlock(pos);
        }
    }
}
