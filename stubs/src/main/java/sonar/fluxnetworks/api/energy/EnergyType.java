// Stand-in for Flux Networks' EnergyType: energy texts with grouped digits.
package sonar.fluxnetworks.api.energy;

import java.util.Locale;

public enum EnergyType {
    FE;

    public String getUsageSuffix() { return "FE/t"; }
    public String getStorageSuffix() { return "FE"; }
    public String getUsage(long usage) { return String.format(Locale.ROOT, "%,d %s", usage, getUsageSuffix()); }
    public String getStorage(long storage) { return String.format(Locale.ROOT, "%,d %s", storage, getStorageSuffix()); }
}
