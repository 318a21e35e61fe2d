// Stand-in for Flux Networks' NetworkStatistics: the network's totals of the last tick.
package sonar.fluxnetworks.common.connection;

public class NetworkStatistics {
    public long energyInput;
    public long energyOutput;
}
