// Stand-in for Flux Networks' FluxDeviceItem.
package sonar.fluxnetworks.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class FluxDeviceItem extends BlockItem {
    public FluxDeviceItem(Block block, Properties properties) { super(block, properties); }
}
