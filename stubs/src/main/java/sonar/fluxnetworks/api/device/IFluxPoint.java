// Stand-in for Flux Networks' IFluxPoint.
package sonar.fluxnetworks.api.device;

public interface IFluxPoint extends IFluxDevice {
}
