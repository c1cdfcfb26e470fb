/*
 * Entry point of the mod. The loader builds it with the mod event bus, and the constructor
 * subscribes a listener that registers the large ship rig layer whenever layer definitions are
 * collected.
 */
package com.dalvilia.alekiships;

import com.dalvilia.alekiships.client.model.entity.LargeShipRigModel;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(AlekiShips.MOD_ID)
public final class AlekiShips {
    public static final String MOD_ID = "alekiships";

    public AlekiShips(IEventBus modEventBus) {
        modEventBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class,
                event -> event.registerLayerDefinition(LargeShipRigModel.LAYER_LOCATION, LargeShipRigModel::createBodyLayer));
    }

    /**
     * Puts a path under this mod's namespace, so location("hull") gives alekiships:hull.
     */
    public static ResourceLocation location(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
