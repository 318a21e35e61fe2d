// Stand-in for The One Probe's TextStyleClass: a style marker put before a text.
package mcjty.theoneprobe.api;

public enum TextStyleClass {
    MODNAME;

    @Override
    public String toString() { return "{*" + name().toLowerCase() + "*}"; }
}
