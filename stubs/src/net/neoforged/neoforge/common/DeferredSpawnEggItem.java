// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class DeferredSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor,
                                int highlightColor, Properties properties) {
        super(null, backgroundColor, highlightColor, properties);
        this.typeSupplier = type;
    }

    @Override
    public EntityType<?> getType(ItemStack stack) {
        // Ignores the stack; the game's spawn eggs first read an entity id stored on it.
        return typeSupplier.get();
    }
}
