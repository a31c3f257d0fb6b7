// Paper API stand-in.
package org.bukkit;

import java.util.List;

// The effect is its own builder.
public final class FireworkEffect {
    public enum Type { BALL }

    private final StringBuilder text = new StringBuilder();

    public static FireworkEffect builder() { return new FireworkEffect(); }
    public FireworkEffect withColor(Color... colors) { return add(List.of(colors)); }
    public FireworkEffect withFade(Color... colors) { return add("fade " + List.of(colors)); }
    public FireworkEffect with(Type type) { return add(type); }
    public FireworkEffect trail(boolean trail) { return add(trail ? "trail" : "no trail"); }
    /**
     * Checks nothing here; Bukkit's build rejects an effect with no color.
     */
    public FireworkEffect build() { return this; }

    private FireworkEffect add(Object part) {
        text.append(text.isEmpty() ? "" : " ").append(part);
        return this;
    }

    @Override
    public String toString() { return text.toString(); }
}
