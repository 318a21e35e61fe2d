// Stand-in for Flux Networks' FluxDeviceType.
package sonar.fluxnetworks.api.device;

public enum FluxDeviceType {
    PLUG, POINT, STORAGE, CONTROLLER;

    public boolean isPlug() { return this == PLUG; }
}
