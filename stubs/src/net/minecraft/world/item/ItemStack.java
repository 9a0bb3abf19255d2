// Stand-in for Minecraft 1.21.1: plain behaviour for this mod's calls, not the game's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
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
        lines.add(getHoverName());
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }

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

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound) || !compound.contains("id")) {
            return Optional.empty();
        }
        ResourceLocation id = location(compound.getString("id"));
        Item item = id == null ? null : BuiltInRegistries.ITEM.get(id);
        if (item == null || item == Items.AIR) {
            return Optional.empty();
        }
        ItemStack stack = new ItemStack(item, compound.contains("count") ? compound.getInt("count") : 1);
        CompoundTag parts = compound.getCompound("components");
        stack.damage = parts.getInt("damage");
        CompoundTag levels = parts.getCompound("enchantments");
        for (String name : levels.getAllKeys()) {
            ResourceLocation location = location(name);
            if (location != null) {
                registries.lookupOrThrow(Registries.ENCHANTMENT)
                        .get(ResourceKey.create(Registries.ENCHANTMENT, location))
                        .ifPresent(holder -> stack.enchant(holder, levels.getInt(name)));
            }
        }
        if (parts.contains("potion_contents")) {
            ResourceLocation location = location(parts.getString("potion_contents"));
            if (location != null) {
                Optional<? extends Holder<Potion>> potion =
                        BuiltInRegistries.POTION.getHolder(ResourceKey.create(Registries.POTION, location));
                potion.ifPresent(holder -> stack.set(DataComponents.POTION_CONTENTS, new PotionContents(holder)));
            }
        }
        return Optional.of(stack);
    }

    @Nullable
    private static ResourceLocation location(String id) {
        try {
            return ResourceLocation.parse(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
