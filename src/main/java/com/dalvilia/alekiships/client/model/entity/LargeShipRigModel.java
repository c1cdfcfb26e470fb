/*
 * Builds and draws the model for a large sailing ship, with nine named parts in one mesh textured
 * at 1024 by 1024. createBodyLayer defines the parts and the constructor looks them up by the same
 * names, so the two lists must stay in step. Each render method draws one group (hull, rig, sails
 * or water mask), so a caller can give each group its own buffer. Galleon parts are drawn on top
 * of the base parts rather than in place of them, and the sails switch between a deployed set and
 * a furled set.
 */
package com.dalvilia.alekiships.client.model.entity;

import com.dalvilia.alekiships.AlekiShips;
import com.dalvilia.alekiships.common.entity.vehicle.LargeSailingShipEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Holds no state apart from the part references. setupAnim does nothing, so every part keeps the
 * ZERO pose and all movement or rotation must come from the PoseStack the caller passes in.
 */
public final class LargeShipRigModel extends EntityModel<LargeSailingShipEntity> {
    /**
     * Names the layer by the mod location "large_ship_rig" and the layer name "main". The
     * ModelPart handed to the constructor is the one baked from this layer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(AlekiShips.location("large_ship_rig"), "main");
    private final ModelPart hull;
    private final ModelPart galleonHull;
    private final ModelPart rig;
    private final ModelPart galleonRig;
    private final ModelPart sails;
    private final ModelPart galleonSail;
    private final ModelPart furledSails;
    private final ModelPart galleonFurledSail;
    /**
     * A single box spanning x -20 to 20, y 11 to 19 and z -72 to 76, which lies inside the lower
     * hull. It is drawn only through renderWaterMask.
     */
    private final ModelPart waterMask;

    /**
     * root must be baked from createBodyLayer's mesh, because each getChild name here has to match
     * an addOrReplaceChild name there.
     */
    public LargeShipRigModel(ModelPart root) {
        this.hull = root.getChild("hull");
        this.galleonHull = root.getChild("galleon_hull");
        this.rig = root.getChild("rig");
        this.galleonRig = root.getChild("galleon_rig");
        this.sails = root.getChild("sails");
        this.galleonSail = root.getChild("galleon_sail");
        this.furledSails = root.getChild("furled_sails");
        this.galleonFurledSail = root.getChild("galleon_furled_sail");
        this.waterMask = root.getChild("water_mask");
    }

