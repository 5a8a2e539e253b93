// Stand-in for Minecraft's RecipeSerializer: the registry entry that reads one recipe type.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
