// Stand-in for Flux Networks' IFluxPlug.
package sonar.fluxnetworks.api.device;

public interface IFluxPlug extends IFluxDevice {
}
