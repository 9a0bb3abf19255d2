// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    private AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Map.copyOf(instances);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        // This copies only the template's base value, where Minecraft also copies its modifiers.
        AttributeInstance template = instances.get(attribute.value());
        return template == null ? null : new AttributeInstance(template.getAttribute(), template.getBaseValue());
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            builder.put(attribute.value(), new AttributeInstance(attribute, value));
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(builder);
        }
    }
}
