// Stand-in for Mekanism's IStrictEnergyHandler.
package mekanism.api.energy;

public interface IStrictEnergyHandler {
    void setEnergy(int container, long energy);
}
