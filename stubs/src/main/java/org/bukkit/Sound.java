// Paper API stand-in.
package org.bukkit;

public enum Sound { ENTITY_FIREWORK_ROCKET_LAUNCH }
