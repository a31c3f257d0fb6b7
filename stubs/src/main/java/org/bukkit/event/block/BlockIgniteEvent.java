// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
    /**
     * Only three of Bukkit's ignite causes.
     */
    public enum IgniteCause { SPREAD, LAVA, FLINT_AND_STEEL }

    private final IgniteCause cause;

    public BlockIgniteEvent(Block block, IgniteCause cause) {
        super(block);
        this.cause = cause;
    }

    public IgniteCause getCause() { return cause; }
}
