// Stand-in for Minecraft's PoseStack: the model only passes it along.
package com.mojang.blaze3d.vertex;

/**
 * Empty, unlike Minecraft's PoseStack, so no transform reaches any vertex.
 */
public final class PoseStack {
}
