// Stand-in for Minecraft's EntitySelector: entity filters.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public class EntitySelector {
    /** ENTITY_STILL_ALIVE */
    public static final Predicate<Entity> f_20402_ = Entity::isAlive;
}
