// Stand-in for Minecraft's PartDefinition: a part's boxes and its named children.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PartDefinition {
    private final List<ModelPart.Cube> cubes;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<ModelPart.Cube> cubes) {
        this.cubes = cubes;
    }

    /**
     * partPose is dropped, unlike Minecraft, which keeps it and bakes it into the child's position
     * and rotation.
     */
    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubeListBuilder, PartPose partPose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubeListBuilder.cubes));
        this.children.put(name, child);
        return child;
    }

    ModelPart bake(int textureWidth, int textureHeight) {
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        this.children.forEach((name, child) -> bakedChildren.put(name, child.bake(textureWidth, textureHeight)));
        List<ModelPart.Cube> bakedCubes = this.cubes.stream()
                .map(cube -> new ModelPart.Cube(cube.minX(), cube.minY(), cube.minZ(), cube.maxX(), cube.maxY(), cube.maxZ(),
                        cube.u() / textureWidth, cube.v() / textureHeight))
                .toList();
        return new ModelPart(bakedCubes, bakedChildren);
    }
}
