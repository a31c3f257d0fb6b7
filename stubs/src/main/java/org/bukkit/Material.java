// Paper API stand-in.
package org.bukkit;

public enum Material { FIRE, GRASS_BLOCK }
