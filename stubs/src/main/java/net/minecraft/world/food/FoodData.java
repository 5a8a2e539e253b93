// Stand-in for Minecraft's FoodData: a player's hunger, which no job here reads.
package net.minecraft.world.food;

public class FoodData {
}
