// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, Material type) {
    public World getWorld() { return world; }
    public Material getType() { return type; }
}
