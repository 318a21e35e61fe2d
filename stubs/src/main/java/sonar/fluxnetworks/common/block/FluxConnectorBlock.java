// Stand-in for Flux Networks' FluxConnectorBlock: the plug and point blocks' base.
package sonar.fluxnetworks.common.block;

public abstract class FluxConnectorBlock extends FluxDeviceBlock {
    protected FluxConnectorBlock(Properties properties) { super(properties); }
}
