// Stand-in for Minecraft's Entity: a plain base class.
package net.minecraft.world.entity;

/**
 * No constructor arguments or abstract methods, unlike Minecraft's Entity.
 */
public abstract class Entity {
}
