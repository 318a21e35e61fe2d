package fr.caltelor.fluxnetworksextended.tier;

import fr.caltelor.fluxnetworksextended.FNEConfig;

import net.minecraft.ChatFormatting;

/** The extra device tiers, each with a built-in default and maximum transfer limit and a display colour. */
public enum FluxTier {
    /**
     * Declaration order is the upgrade order: DeviceUpgrade ranks a tiered block as ordinal + 1,
     * so reordering or inserting tiers changes which kit upgrades which block.
     */
    HERCULEAN ("herculean",  5_000_000L,        20_000_000L,                ChatFormatting.GOLD),        // 5M,20M
    GARGANTUAN("gargantuan", 50_000_000L,       200_000_000L,               ChatFormatting.LIGHT_PURPLE), // 50M,200M
    ULTIMATE  ("ultimate",   1_000_000_000L,    1_000_000_000_000_000L,     ChatFormatting.AQUA);        // 1G,1e15

    /** Hard 1e15 ceiling on limits. */
    public static final long HARD_MAX_LIMIT = 1_000_000_000_000_000L;

    private final String mId; private final long mDefaultLimit, mMaxLimit; private final ChatFormatting mColor;
    FluxTier(String id, long def, long max, ChatFormatting color) { mId = id; mDefaultLimit = def; mMaxLimit = max; mColor = color; }
    public String id() { return mId; }
    public ChatFormatting color() { return mColor; }

    /** The built-in limits, independent of the config. */
    public long builtinDefaultLimit() { return mDefaultLimit; }
    public long builtinMaxLimit() { return mMaxLimit; }

    /** The configured limits; the default is clamped to the max. */
    public long defaultLimit() { return Math.min(FNEConfig.defaultLimit(this), maxLimit()); }
    public long maxLimit()     { return FNEConfig.maxLimit(this); }
}
