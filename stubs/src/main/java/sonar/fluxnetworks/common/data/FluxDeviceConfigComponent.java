// Stand-in for Flux Networks' FluxDeviceConfigComponent: the network and name an item carries.
package sonar.fluxnetworks.common.data;

public record FluxDeviceConfigComponent(int networkID, String customName) {
    public static final FluxDeviceConfigComponent EMPTY = new FluxDeviceConfigComponent(-1, "");

    public FluxDeviceConfigComponent withNetworkAndName(int networkID, String customName) {
        return new FluxDeviceConfigComponent(networkID, customName);
    }
}
