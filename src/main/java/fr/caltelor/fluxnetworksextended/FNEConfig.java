/*
 * Builds the server-side NeoForge config spec in a static initializer and reads it back through
 * static accessors. Each FluxTier gets its own section under "tiers" with a defaultLimit and a
 * maxLimit, and a "basic" section holds the capBasicDevices switch and basicMaxLimit. The getters
 * return live config values once SPEC is loaded. Before that they fall back to the tier's built-in
 * values, to false, or to 2,500,000.
 */
package fr.caltelor.fluxnetworksextended;

import fr.caltelor.fluxnetworksextended.tier.FluxTier;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server-side configuration of the Flux Networks Extended tiers.
 */
public final class FNEConfig {

    /**
     * Assigned last in the static initializer, after every entry is defined, and registered as a
     * SERVER config by the mod constructor.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Keyed by every FluxTier, filled once by the static loop. Each supplier returns the current
     * config value, not a copy taken at load.
     */
    private static final Map<FluxTier, Supplier<Long>> DEFAULT_LIMITS = new EnumMap<>(FluxTier.class);
    private static final Map<FluxTier, Supplier<Long>> MAX_LIMITS = new EnumMap<>(FluxTier.class);
    private static final Supplier<Boolean> CAP_BASIC_DEVICES;
    /**
     * Captured from the BooleanValue so setCapBasicDevices can write without keeping the
     * BooleanValue type.
     */
    private static final Consumer<Boolean> CAP_BASIC_DEVICES_SETTER;
    private static final Supplier<Long> BASIC_MAX_LIMIT;

    // Upper bound of every configured limit, so that Flux Networks' network sums cannot overflow.
    private static final long MAX_LIMIT_CEILING = FluxTier.HARD_MAX_LIMIT;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Transfer limits of the tiered Flux Plugs and Points, in FE per tick.").push("tiers");
        // Each tier pushes a section named by its id(), giving paths such as
        // tiers.<id>.defaultLimit. The pop below must balance each push.
        for (FluxTier tier : FluxTier.values()) {
            builder.push(tier.id());
            DEFAULT_LIMITS.put(tier, builder
                    .comment("Transfer limit of a newly placed device")
                    .defineInRange("defaultLimit", tier.builtinDefaultLimit(), 0, MAX_LIMIT_CEILING));
            MAX_LIMITS.put(tier, builder
                    .comment("Highest transfer limit of a device, \"Disable Limit\" included. At most "
                            + MAX_LIMIT_CEILING, "so that Flux Networks' network sums cannot overflow")
                    .defineInRange("maxLimit", tier.builtinMaxLimit(), 1, MAX_LIMIT_CEILING));
            builder.pop();
        }
        // Closes "tiers" so that "basic" becomes a top-level section rather than a child of it.
        builder.pop();

        builder.comment("Flux Plugs and Points from Flux Networks itself").push("basic");
        ModConfigSpec.BooleanValue capBasic = builder
                .comment("Cap the basic Flux Plugs and Points at basicMaxLimit, \"Disable Limit\" included, so that higher",
                        "transfer rates need the tiered devices. Off by default: existing networks keep working as before.",
                        "The limit set in each device is kept, so turning this off again restores it.")
                .define("capBasicDevices", false);
        CAP_BASIC_DEVICES = capBasic;
        CAP_BASIC_DEVICES_SETTER = capBasic::set;
        BASIC_MAX_LIMIT = builder
                .comment("Highest transfer limit of a basic Flux Plug or Point when capBasicDevices is on")
                .defineInRange("basicMaxLimit", 2_500_000, 1, MAX_LIMIT_CEILING);
        builder.pop();

        SPEC = builder.build();
    }

    private FNEConfig() {
    }

    /**
     * The limit a device starts with. Before the config is loaded, the built-in default is used.
     */
    public static long defaultLimit(FluxTier tier) {
        // The isLoaded guard keeps reads away from the config entries until the spec is loaded.
        // Before that, the tier's built-in default is returned.
        return SPEC.isLoaded() ? DEFAULT_LIMITS.get(tier).get() : tier.builtinDefaultLimit();
    }

    public static long maxLimit(FluxTier tier) {
        return SPEC.isLoaded() ? MAX_LIMITS.get(tier).get() : tier.builtinMaxLimit();
    }

    /**
     * Whether the basic Flux Plugs and Points are capped, which is false while the config is not loaded.
     */
    public static boolean capBasicDevices() {
        // The && short-circuits, so the entry is only read after the spec is loaded, and the cap
        // stays off before that.
        return SPEC.isLoaded() && CAP_BASIC_DEVICES.get();
    }

    public static void setCapBasicDevices(boolean value) {
        // Writes through the config entry captured in the static initializer.
        CAP_BASIC_DEVICES_SETTER.accept(value);
    }

    public static long basicMaxLimit() {
        return SPEC.isLoaded() ? BASIC_MAX_LIMIT.get() : 2_500_000L;
    }
}
