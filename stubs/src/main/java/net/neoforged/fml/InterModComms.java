// Stand-in for FML's InterModComms: messages kept for the loader to hand to their receivers.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class InterModComms {
    private static final List<IMCMessage> MESSAGES = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        MESSAGES.add(new IMCMessage(modId, method, thing));
        return true;
    }

    public static Stream<IMCMessage> getMessages(String modId) {
        return MESSAGES.stream().filter(message -> message.modId().equals(modId));
    }

    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {
    }
}
