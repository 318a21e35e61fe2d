// Stand-in for Flux Networks' FluxConfig.
package sonar.fluxnetworks;

public final class FluxConfig {
    public static boolean enableChunkLoading = true;
    public static long defaultLimit = 800_000;
}
