// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor,
                        Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    /**
     * Always returns the constructor's type and ignores the stack, whereas the game reads an
     * entity type stored on the stack.
     */
    public EntityType<?> getType(ItemStack stack) {
        return defaultType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Entity entity = getType(stack).create(level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.SPAWN_EGG, null);
        }
        level.addFreshEntity(entity);
        Player player = context.getPlayer();
        if (player == null || !player.isCreative()) {
            stack.shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
