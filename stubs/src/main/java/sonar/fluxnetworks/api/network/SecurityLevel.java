// Stand-in for Flux Networks' SecurityLevel.
package sonar.fluxnetworks.api.network;

public enum SecurityLevel { PUBLIC, ENCRYPTED, PRIVATE }
