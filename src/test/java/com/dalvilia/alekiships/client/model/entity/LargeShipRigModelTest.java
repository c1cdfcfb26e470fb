/*
 * Tests LargeShipRigModel along the path the game takes. registeredLayers builds a mod bus, lets
 * the AlekiShips constructor subscribe, and posts the registration event into a fresh map; the
 * model field then bakes the registered definition. Each test renders into a RecordingConsumer,
 * which keeps position, colour, light and overlay for every vertex. The tests then compare vertex
 * counts, min/max spans per axis and colours between the plain and galleon variants. JUnit makes a
 * new instance for each test, so each test bakes its own model and PoseStack.
 */
package com.dalvilia.alekiships.client.model.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvilia.alekiships.AlekiShips;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import org.junit.jupiter.api.Test;

final class LargeShipRigModelTest {
    /**
     * Differs from -1, so the white-sails check cannot pass on a tinted vertex by accident.
     */
    private static final int TINT = 0xFF3366CC;
    /**
     * LIGHT and OVERLAY differ, so a call that swaps packedLight and packedOverlay fails the hull
     * test.
     */
    private static final int LIGHT = 240;
    private static final int OVERLAY = 10;
    private final PoseStack poseStack = new PoseStack();
    /**
     * Baked through the event rather than built directly. If the constructor registers nothing,
     * get returns null and every test fails while the instance is being created.
     */
    private final LargeShipRigModel model = new LargeShipRigModel(registeredLayers().get(LargeShipRigModel.LAYER_LOCATION).get().bakeRoot());

    /**
     * Drops u, v and the normal, so two vertices at the same position with the same colour, light
     * and overlay are equal records; containsAll and list equality depend on that.
     */
    private record Vertex(float x, float y, float z, int color, int overlay, int light) {
    }

    private static final class RecordingConsumer implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();

