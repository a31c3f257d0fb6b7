// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Lacks item, cancellation.
 */
public class EntityPickupItemEvent extends EntityEvent {
    public EntityPickupItemEvent(Entity entity) { super(entity); }
}
