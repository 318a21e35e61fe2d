// Stand-in for FML's InterModEnqueueEvent.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class InterModEnqueueEvent extends Event {
}