    /**
     * Every part uses PartPose.ZERO, so box coordinates are in the model's own space. Negative y
     * points up here, which is why masts run from y -151 down to 0, and positive z is the bow end.
     * addBox takes a corner and then the sizes, so the keel box spans x -3 to 3, y 12 to 20 and z
     * -82 to 82.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();
        // The starboard wall uses mirror() so it can share the port wall's texture offset 400,151
        // with its texture flipped. mirror(false) turns mirroring off again so the boxes after it
        // are not flipped.
        partDefinition.addOrReplaceChild(
                "hull",
                CubeListBuilder
                        .create()
                        // Keel and lower hull
                        .texOffs(356, 98).addBox(-3.0F, 12.0F, -82.0F, 6.0F, 8.0F, 164.0F, new CubeDeformation(0.0F))
                        .texOffs(347, 112).addBox(-14.0F, 8.0F, -72.0F, 28.0F, 10.0F, 144.0F, new CubeDeformation(0.0F))
                        // Middle section

                        .texOffs(348, 124).addBox(-20.0F, 2.0F, -64.0F, 40.0F, 10.0F, 128.0F, new CubeDeformation(0.0F))

                        .texOffs(380, 137).addBox(-22.0F, -1.0F, -58.0F, 44.0F, 4.0F, 116.0F, new CubeDeformation(0.0F))

                        .texOffs(400, 151).addBox(-25.0F, -4.0F, -56.0F, 4.0F, 13.0F, 112.0F, new CubeDeformation(0.0F))
                        .texOffs(400, 151).mirror().addBox(21.0F, -4.0F, -56.0F, 4.0F, 13.0F, 112.0F, new CubeDeformation(0.0F)).mirror(false)
                        // Bow
                        .texOffs(347, 112).addBox(-18.0F, 2.0F, 58.0F, 36.0F, 10.0F, 16.0F, new CubeDeformation(0.0F))

                        .texOffs(347, 112).addBox(-12.0F, 5.0F, 74.0F, 24.0F, 8.0F, 12.0F, new CubeDeformation(0.0F))

                        .texOffs(347, 112).addBox(-6.0F, 8.0F, 86.0F, 12.0F, 6.0F, 10.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-2.0F, -2.0F, 78.0F, 4.0F, 4.0F, 58.0F, new CubeDeformation(0.0F))
                        // Sterncastle
                        .texOffs(374, 170).addBox(-22.0F, -5.0F, -78.0F, 44.0F, 17.0F, 20.0F, new CubeDeformation(0.0F))
                        .texOffs(376, 183).addBox(-20.0F, -12.0F, -76.0F, 40.0F, 7.0F, 30.0F, new CubeDeformation(0.0F))
                        .texOffs(391, 203).addBox(-18.0F, -10.0F, -73.0F, 36.0F, 13.0F, 3.0F, new CubeDeformation(0.0F))
                        // Sides detail

                        .texOffs(353, 90).addBox(-26.0F, -9.0F, -55.0F, 2.0F, 5.0F, 111.0F, new CubeDeformation(0.0F))
                        .texOffs(353, 90).addBox(24.0F, -9.0F, -55.0F, 2.0F, 5.0F, 111.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-24.0F, -17.0F, -76.0F, 2.0F, 8.0F, 30.0F, new CubeDeformation(0.0F))
                        .texOffs(353, 90).addBox(22.0F, -17.0F, -76.0F, 2.0F, 8.0F, 30.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-24.0F, -18.0F, -76.0F, 48.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        // Title Plate

                        .texOffs(420, 222).addBox(-23.0F, -8.0F, -83.0F, 46.0F, 22.0F, 5.0F, new CubeDeformation(0.0F))
                        // Rudder

                        .texOffs(430, 250).addBox(-2.0F, 5.0F, -91.0F, 4.0F, 26.0F, 7.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // Drawn in addition to the base hull, never instead of it. Its boxes push the stern back
        // to z -102 and up to y -28, and push the bow spar forward to z 152, past the base spar's
        // 136.
        partDefinition.addOrReplaceChild(
                "galleon_hull",
                CubeListBuilder
                        .create()
                        // Extended bow

                        .texOffs(347, 112).addBox(-20.0F, 2.0F, 64.0F, 40.0F, 11.0F, 24.0F, new CubeDeformation(0.0F))

                        .texOffs(347, 112).addBox(-12.0F, 6.0F, 88.0F, 24.0F, 8.0F, 20.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-2.0F, -1.0F, 104.0F, 4.0F, 4.0F, 48.0F, new CubeDeformation(0.0F))
                        // Sterncastle

                        .texOffs(374, 170).addBox(-24.0F, -6.0F, -102.0F, 48.0F, 20.0F, 24.0F, new CubeDeformation(0.0F))

                        .texOffs(376, 183).addBox(-22.0F, -18.0F, -100.0F, 44.0F, 12.0F, 34.0F, new CubeDeformation(0.0F))

                        .texOffs(391, 203).addBox(-20.0F, -28.0F, -98.0F, 40.0F, 10.0F, 26.0F, new CubeDeformation(0.0F))
                        // Sterncastle rails

                        .texOffs(353, 90).addBox(-25.0F, -24.0F, -100.0F, 2.0F, 18.0F, 35.0F, new CubeDeformation(0.0F))
                        .texOffs(353, 90).addBox(23.0F, -24.0F, -100.0F, 2.0F, 18.0F, 35.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-24.0F, -25.0F, -100.0F, 48.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // The main mast is 151 tall, stands on y 0 and fills z -22 to -18. Its yards fill z -21.5
        // to -18.5, so they sit inside the mast's depth. The fore mast does the same at z 30 to
        // 34.
        partDefinition.addOrReplaceChild(
                "rig",
                CubeListBuilder
                        .create()
                        // Main Mast
                        .texOffs(393, 0).addBox(-2.0F, -151.0F, -22.0F, 4.0F, 151.0F, 4.0F, new CubeDeformation(0.0F))
                        // Main Yard

                        .texOffs(380, 16).addBox(-48.0F, -130.0F, -21.5F, 96.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))

                        .texOffs(380, 24).addBox(-39.0F, -71.0F, -21.5F, 78.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                        // Fore Mast
                        .texOffs(393, 0).addBox(-2.0F, -135.0F, 30.0F, 4.0F, 135.0F, 4.0F, new CubeDeformation(0.0F))
                        // Fore Yard

                        .texOffs(380, 16).addBox(-42.0F, -117.0F, 30.5F, 84.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))

                        .texOffs(380, 24).addBox(-34.0F, -64.0F, 30.5F, 68.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-1.0F, -75.0F, 82.0F, 2.0F, 2.0F, 54.0F, new CubeDeformation(0.0F))

                        .texOffs(353, 90).addBox(-22.0F, -4.0F, -22.0F, 2.0F, 2.0F, 45.0F, new CubeDeformation(0.0F))
                        .texOffs(353, 90).addBox(20.0F, -4.0F, -22.0F, 2.0F, 2.0F, 45.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // Adds a third mast at z -72 to -68, with its two yards centred in that depth at -71.5 to
        // -68.5, just like the base masts.
        partDefinition.addOrReplaceChild(
                "galleon_rig",
                CubeListBuilder
                        .create()
                        // Mizzen Mast
                        .texOffs(393, 0).addBox(-2.0F, -128.0F, -72.0F, 4.0F, 128.0F, 4.0F, new CubeDeformation(0.0F))
                        // Mizzen Yard

                        .texOffs(380, 16).addBox(-37.0F, -109.0F, -71.5F, 74.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))

                        .texOffs(380, 24).addBox(-30.0F, -58.0F, -71.5F, 60.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // Each sail is a panel 1 unit thick that hangs from its yard. The main yard spans y -130
        // plus height 4, so its bottom is at -126. The upper main sail starts at -126 and is 52
        // tall, so it reaches y -74. All sails share texture offset 0,0.
        partDefinition.addOrReplaceChild(
                "sails",
                CubeListBuilder
                        .create()
                        // Upper sails
                        .texOffs(0, 0).addBox(-46.0F, -126.0F, -21.0F, 92.0F, 52.0F, 1.0F, new CubeDeformation(0.0F))

                        .texOffs(0, 0).addBox(-40.0F, -113.0F, 31.0F, 80.0F, 46.0F, 1.0F, new CubeDeformation(0.0F))
                        // Lower sails

                        .texOffs(0, 0).addBox(-30.0F, -68.0F, -20.5F, 60.0F, 34.0F, 1.0F, new CubeDeformation(0.0F))

                        .texOffs(0, 0).addBox(-27.0F, -61.0F, 31.5F, 54.0F, 30.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // The upper mizzen sail starts at y -105, the bottom of the mizzen yard (-109 + 4), and
        // follows the same layout as the base sails.
        partDefinition.addOrReplaceChild(
                "galleon_sail",
                CubeListBuilder
                        .create()
                        // Mizzen sails
                        .texOffs(0, 0).addBox(-35.0F, -105.0F, -71.0F, 70.0F, 43.0F, 1.0F, new CubeDeformation(0.0F))

                        .texOffs(0, 0).addBox(-27.0F, -55.0F, -70.5F, 54.0F, 27.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // Each furled box keeps the x span and top edge of its upper sail but is only 5 tall and 4
        // deep. That matches the mast depth (z -22 to -18 for the main mast), so it wraps the
        // yard. The lower sails have no furled form, so they vanish when furled.
        partDefinition.addOrReplaceChild(
                "furled_sails",
                CubeListBuilder
                        .create()
                        // Upper sails
                        .texOffs(0, 0).addBox(-46.0F, -126.0F, -22.0F, 92.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))

                        .texOffs(0, 0).addBox(-40.0F, -113.0F, 30.0F, 80.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);

        // Only the mizzen upper sail has a furled box, matching the base furled set.
        partDefinition.addOrReplaceChild(
                "galleon_furled_sail",
                CubeListBuilder
                        .create()
                        // Mizzen upper sail
                        .texOffs(0, 0).addBox(-35.0F, -105.0F, -72.0F, 70.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);
        // Uses texture offset 0,0, the same as the sails.
        partDefinition.addOrReplaceChild(
                "water_mask",
                CubeListBuilder
                        .create()
                        // Lower Hull
                        .texOffs(0, 0).addBox(-20.0F, 11.0F, -72.0F, 40.0F, 8.0F, 148.0F, new CubeDeformation(0.0F))
                , PartPose.ZERO);
        // The texture must be large enough for the biggest boxes. The keel's UV area is 2*(164+6)
        // = 340 wide and 164+8 = 172 tall, so from offset 356,98 it reaches u 696 and v 270, well
        // past 512.
        return LayerDefinition.create(meshDefinition, 1024, 1024);
    }

    /**
     * The base hull is always drawn, and isGalleon only adds the galleon pieces after it. color is
     * passed unchanged to each part.
     */
    public void renderHull(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, boolean isGalleon, int color) {
        this.hull.render(poseStack, vertexConsumer, light, overlay, color);
        if (isGalleon) {
            this.galleonHull.render(poseStack, vertexConsumer, light, overlay, color);
        }
    }

