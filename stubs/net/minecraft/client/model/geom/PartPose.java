// Stand-in for Minecraft's PartPose: only the zero pose is used, so a part's boxes stay where they were added.
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = new PartPose();

    private PartPose() {
    }
}
