// Stand-in for Minecraft's Player: hands and inventory, food data, crouching, the item in use, what
// the player looks at (set by the caller) and the last action-bar message shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public FoodData foodData = new FoodData();
    public boolean crouching;
    public HitResult lookingAt;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private Component lastMessage;

    public Player(Level level) {
        super(level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return getItemInHand(hand);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** isCrouching */
    public boolean m_6047_() {
        return crouching;
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedItemHand = hand;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    /** swing: the arm animation, which only clients show. */
    public void m_6674_(InteractionHand hand) {
    }

    /** What the player looks at within reach. */
    public HitResult pick(double reach, float partialTicks, boolean fluids) {
        return lookingAt;
    }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message;
    }

    public Component getLastMessage() {
        return lastMessage;
    }
}