    /**
     * Works like renderHull: the base rig always, plus the mizzen mast and yards when isGalleon is
     * set.
     */
    public void renderRig(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, boolean isGalleon, int color) {
        this.rig.render(poseStack, vertexConsumer, light, overlay, color);
        if (isGalleon) {
            this.galleonRig.render(poseStack, vertexConsumer, light, overlay, color);
        }
    }

    /**
     * Takes no color argument and calls the ModelPart render overload without one, so the sails
     * are not tinted the way the hull and rig can be. sailsDeployed chooses the full panels or the
     * furled bundles, and isGalleon adds the mizzen version of whichever set is chosen.
     */
    public void renderSails(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, boolean isGalleon, boolean sailsDeployed) {
        if (sailsDeployed) {
            this.sails.render(poseStack, vertexConsumer, light, overlay);
            if (isGalleon) {
                this.galleonSail.render(poseStack, vertexConsumer, light, overlay);
            }
        } else {
            this.furledSails.render(poseStack, vertexConsumer, light, overlay);
            if (isGalleon) {
                this.galleonFurledSail.render(poseStack, vertexConsumer, light, overlay);
            }
        }
    }

    /**
     * Like the sails, this is drawn without a color argument.
     */
    public void renderWaterMask(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay) {
        this.waterMask.render(poseStack, vertexConsumer, light, overlay);
    }

    /**
     * Left empty: no part is posed from entity state.
     */
    @Override
    public void setupAnim(LargeSailingShipEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Draws only the base hull and rig. Sails, galleon parts and the water mask appear only when a
     * caller uses the dedicated methods.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        this.renderHull(poseStack, vertexConsumer, packedLight, packedOverlay, false, color);
        this.renderRig(poseStack, vertexConsumer, packedLight, packedOverlay,false, color);
    }
}
