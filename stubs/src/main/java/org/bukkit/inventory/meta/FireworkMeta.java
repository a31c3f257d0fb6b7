// Paper API stand-in.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
    private final List<FireworkEffect> effects = new ArrayList<>();
    private int power = 1;

    public void addEffect(FireworkEffect effect) { effects.add(effect); }
    /**
     * Takes negative power too; Bukkit throws on it.
     */
    public void setPower(int power) { this.power = power; }

    @Override
    public FireworkMeta clone() {
        FireworkMeta copy = new FireworkMeta();
        copy.effects.addAll(effects);
        copy.power = power;
        return copy;
    }

    @Override
    public String toString() { return effects + " power " + power; }
}
