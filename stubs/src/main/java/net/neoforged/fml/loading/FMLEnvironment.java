// Stand-in for FML's FMLEnvironment: set by the stand-in loader before it constructs the mods.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    public static boolean production = true;
}
