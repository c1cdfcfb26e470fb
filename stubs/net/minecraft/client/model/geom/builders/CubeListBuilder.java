// Stand-in for Minecraft's CubeListBuilder: collects boxes with their texture offsets.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

import java.util.ArrayList;
import java.util.List;

public final class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int textureOffsetU;
    private int textureOffsetV;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int textureOffsetU, int textureOffsetV) {
        this.textureOffsetU = textureOffsetU;
        this.textureOffsetV = textureOffsetV;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        float growth = deformation.growth();
        this.cubes.add(new ModelPart.Cube(x - growth, y - growth, z - growth, x + width + growth, y + height + growth,
                z + depth + growth, this.textureOffsetU, this.textureOffsetV));
        return this;
    }

    /**
     * Mirroring only flips how the texture is laid on a box, which this stand-in does not draw.
     */
    public CubeListBuilder mirror() {
        return this;
    }

    /**
     * The flag is dropped too; Minecraft's builder keeps it and mirrors every box added
     * afterwards.
     */
    public CubeListBuilder mirror(boolean mirror) {
        return this;
    }
}
