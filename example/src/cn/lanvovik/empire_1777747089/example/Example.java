// The example host run: loads the mod on the stand-in, spawns a few of its mobs near one player and ticks.
package cn.lanvovik.empire_1777747089.example;

import cn.lanvovik.empire_1777747089.client.ClientReputationData;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;
import cn.lanvovik.empire_1777747089.tab.ModTabs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Command-line driver with three modes chosen by the arguments. "data" plus a directory runs data
 * generation, and "server" loads the dedicated side and runs serverSession. Anything else loads
 * the client side and prints the registrations, the mobs' gear, chat lines and the client
 * reputation.
 */
public class Example {
    /**
     * Namespace used to filter registry keys below; if it differs from the mod id, both counts
     * print zero.
     */
    private static final String MODID = "empire_1777747089";

    public static void main(String[] args) throws IOException {
        // Data mode needs exactly two arguments; "data" alone falls through to the client path.
        if (args.length == 2 && args[0].equals("data")) {
            Path out = Path.of(args[1]);
            ModLoader.runData(out);
            // try-with-resources closes the walk's stream. Only regular files are counted, so
            // directories the run created are left out.
            try (Stream<Path> files = Files.walk(out)) {
                System.out.println("Data run wrote " + files.filter(Files::isRegularFile).count() + " files to " + out);
            }
            return;
        }

        // Only the single argument "server" selects the dedicated side; no arguments, or any other
        // argument, loads the client side.
        boolean dedicated = args.length == 1 && args[0].equals("server");
        // Loading has to come first, because the registry counts and the ModTabs and ModEntities
        // holders read below exist only after the mod's registers have run.
        ModLoader.load(dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.getLevel(Level.OVERWORLD);
        ServerPlayer player = server.addPlayer("Steve");
        // The dedicated path returns here, so it never reads the client-only ClientReputationData.
        if (dedicated) {
            serverSession(level, player);
            return;
        }

        // Counts every key in the mod's namespace, whatever the entry is, so the count covers
        // block items as well as ordinary items.
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals(MODID)).count();
        long types = BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(k -> k.getNamespace().equals(MODID)).count();
        System.out.println("Registered " + items + " items and " + types + " entity types of " + MODID);
        CreativeModeTab tab = ModTabs.EMPIRE_TAB.get();
        // The tab's display list is filled by buildContents, so this call comes before
        // getDisplayItems is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("Creative tab '" + tab.getDisplayName().getString() + "' (" + tab.getDisplayItems().size() + "):");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + name(stack)));

        List<EntityType<? extends Mob>> kinds = List.of(ModEntities.SKELETON_OFFICER.get(), ModEntities.ZOMBIE_KNIGHT.get(),
                ModEntities.SKELETON_EMPIRE_INFANTRY.get(), ModEntities.SKELETON_TRAVELING_MERCHANT.get());
        for (int i = 0; i < kinds.size(); i++) {
            // Kind i goes to x = 6 + 6i at z = 6, so the four mobs stand at x 6, 12, 18 and 24,
            // six blocks apart.
            spawn(level, kinds.get(i), 6 + 6 * i, 6);
        }
        System.out.println("Mobs in the level and their gear:");
        level.getAllEntities().forEach(e -> {
            // Entities that are not mobs are skipped. A mob that has a vehicle also prints that
            // vehicle's id.
            if (!(e instanceof Mob mob)) return;
            StringBuilder gear = new StringBuilder();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = mob.getItemBySlot(slot);
                // Only non-empty slots are appended, so a mob with no gear prints just its type
                // key and id.
                if (!stack.isEmpty()) gear.append(' ').append(slot.getName()).append('=').append(name(stack));
            }
            System.out.println("  " + BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()) + " #" + mob.getId()
                    + (mob.getVehicle() != null ? " riding #" + mob.getVehicle().getId() : "") + gear);
        });

        // Called before the ticks, so whatever it triggers is processed by them and shows in the
        // output that follows.
        EmpireReputation.addSkeleton(player, 45);
        // 700 ticks at the standard 20 ticks per second is 35 seconds of game time.
        for (int i = 0; i < 700; i++) {
            server.tick();
        }
        System.out.println("After 700 ticks, chat lines Steve received (" + player.receivedMessages.size() + "):");
        player.receivedMessages.forEach(line -> System.out.println("  " + line.getString()));
        // These are the values last synced to the client, not the server-side attachments.
        System.out.println("Client reputation: skeleton " + ClientReputationData.getSkeletonReputation()
                + ", zombie " + ClientReputationData.getZombieReputation());
    }

    /** A dedicated server: the payloads it sends to a player who logs in, hits a skeleton and crouch-clicks a zombie. */
    private static void serverSession(ServerLevel level, ServerPlayer player) {
        // Vanilla skeleton and zombie types are used, spawned at x 2 and x 4 on z 0.
        Mob skeleton = spawn(level, EntityType.SKELETON, 2, 0);
        player.attack(skeleton);
        // Zombie reputation is set before the crouch-click, so the interaction sees 30.
        EmpireReputation.setZombie(player, 30);
        Mob zombie = spawn(level, EntityType.ZOMBIE, 4, 0);
        // Crouching must be set before interactOn for the interaction to count as a crouch-click.
        player.setShiftKeyDown(true);
        player.interactOn(zombie, InteractionHand.MAIN_HAND);
        System.out.println("Dedicated server: skeleton reputation " + EmpireReputation.getSkeleton(player) + ", zombie "
                + EmpireReputation.getZombie(player) + "; payloads sent to Steve (" + player.receivedPayloads.size() + "):");
        // Each payload prints its type id followed by its own string form.
        player.receivedPayloads.forEach(payload -> System.out.println("  " + payload.type().id() + " " + payload));
    }

    /**
     * Creates the mob, positions it, runs finalizeSpawn as a command spawn and only then adds it
     * to the level.
     */
    private static Mob spawn(ServerLevel level, EntityType<? extends Mob> type, double x, double z) {
        Mob mob = type.create(level);
        mob.setPos(x, 64, z);
        // Difficulty is read at the mob's block position, so setPos has to run first; null is
        // passed as the spawn group data.
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.COMMAND, null);
        level.addFreshEntity(mob);
        return mob;
    }

    private static String name(ItemStack stack) {
        // An item prints as its registry key, with " xN" added only above one; a stack of 3 arrows
        // prints "minecraft:arrow x3".
        return BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.getCount() > 1 ? " x" + stack.getCount() : "");
    }
}
