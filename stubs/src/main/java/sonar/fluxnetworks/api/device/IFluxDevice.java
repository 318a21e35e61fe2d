// Stand-in for Flux Networks' IFluxDevice.
package sonar.fluxnetworks.api.device;

public interface IFluxDevice {
    FluxDeviceType getDeviceType();
    long getTransferChange();
    long getTransferBuffer();
}
