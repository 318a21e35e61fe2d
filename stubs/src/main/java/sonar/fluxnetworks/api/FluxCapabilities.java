// Stand-in for Flux Networks' FluxCapabilities.
package sonar.fluxnetworks.api;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

import sonar.fluxnetworks.api.energy.IFNEnergyStorage;

public final class FluxCapabilities {
    public static final BlockCapability<IFNEnergyStorage, Direction> BLOCK =
            BlockCapability.createSided(ResourceLocation.parse("fluxnetworks:flux_energy"), IFNEnergyStorage.class);
}
