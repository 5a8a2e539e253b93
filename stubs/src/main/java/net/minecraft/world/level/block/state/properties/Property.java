// Stand-in for Minecraft's block-state Property: a named property of a block.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
