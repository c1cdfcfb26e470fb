/*
 * A ship entity class that adds nothing to its Entity base.
 */
package com.dalvilia.alekiships.common.entity.vehicle;

import net.minecraft.world.entity.Entity;

public final class LargeSailingShipEntity extends Entity {
}
