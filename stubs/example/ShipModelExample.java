// Example that does the game's part: loads the mod on a mod bus, registers and bakes the layer, then draws the ship.
package example;

import com.dalvilia.alekiships.AlekiShips;
import com.dalvilia.alekiships.client.model.entity.LargeShipRigModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class ShipModelExample {
    private static final int TINT = 0xFF8040C0;
    private static final int FULL_BRIGHT = 15728880;

    public static void main(String[] arguments) {
        IEventBus modEventBus = BusBuilder.builder().build();
        new AlekiShips(modEventBus);
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new HashMap<>();
        modEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layerDefinitions));
        System.out.println("Registered layers: " + layerDefinitions.keySet());
        LargeShipRigModel model = new LargeShipRigModel(layerDefinitions.get(LargeShipRigModel.LAYER_LOCATION).get().bakeRoot());
        PoseStack poseStack = new PoseStack();
        for (boolean isGalleon : new boolean[] {false, true}) {
            String ship = isGalleon ? "galleon" : "plain";
            draw(ship + " renderHull", consumer -> model.renderHull(poseStack, consumer, FULL_BRIGHT, 0, isGalleon, TINT));
            draw(ship + " renderRig", consumer -> model.renderRig(poseStack, consumer, FULL_BRIGHT, 0, isGalleon, TINT));
            draw(ship + " renderSails deployed", consumer -> model.renderSails(poseStack, consumer, FULL_BRIGHT, 0, isGalleon, true));
            draw(ship + " renderSails furled", consumer -> model.renderSails(poseStack, consumer, FULL_BRIGHT, 0, isGalleon, false));
        }
        draw("renderWaterMask", consumer -> model.renderWaterMask(poseStack, consumer, FULL_BRIGHT, 0));
        draw("renderToBuffer", consumer -> model.renderToBuffer(poseStack, consumer, FULL_BRIGHT, 0, TINT));
    }

    /**
     * The recording consumer keeps only each vertex's position and colour, dropping the texture,
     * overlay, light and normal values that the game's vertex consumers write. It prints the face
     * count as the vertex count divided by four.
     */
    private static void draw(String call, Consumer<VertexConsumer> render) {
        DoubleSummaryStatistics[] axes = {new DoubleSummaryStatistics(), new DoubleSummaryStatistics(), new DoubleSummaryStatistics()};
        TreeSet<String> colours = new TreeSet<>();
        render.accept((x, y, z, color, u, v, packedOverlay, packedLight, normalX, normalY, normalZ) -> {
            axes[0].accept(x);
            axes[1].accept(y);
            axes[2].accept(z);
            colours.add(String.format("%08X", color));
        });
        System.out.printf("%-30s %4d faces  x %6.1f to %6.1f  y %6.1f to %6.1f  z %6.1f to %6.1f  colours %s%n", call, axes[0].getCount() / 4,
                axes[0].getMin(), axes[0].getMax(), axes[1].getMin(), axes[1].getMax(), axes[2].getMin(), axes[2].getMax(), colours);
    }
}
