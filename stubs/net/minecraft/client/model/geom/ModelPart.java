// Stand-in for Minecraft's ModelPart: draws each cube as six faces of four vertices, then its children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void render(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay) {
        this.render(poseStack, vertexConsumer, packedLight, packedOverlay, -1);
    }

    /**
     * Emits raw model units and applies no pose. Minecraft's ModelPart transforms by the PoseStack
     * and part pose and scales positions by 1/16. Every vertex of a cube here carries the cube's
     * texture offset as u and v.
     */
    public void render(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        for (Cube cube : this.cubes) {
            float[][] corners = {{cube.minX(), cube.minY(), cube.minZ()}, {cube.maxX(), cube.maxY(), cube.maxZ()}};
            for (int face = 0; face < 6; face++) {
                int axis = face / 2;
                float[] normal = new float[3];
                normal[axis] = face % 2 == 0 ? -1.0F : 1.0F;
                for (int vertex = 0; vertex < 4; vertex++) {
                    int[] side = new int[3];
                    side[axis] = face % 2;
                    side[(axis + 1) % 3] = vertex == 1 || vertex == 2 ? 1 : 0;
                    side[(axis + 2) % 3] = vertex / 2;
                    vertexConsumer.addVertex(corners[side[0]][0], corners[side[1]][1], corners[side[2]][2], color,
                            cube.u(), cube.v(), packedOverlay, packedLight, normal[0], normal[1], normal[2]);
                }
            }
        }
        for (ModelPart child : this.children.values()) {
            child.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        }
    }

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float u, float v) {
    }
}
