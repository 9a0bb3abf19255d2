// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    private int damage;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public boolean isDamageableItem() {
        return !isEmpty() && getMaxDamage() > 0;
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(damage, getMaxDamage()));
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        if (isEmpty()) {
            return;
        }
        enchantments.keySet().removeIf(existing -> existing.value() == enchantment.value());
        if (level > 0) {
            enchantments.put(enchantment, level);
        }
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        for (Map.Entry<Holder<Enchantment>, Integer> entry : enchantments.entrySet()) {
            if (entry.getKey() == enchantment || entry.getKey().value() == enchantment.value()) {
                return entry.getValue();
            }
        }
        return 0;
    }

    public boolean isEnchanted() {
        return !enchantments.isEmpty();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        // Only values set on this stack are returned, while the game also falls back to the item's
        // default components.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        if (!isEmpty()) {
            getItem().getDefaultAttributeModifiers().forEach(slot, action);
        }
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Only the name line is added in this stub, where the game also adds enchantment,
        // attribute and other lines before posting the event.
        lines.add(getHoverName());
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }

    /**
     * This stub writes a simplified layout with only damage, enchantment levels and a potion id
     * under components, not the game's full component codec.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", getCount());
        CompoundTag parts = new CompoundTag();
        if (damage > 0) {
            parts.putInt("damage", damage);
        }
        if (!enchantments.isEmpty()) {
            CompoundTag levels = new CompoundTag();
            enchantments.forEach((holder, level) -> holder.unwrapKey()
                    .ifPresent(key -> levels.putInt(key.location().toString(), level)));
            parts.put("enchantments", levels);
        }
        PotionContents contents = get(DataComponents.POTION_CONTENTS);
        if (contents != null) {
            contents.potion().flatMap(Holder::unwrapKey)
                    .ifPresent(key -> parts.putString("potion_contents", key.location().toString()));
        }
        if (!parts.isEmpty()) {
            tag.put("components", parts);
        }
        return tag;
    }

    /**
     * This stub reads only the layout written by save in this stub, not the game's full component
     * format.
     */
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag compound = (CompoundTag) tag;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
        if (item == null || item == Items.AIR) {
            return Optional.empty();
        }
        ItemStack stack = new ItemStack(item, compound.getInt("count"));
        CompoundTag parts = compound.getCompound("components");
        stack.damage = parts.getInt("damage");
        CompoundTag levels = parts.getCompound("enchantments");
        for (String name : levels.getAllKeys()) {
            registries.lookupOrThrow(Registries.ENCHANTMENT)
                    .get(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(name)))
                    .ifPresent(holder -> stack.enchant(holder, levels.getInt(name)));
        }
        if (parts.contains("potion_contents")) {
            BuiltInRegistries.POTION.getHolder(ResourceLocation.parse(parts.getString("potion_contents")))
                    .ifPresent(holder -> stack.set(DataComponents.POTION_CONTENTS, new PotionContents(holder)));
        }
        return Optional.of(stack);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
