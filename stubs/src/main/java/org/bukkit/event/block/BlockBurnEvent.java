// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Lacks Bukkit's cancellation.
 */
public class BlockBurnEvent extends BlockEvent {
    public BlockBurnEvent(Block block) { super(block); }
}
