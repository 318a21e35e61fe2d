// Stand-in for The One Probe's IProbeInfo.
package mcjty.theoneprobe.api;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IProbeInfo {
    IProbeInfo horizontal();
    IProbeInfo vertical();
    IProbeInfo item(ItemStack stack);
    IProbeInfo itemLabel(ItemStack stack);
    IProbeInfo text(Component text);
}
