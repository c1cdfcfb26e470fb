// Stand-in for Minecraft's MeshDefinition: holds the root part.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of());

    public PartDefinition getRoot() {
        return this.root;
    }
}