        @Override
        public void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
            this.vertices.add(new Vertex(x, y, z, color, packedOverlay, packedLight));
        }

        /**
         * Gives [min, max] of one axis over all recorded vertices. With no vertices,
         * DoubleSummaryStatistics gives +Infinity and -Infinity.
         */
        List<Double> span(ToDoubleFunction<Vertex> axis) {
            DoubleSummaryStatistics statistics = this.vertices.stream().mapToDouble(axis).summaryStatistics();
            return List.of(statistics.getMin(), statistics.getMax());
        }

        /**
         * True for an empty list as well, so the span and count checks are what catch a render
         * that emits nothing.
         */
        boolean allColored(int color) {
            return this.vertices.stream().allMatch(vertex -> vertex.color() == color);
        }
    }

    /**
     * post runs the constructor's listener at once, and the listener fills the map handed to the
     * event, so the map is complete on return.
     */
    private static Map<ModelLayerLocation, Supplier<LayerDefinition>> registeredLayers() {
        IEventBus modEventBus = BusBuilder.builder().build();
        new AlekiShips(modEventBus);
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new HashMap<>();
        modEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layerDefinitions));
        return layerDefinitions;
    }

    private static RecordingConsumer draw(Consumer<VertexConsumer> render) {
        RecordingConsumer consumer = new RecordingConsumer();
        render.accept(consumer);
        return consumer;
    }

    @Test
    void startRegistersTheLayerWhoseBakedRootHoldsAllNineParts() {
        ModelLayerLocation expected = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("alekiships", "large_ship_rig"), "main");
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = registeredLayers();
        assertEquals(Set.of(expected), layerDefinitions.keySet());
        // No assertion follows; this passes as long as the constructor accepts the baked root
        // without throwing.
        new LargeShipRigModel(layerDefinitions.get(expected).get().bakeRoot());
    }

    @Test
    void hullAddsGalleonExtensionsOnlyForGalleonAndCarriesTintLightAndOverlay() {
        RecordingConsumer plain = draw(consumer -> this.model.renderHull(this.poseStack, consumer, LIGHT, OVERLAY, false, TINT));
        RecordingConsumer galleon = draw(consumer -> this.model.renderHull(this.poseStack, consumer, LIGHT, OVERLAY, true, TINT));
        // The plain hull spans z from -91 to 136. The galleon adds 11 units at the negative end
        // (-102) and 16 at the positive end (152).
        assertEquals(List.of(-91.0, 136.0), plain.span(Vertex::z));
        assertEquals(List.of(-102.0, 152.0), galleon.span(Vertex::z));
        // Order is not checked; every plain vertex must also appear in the galleon render, so the
        // galleon only adds geometry.
        assertTrue(galleon.vertices.containsAll(plain.vertices));
        assertTrue(galleon.vertices.stream().allMatch(vertex -> vertex.color() == TINT && vertex.light() == LIGHT && vertex.overlay() == OVERLAY));
    }

    @Test
    void rigAddsMizzenOnlyForGalleonInTheTint() {
        RecordingConsumer plain = draw(consumer -> this.model.renderRig(this.poseStack, consumer, LIGHT, OVERLAY, false, TINT));
        RecordingConsumer galleon = draw(consumer -> this.model.renderRig(this.poseStack, consumer, LIGHT, OVERLAY, true, TINT));
        // Only the minimum z is compared: -22 plain against -72 galleon, so the galleon rig
        // reaches 50 units further toward negative z.
        assertEquals(List.of(-22.0, -72.0), List.of(plain.span(Vertex::z).get(0), galleon.span(Vertex::z).get(0)));
        assertTrue(plain.allColored(TINT) && galleon.allColored(TINT));
    }

    @Test
    void sailsDrawExactlyOneSetInWhiteWithGalleonMizzen() {
        List<RecordingConsumer> sails = new ArrayList<>();
        for (boolean isGalleon : new boolean[] {false, true}) {
            for (boolean sailsDeployed : new boolean[] {true, false}) {
                sails.add(draw(consumer -> this.model.renderSails(this.poseStack, consumer, LIGHT, OVERLAY, isGalleon, sailsDeployed)));
            }
        }
        // Results arrive in loop order: plain deployed, plain furled, galleon deployed, galleon
        // furled. At 24 vertices per box that is 4, 2, 6 and 3 boxes, so the galleon adds two
        // deployed boxes and one furled box.
        assertEquals(List.of(96, 48, 144, 72), sails.stream().map(consumer -> consumer.vertices.size()).toList());
        assertEquals(List.of(-126.0, -31.0), sails.get(0).span(Vertex::y));
        // Furled sails keep the deployed top at -126 but reach only down to -108, 18 units deep
        // instead of 95.
        assertEquals(List.of(-126.0, -108.0), sails.get(1).span(Vertex::y));
        // Minimum z is -71 for galleon deployed and -72 for galleon furled.
        assertEquals(List.of(-71.0, -72.0), List.of(sails.get(2).span(Vertex::z).get(0), sails.get(3).span(Vertex::z).get(0)));
        // renderSails takes no colour. -1 is 0xFFFFFFFF, opaque white in packed ARGB.
        assertTrue(sails.stream().allMatch(consumer -> consumer.allColored(-1)));
    }

    @Test
    void waterMaskDrawsOnlyTheMaskBox() {
        RecordingConsumer mask = draw(consumer -> this.model.renderWaterMask(this.poseStack, consumer, LIGHT, OVERLAY));
        // 24 vertices are exactly one box: six faces of four vertices.
        assertEquals(24, mask.vertices.size());
        // Spans are ordered x, y, z: a box 40 wide, 8 high and 148 long.
        assertEquals(List.of(List.of(-20.0, 20.0), List.of(11.0, 19.0), List.of(-72.0, 76.0)),
                List.of(mask.span(Vertex::x), mask.span(Vertex::y), mask.span(Vertex::z)));
    }

    @Test
    void renderToBufferDrawsBaseHullAndRigOnlyInTheTint() {
        RecordingConsumer buffer = draw(consumer -> this.model.renderToBuffer(this.poseStack, consumer, LIGHT, OVERLAY, TINT));
        RecordingConsumer baseParts = draw(consumer -> {
            this.model.renderHull(this.poseStack, consumer, LIGHT, OVERLAY, false, TINT);
            this.model.renderRig(this.poseStack, consumer, LIGHT, OVERLAY, false, TINT);
        });
        // List equality also checks order, so renderToBuffer must emit the plain hull and then the
        // plain rig, vertex for vertex.
        assertEquals(baseParts.vertices, buffer.vertices);
        assertTrue(buffer.allColored(TINT));
    }
}
