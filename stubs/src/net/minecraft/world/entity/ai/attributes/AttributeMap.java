// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute.value(), a -> supplier.createInstance(attribute));
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        // An attribute that the supplier lacks gives its default value here, where Minecraft's
        // supplier throws.
        return instance != null ? instance.getValue() : attribute.value().getDefaultValue();
    }

    /**
     * Writes only base values into a compound keyed by attribute id, where Minecraft writes a list
     * that also holds each instance's modifiers.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (AttributeInstance instance : attributes.values()) {
            if (instance != null) {
                tag.putDouble(BuiltInRegistries.ATTRIBUTE.getKey(instance.getAttribute().value()).toString(),
                        instance.getBaseValue());
            }
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            Attribute attribute = BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.parse(key));
            if (attribute != null) {
                AttributeInstance instance = getInstance(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute));
                if (instance != null) {
                    instance.setBaseValue(tag.getDouble(key));
                }
            }
        }
    }
}
