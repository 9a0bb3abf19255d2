package cn.lanvovik.empire_1777747089;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * A fresh stand-in world for one test: the mod loaded once through the stand-in loader (as NeoForge
 * loads it), a server with its overworld and one player who is also the local client.
 */
public final class TestWorld {
    static {
        ModLoader.load(Dist.CLIENT);
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.getLevel(Level.OVERWORLD);
    public final ServerPlayer player = server.addPlayer("Steve");

    /** Creates a mob of the type, places it, runs finalizeSpawn and adds it to the level. */
    public <T extends Mob> T spawn(EntityType<T> type, double x, double y, double z) {
        T mob = create(type, x, y, z);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.COMMAND, null);
        level.addFreshEntity(mob);
        return mob;
    }

    /** Creates and places a mob without spawning it, for tests that add it themselves. */
    public <T extends Mob> T create(EntityType<T> type, double x, double y, double z) {
        T mob = type.create(level);
        mob.setPos(x, y, z);
        return mob;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
