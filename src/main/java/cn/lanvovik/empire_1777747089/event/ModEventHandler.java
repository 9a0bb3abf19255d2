/*
 * Hooks game events to add faction behaviour between skeleton and zombie sides. Mobs of each side
 * get targeting goals against the other side and villagers. Player reputation rises and falls on
 * hits, kills and trades, and it decides whether mobs turn hostile and whether they can be
 * recruited. Recruited mobs follow and defend the player whose UUID string sits in their owner
 * attachment. Many handlers share an event type (join, tick, damage Pre, death), so each one tests
 * its own entity type and the server side and returns early otherwise; only the SoulDevourer
 * limiter sets a priority, LOWEST. Two static maps keep per-UUID state between ticks: last
 * skeleton targets for aggro speech, and trample cooldowns per target.
 */
package cn.lanvovik.empire_1777747089.event;

import cn.lanvovik.empire_1777747089.armor.SkeletonDisguiseArmorItem;
import cn.lanvovik.empire_1777747089.armor.SoulArmorItem;
import cn.lanvovik.empire_1777747089.attachment.ModAttachments;
import cn.lanvovik.empire_1777747089.effect.ModEffects;
import cn.lanvovik.empire_1777747089.enchantment.ModEnchantments;
import cn.lanvovik.empire_1777747089.entity.MarchSystem;
import cn.lanvovik.empire_1777747089.entity.ModEntities;
import cn.lanvovik.empire_1777747089.entity.SkeletonEmpireInfantry;
import cn.lanvovik.empire_1777747089.entity.SkeletonHeavyInfantry;
import cn.lanvovik.empire_1777747089.entity.SkeletonKanertCorps;
import cn.lanvovik.empire_1777747089.entity.SkeletonLightInfantryman;
import cn.lanvovik.empire_1777747089.entity.SkeletonOfficer;
import cn.lanvovik.empire_1777747089.entity.SkeletonSpeechHelper;
import cn.lanvovik.empire_1777747089.entity.SkeletonSplitter;
import cn.lanvovik.empire_1777747089.entity.SkeletonTravelingMerchant;
import cn.lanvovik.empire_1777747089.entity.SoulDevourer;
import cn.lanvovik.empire_1777747089.entity.ZombieKnightEntity;
import cn.lanvovik.empire_1777747089.entity.ZombieLightInfantryman;
import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundOpenEquipPayload;
import cn.lanvovik.empire_1777747089.network.payload.ClientboundOpenRecruitPayload;
import cn.lanvovik.empire_1777747089.potion.ModPotions;
import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;
import cn.lanvovik.empire_1777747089.tool.NetherObsidianAxeItem;
import cn.lanvovik.empire_1777747089.tool.NetherObsidianSwordItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "empire_1777747089")
public class ModEventHandler {

    // Track previous targets for skeleton speech detection
    private static final Map<UUID, UUID> skeletonPrevTargets = new HashMap<>();
    // Horse trample cooldown: target UUID -> game time the cooldown ends
    private static final Map<UUID, Long> horseAttackCooldowns = new HashMap<>();

    /**
     * Cancelling the impact stops the arrow's hit from being processed. This means arrows from any
     * shooter, players included, never land on an AbstractSkeleton or a SkeletonHorse.
     */
    @SubscribeEvent
    public static void onArrowHitSkeleton(ProjectileImpactEvent event) {
        // Runs only on the server, because hit handling there is what matters for damage.
        if (event.getProjectile().level().isClientSide()) return;
        if (!(event.getProjectile() instanceof AbstractArrow)) return;
        if (event.getRayTraceResult() instanceof EntityHitResult entityHit) {
            // Only entity hits are tested. A block hit passes through untouched and is handled by
            // onFireArrowImpact.
            if (entityHit.getEntity() instanceof AbstractSkeleton || entityHit.getEntity() instanceof SkeletonHorse) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Lets burning arrows set fire to the block space in front of the face they strike. Burning
     * arrows that hit entities are left as they are.
     */
    @SubscribeEvent
    public static void onFireArrowImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
        if (arrow.level().isClientSide()) return;
        if (!arrow.isOnFire()) return;
        if (event.getRayTraceResult() instanceof BlockHitResult blockHit) {
            // relative(direction) steps out of the struck face. For example, an arrow hitting the
            // top face of a block at y=64 looks at the cell at y=65.
            BlockPos pos = blockHit.getBlockPos().relative(blockHit.getDirection());
            BlockState state = arrow.level().getBlockState(pos);
            // Fire is placed only into air where fire could survive. Flag 3 both notifies
            // neighbours and sends the change to clients.
            if (state.isAir() && Blocks.FIRE.defaultBlockState().canSurvive(arrow.level(), pos)) {
                arrow.level().setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
            }
        }
    }

    /**
     * Any AbstractSkeleton credited with a kill speaks its "kill" line, except splitters.
     */
    @SubscribeEvent
    public static void onSkeletonKill(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        // getSource().getEntity() is the entity responsible for the damage, so a kill by a
        // skeleton's arrow also counts.
        if (event.getSource().getEntity() instanceof AbstractSkeleton skeleton) {
            if (skeleton instanceof SkeletonSplitter) return;
            SkeletonSpeechHelper.speak(skeleton, "kill");
        }
    }

    /**
     * A skeleton that finishes using a milk bucket regains 10 health points (five hearts). The
     * event fires only after the use completes, so an interrupted drink gives nothing.
     */
    @SubscribeEvent
    public static void onSkeletonDrinkMilk(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) return;
        if (!(entity instanceof AbstractSkeleton)) return;
        if (!event.getItem().is(Items.MILK_BUCKET)) return;
        entity.heal(10.0F);
    }

    // ===== Reputation sync on login =====

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Pushes the stored reputation to the client as soon as the player joins, before any
        // change event could trigger a sync.
        if (event.getEntity() instanceof ServerPlayer player) {
            EmpireReputation.sync(player);
        }
    }

    /**
     * Adds extra targeting and fleeing goals each time a mob joins a level. Goals are not saved
     * with entities, so this handler does not skip entities loaded from disk and rebuilds the
     * goals on every load. A lower goal number means a higher priority, and the true argument
     * requires line of sight.
     */
    @SubscribeEvent
    public static void onJoinLevelAddTargets(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        Entity entity = event.getEntity();

        // Zombie subclasses such as Husk and Drowned match here too, so they also hunt skeletons
        // and villagers.
        if (entity instanceof Zombie zombie) {
            // Zombies target skeletons (but NOT splitters) and villagers
            zombie.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(zombie, AbstractSkeleton.class, true,
                candidate -> !(candidate instanceof SkeletonSplitter)));
            // Villager targeting uses priority 3, one step below skeletons at 2, so a skeleton in
            // sight is chosen first.
            zombie.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(zombie, AbstractVillager.class, true));
        } else if (entity instanceof AbstractSkeleton skeleton) {
            // Non-splitter skeletons target zombies, zombie horses and villagers (but NOT traveling merchants)
            if (!(skeleton instanceof SkeletonSplitter)) {
                // All three skeleton goals share priority 3, so whichever goal starts first keeps
                // running until its target is lost.
                skeleton.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(skeleton, Zombie.class, true));
                skeleton.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(skeleton, AbstractVillager.class, true,
                    candidate -> !(candidate instanceof SkeletonTravelingMerchant)));
                skeleton.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(skeleton, ZombieHorse.class, true));
            }
        }

        // Villagers avoid zombies AND skeletons (but NOT traveling merchants)
        if (entity instanceof AbstractVillager villager && !(villager instanceof SkeletonTravelingMerchant)) {
            // Villagers flee from a skeleton or zombie within 8 blocks. They walk away at 0.9
            // times their speed and sprint at 1.2 times when the threat is close.
            villager.goalSelector.addGoal(1, new AvoidEntityGoal<>(villager, AbstractSkeleton.class, 8.0F, 0.9, 1.2));
            villager.goalSelector.addGoal(1, new AvoidEntityGoal<>(villager, Zombie.class, 8.0F, 0.9, 1.2));
        }

        // Monsters target SoulDevourer, but not if they are SkeletonSplitter
        if (entity instanceof Monster monster && !(monster instanceof SkeletonSplitter)) {
            // Zombies and skeletons are Monsters too, so they get this goal on top of the ones
            // above. At priority 5 it ranks below their faction targets.
            monster.targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(monster, SoulDevourer.class, true));
        }
    }

    // ===== Enchantment: Flat Shot =====

    @SubscribeEvent
    public static void onProjectileJoin(EntityJoinLevelEvent event) {
        // Handles the Flat Shot enchantment. An arrow whose shooter holds an item with it in the
        // main hand flies without gravity.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof AbstractArrow arrow)) return;

        // Resolve shooter as LivingEntity for item check
        if (arrow.getOwner() instanceof LivingEntity shooter) {
            // Enchantments are data-driven registry entries, so the holder is looked up through
            // the arrow's registry access on each spawn. If the entry is absent, ifPresent simply
            // does nothing.
            Registry<Enchantment> enchantments =
                arrow.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            enchantments.getHolder(ModEnchantments.FLAT_SHOT).ifPresent(flatShot -> {
                // Only the main-hand item is read, at the moment the arrow joins. A bow held in
                // the off hand therefore never grants the effect.
                int level = EnchantmentHelper.getItemEnchantmentLevel(
                    flatShot, shooter.getMainHandItem());
                if (level > 0) {
                    // With no gravity the arrow keeps its launch direction instead of arcing
                    // downward.
                    arrow.setNoGravity(true);
                }
            });
        }
    }

    // ===== SkeletonOfficer auto-mount Skeleton Horse =====

    @SubscribeEvent
    public static void onSkeletonOfficerJoin(EntityJoinLevelEvent event) {
        // Gives a newly spawned SkeletonOfficer its own skeleton horse to ride.
        if (event.getLevel().isClientSide()) return;
        // Skipping loaded entities stops a second horse from appearing each time the officer's
        // chunk reloads. The horse is saved with its rider.
        if (event.loadedFromDisk()) return; // only first spawn
        if (!(event.getEntity() instanceof SkeletonOfficer officer)) return;
        if (officer.isPassenger()) return; // already mounted or spawned as passenger
        if (MarchSystem.isInMarch(officer.getUUID())) return; // don't mount in marches
        // create can return null, and in that case the officer simply stays on foot.
        SkeletonHorse horse = EntityType.SKELETON_HORSE.create(officer.level());
        if (horse != null) {
            horse.setPos(officer.getX(), officer.getY(), officer.getZ());
            var speedAttr = horse.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speedAttr != null) {
                // Base movement speed 0.35 is set on the horse before it enters the level.
                speedAttr.setBaseValue(0.35);
            }
            // The horse is added to the level before startRiding, so both entities exist when the
            // mount is linked. The force flag skips the usual riding checks.
            officer.level().addFreshEntity(horse);
            officer.startRiding(horse, true);
        }
    }

    // ===== Raid: empire variants join active raids =====

    // Raid id -> true if the skeleton side joins that raid, false for zombie/husk/drowned
    private static final Map<Integer, Boolean> raidSides = new HashMap<>();

    /**
     * Has a newly joined raider sometimes bring along an empire mob from one side, chosen once per
     * raid.
     */
    @SubscribeEvent
    public static void onRaiderJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (event.loadedFromDisk()) return; // only newly incoming raiders
        if (!(event.getEntity() instanceof Raider raider)) return;
        if (!(raider.level() instanceof ServerLevel serverLevel)) return;

        // getRaidAt finds the raid around the raider's block. A raider outside any active raid
        // only triggers cleanup.
        Raid raid = serverLevel.getRaidAt(raider.blockPosition());
        if (raid == null || !raid.isActive()) {
            // Clean up old raid sides when no active raid
            raidSides.entrySet().removeIf(e -> {
                Raid r = serverLevel.getRaids().get(e.getKey());
                return r == null || !r.isActive();
            });
            return;
        }

        // ~25% of incoming raiders bring an empire variant along
        if (raider.getRandom().nextFloat() > 0.25F) return;

        int raidId = raid.getId();
        // computeIfAbsent fixes the side on the first variant of a raid. If that first coin flip
        // is true, every later variant in the same raid is a skeleton light or empire infantryman.
        boolean skeletonSide = raidSides.computeIfAbsent(raidId, id ->
            raider.getRandom().nextBoolean());

        EntityType<?> type;
        if (skeletonSide) {
            type = raider.getRandom().nextBoolean()
                ? ModEntities.SKELETON_LIGHT_INFANTRYMAN.get()
                : ModEntities.SKELETON_EMPIRE_INFANTRY.get();
        } else {
            // nextInt(3) yields 0, 1 or 2, so husk, drowned and zombie light infantrymen each come
            // about a third of the time; 0 falls to the default zombie.
            type = switch (raider.getRandom().nextInt(3)) {
                case 1 -> ModEntities.HUSK_LIGHT_INFANTRYMAN.get();
                case 2 -> ModEntities.DROWNED_LIGHT_INFANTRYMAN.get();
                default -> ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get();
            };
        }

        // The created entity may be null, or something that is not a Mob, and then nothing is
        // spawned.
        Entity created = type.create(serverLevel);
        if (!(created instanceof Mob mob)) return;

        // Each offset lies in [-0.5, 0.5) and is scaled by 3 below, so the variant lands within
        // 1.5 blocks of the raider on each horizontal axis. It keeps the raider's y.
        double dx = (raider.getRandom().nextDouble() - 0.5);
        double dz = (raider.getRandom().nextDouble() - 0.5);
        mob.setPos(raider.getX() + dx * 3, raider.getY(), raider.getZ() + dz * 3);
        // finalizeSpawn with EVENT lets the mob set up its spawn state (such as gear) before it is
        // added.
        mob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(mob.blockPosition()),
            MobSpawnType.EVENT, null);
        // Persistence keeps the variant from despawning by distance like ordinary hostile mobs.
        mob.setPersistenceRequired();
        serverLevel.addFreshEntity(mob);

        // Find nearest target and set it
        LivingEntity target = findRaidTarget(mob);
        // With nothing living within range, the mob keeps whatever targeting its own goals give
        // it.
        if (target != null) {
            mob.setTarget(target);
        }
    }

    /** Find the nearest valid target: player, iron golem, or villager (never traveling merchant). */
    private static LivingEntity findRaidTarget(Mob mob) {
        // Searches a box 24 blocks larger than the mob's bounds on every side. Each loop keeps the
        // nearest living candidate by squared distance.
        if (!(mob.level() instanceof ServerLevel serverLevel)) return null;
        var aabb = mob.getBoundingBox().inflate(24.0);
        Player nearestPlayer = null;
        IronGolem nearestGolem = null;
        AbstractVillager nearestVillager = null;
        // All distances are squared, which keeps the comparisons cheap and still orders candidates
        // correctly.
        double bestPlayer = Double.MAX_VALUE, bestGolem = Double.MAX_VALUE, bestVillager = Double.MAX_VALUE;

        for (Player p : serverLevel.getEntitiesOfClass(Player.class, aabb, LivingEntity::isAlive)) {
            double d = mob.distanceToSqr(p);
            if (d < bestPlayer) { bestPlayer = d; nearestPlayer = p; }
        }
        for (IronGolem g : serverLevel.getEntitiesOfClass(IronGolem.class, aabb, LivingEntity::isAlive)) {
            double d = mob.distanceToSqr(g);
            if (d < bestGolem) { bestGolem = d; nearestGolem = g; }
        }
        // Traveling merchants are filtered out at query time, so they can never be returned.
        for (AbstractVillager v : serverLevel.getEntitiesOfClass(AbstractVillager.class, aabb, x -> x.isAlive() && !(x instanceof SkeletonTravelingMerchant))) {
            double d = mob.distanceToSqr(v);
            if (d < bestVillager) { bestVillager = d; nearestVillager = v; }
        }

        // Pick the closest of the three
        double best = Math.min(bestPlayer, Math.min(bestGolem, bestVillager));
        // Ties go to players, then golems. For example, squared distances player 100, golem 49,
        // villager 64 give best 49, so the golem is returned. With no candidates all three stay
        // MAX_VALUE, the player and golem checks fail on null, and nearestVillager returns null.
        if (bestPlayer == best && nearestPlayer != null) return nearestPlayer;
        if (bestGolem == best && nearestGolem != null) return nearestGolem;
        return nearestVillager;
    }

    // ===== Zombie Slayer brewing =====

    @SubscribeEvent
    public static void onRegisterBrewing(RegisterBrewingRecipesEvent event) {
        // Awkward + Rotten Flesh = Zombie Slayer
        event.getBuilder().addMix(
            Potions.AWKWARD,
            Items.ROTTEN_FLESH,
            ModPotions.ZOMBIE_SLAYER
        );
        // Zombie Slayer + Potato = Long Zombie Slayer
        event.getBuilder().addMix(
            ModPotions.ZOMBIE_SLAYER,
            Items.POTATO,
            ModPotions.LONG_ZOMBIE_SLAYER
        );
        // Zombie Slayer + Iron Ingot = Strong Zombie Slayer
        event.getBuilder().addMix(
            ModPotions.ZOMBIE_SLAYER,
            Items.IRON_INGOT,
            ModPotions.STRONG_ZOMBIE_SLAYER
        );
    }

    /**
     * Cancelling LivingChangeTargetEvent keeps the skeleton's current target instead of the
     * proposed one.
     */
    @SubscribeEvent
    public static void onSkeletonChangeTarget(LivingChangeTargetEvent event) {
        // Splitters are excluded, so they target players whatever their reputation.
        if (!(event.getEntity() instanceof AbstractSkeleton skeleton)) return;
        if (skeleton.level().isClientSide()) return;
        if (skeleton instanceof SkeletonSplitter) return;
        // Conscripted owner -> block
        String conscripted = skeleton.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        // The attachment holds the owner's UUID string, and an empty string means not conscripted.
        // A conscripted skeleton spares only its owner and ignores reputation, so it may still
        // target other players.
        if (!conscripted.isEmpty()) {
            if (event.getNewAboutToBeSetTarget() instanceof Player p
                && conscripted.equals(p.getUUID().toString())) {
                event.setCanceled(true);
            }
            return;
        }
        // Reputation check
        if (event.getNewAboutToBeSetTarget() instanceof Player player) {
            // Reputation is checked only when the new target is a player.
            int rep = EmpireReputation.getSkeleton(player);
            // A player at or above HOSTILE_THRESHOLD can no longer be chosen as a target by
            // unconscripted skeletons. Targets that were set before the reputation rose are not
            // cleared here.
            if (rep >= EmpireReputation.HOSTILE_THRESHOLD) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Mirrors onSkeletonChangeTarget for every Zombie, using zombie reputation. There is no
     * splitter exclusion here.
     */
    @SubscribeEvent
    public static void onZombieChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        if (zombie.level().isClientSide()) return;
        // Conscripted owner -> block
        String conscripted = zombie.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        // A conscripted zombie protects only its owner, then returns so reputation is not applied.
        if (!conscripted.isEmpty()) {
            if (event.getNewAboutToBeSetTarget() instanceof Player p
                && conscripted.equals(p.getUUID().toString())) {
                event.setCanceled(true);
            }
            return;
        }
        // Reputation check
        if (event.getNewAboutToBeSetTarget() instanceof Player player) {
            // Zombie reputation alone decides, so a player can be friends with one side and still
            // be hunted by the other.
            int rep = EmpireReputation.getZombie(player);
            if (rep >= EmpireReputation.HOSTILE_THRESHOLD) {
                event.setCanceled(true);
            }
        }
    }

    // ===== Reputation adjustments on hit/kill =====

    @SubscribeEvent
    public static void onPlayerHitsEntity(LivingIncomingDamageEvent event) {
        // LivingIncomingDamageEvent fires before the damage is reduced, so the reputation
        // penalties apply even when armour or later handlers cancel the hit.
        if (event.getEntity().level().isClientSide()) return;
        // Only hits credited to a server player count. Arrows count through their owner.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        LivingEntity victim = event.getEntity();

        // Hit skeleton empire mob -> skeleton rep -3
        if (isEmpireSkeleton(victim) || victim instanceof SkeletonHorse) {
            // Skeleton horses carry the same -3 skeleton penalty as empire skeletons. Conscripted
            // skeletons fail isEmpireSkeleton, so hitting your own recruits costs nothing.
            EmpireReputation.addSkeleton(player, -3);
        }
        // Hit zombie empire mob -> zombie rep -4
        else if (isZombieEmpireMember(victim)) {
            // else-if means one hit lowers at most one of these two reputations.
            EmpireReputation.addZombie(player, -4);
        }
        // Traveling merchant is also skeleton empire member
        if (victim instanceof SkeletonTravelingMerchant) {
            // This check stands apart from the chain above, so its -3 is added to whatever that
            // chain already applied.
            EmpireReputation.addSkeleton(player, -3);
        }

        // Penalty: player with skeleton disguise armor piece counts as skeleton empire member
        if (victim instanceof Player targetPlayer && SkeletonDisguiseArmorItem.isWearingAnyDisguise(targetPlayer)) {
            // Hitting another player who wears any disguise piece costs skeleton reputation, as if
            // a skeleton had been struck.
            EmpireReputation.addSkeleton(player, -3);
        }

        // Skeleton faction: if player hits a non-skeleton and skeleton rep is already high, alert nearby skeletons
        int skelRep = EmpireReputation.getSkeleton(player);
        // The threshold test is strictly greater than. A player at exactly ALLY_THRESHOLD does not
        // yet rally skeletons to the victim they struck.
        if (skelRep > EmpireReputation.ALLY_THRESHOLD && !(victim instanceof AbstractSkeleton)) {
            var aabb = victim.getBoundingBox().inflate(16.0);
            // Only idle skeletons join in, within 16 blocks of the victim. Skeletons already
            // fighting keep their current target.
            for (AbstractSkeleton skel : victim.level().getEntitiesOfClass(AbstractSkeleton.class, aabb)) {
                if (skel instanceof SkeletonSplitter) continue;
                if (skel == victim) continue;
                if (skel.getTarget() == null) {
                    skel.setTarget(victim);
                }
            }
        }
        // Zombie faction: if player hits a non-zombie and zombie rep is already high, alert nearby zombies
        int zombRep = EmpireReputation.getZombie(player);
        // Same rally for zombies, using zombie reputation. Zombie subclasses are included, and
        // there is no splitter filter.
        if (zombRep > EmpireReputation.ALLY_THRESHOLD && !(victim instanceof Zombie)) {
            var aabb = victim.getBoundingBox().inflate(16.0);
            for (Zombie nearZ : victim.level().getEntitiesOfClass(Zombie.class, aabb)) {
                if (nearZ == victim) continue;
                if (nearZ.getTarget() == null) {
                    nearZ.setTarget(victim);
                }
            }
        }
    }

    /**
     * Kills credited to a server player adjust reputation. Villager and iron golem kills appear in
     * both conditions. For example, killing a villager gives +2 skeleton and +2 zombie reputation.
     */
    @SubscribeEvent
    public static void onPlayerKillEnemy(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        Entity dead = event.getEntity();

        // Traveling merchant has its own dedicated +1 skeleton rep on trade; exclude from empire faction rules
        if (dead instanceof SkeletonTravelingMerchant) return;

        // Kill zombies, zombie horses, villagers or iron golems -> skeleton rep +2
        if (dead instanceof Zombie || dead instanceof ZombieHorse || dead instanceof AbstractVillager
            || dead instanceof IronGolem) {
            // Zombie subclasses such as husks and drowned count as Zombie for this reward.
            EmpireReputation.addSkeleton(player, 2);
        }
        // Kill skeleton empire members, skeleton horses, villagers or iron golems -> zombie rep +2
        if (isEmpireSkeleton(dead) || dead instanceof SkeletonHorse || dead instanceof AbstractVillager
            || dead instanceof IronGolem) {
            // isEmpireSkeleton excludes conscripted skeletons, so killing your own recruit earns
            // no zombie reputation.
            EmpireReputation.addZombie(player, 2);
        }
    }

    @SubscribeEvent
    public static void onTradeWithMerchant(TradeWithVillagerEvent event) {
        // The event fires once per completed trade, so five trades give +5 skeleton reputation.
        if (!(event.getAbstractVillager() instanceof SkeletonTravelingMerchant)) return;
        EmpireReputation.addSkeleton(event.getEntity(), 1);
    }

    // ===== Soul Armor: tick effect + creative exploit prevention =====

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs after each server-side player tick. It handles soul armour game mode, the disguise
        // reputation swap, and set fire resistance.
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        // The loop stops at the first soul piece, since one piece is enough to trigger the rule
        // below.
        boolean hasSoulArmor = false;
        for (ItemStack stack : player.getArmorSlots()) {
            if (stack.getItem() instanceof SoulArmorItem) {
                hasSoulArmor = true;
                break;
            }
        }
        if (hasSoulArmor) {
            // Any mode other than survival, including creative, spectator and adventure, is
            // switched back to survival on every tick while a soul piece is worn.
            if (player instanceof ServerPlayer sp && sp.gameMode.getGameModeForPlayer() != GameType.SURVIVAL) {
                sp.setGameMode(GameType.SURVIVAL);
            }
        }

        // Skeleton disguise armor: while wearing, force skeleton rep high
        handleSkeletonDisguiseArmor(player);

        // Netherrack armor set and Nether Obsidian armor set: fire resistance when full set worn
        ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legs = player.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack feet = player.getItemBySlot(EquipmentSlot.FEET);
        // Each slot must hold exactly the matching set item. One missing or mixed piece gives no
        // effect.
        boolean fullNetherrack = head.is(ModItems.NETHERRACK_HELMET.get())
            && chest.is(ModItems.NETHERRACK_CHESTPLATE.get())
            && legs.is(ModItems.NETHERRACK_LEGGINGS.get())
            && feet.is(ModItems.NETHERRACK_BOOTS.get());
        boolean fullObsidian = head.is(ModItems.NETHER_OBSIDIAN_HELMET.get())
            && chest.is(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get())
            && legs.is(ModItems.NETHER_OBSIDIAN_LEGGINGS.get())
            && feet.is(ModItems.NETHER_OBSIDIAN_BOOTS.get());
        if (fullNetherrack || fullObsidian) {
            // A 200-tick effect (10 seconds) with no particles and a visible icon. It is reapplied
            // every tick, so it never runs out while the set is worn and fades within 10 seconds
            // after removal.
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0, false, false, true));
        }
    }

    /**
     * Acts only when the disguise state changes between ticks. The SKELETON_DISGUISED attachment
     * stores last tick's state, so the reputation swap happens once on putting the disguise on and
     * once on taking it off.
     */
    private static void handleSkeletonDisguiseArmor(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        boolean wasDisguised = player.getData(ModAttachments.SKELETON_DISGUISED.get());
        boolean wearingDisguise = SkeletonDisguiseArmorItem.isWearingAnyDisguise(player);

        // On putting the disguise on, the current reputations are saved before being overwritten.
        // For example, a player at skeleton 5 and zombie 20 is stored as 5/20 and then set to
        // 50/-30.
        if (wearingDisguise && !wasDisguised) {
            // Backup current reps and apply disguise bonuses
            player.setData(ModAttachments.PRE_DISGUISE_SKELETON_REP.get(), EmpireReputation.getSkeleton(player));
            player.setData(ModAttachments.PRE_DISGUISE_ZOMBIE_REP.get(), EmpireReputation.getZombie(player));
            // The flag is set after the backup. The next tick then sees wasDisguised true and does
            // not back up the 50/-30 values over the real ones.
            player.setData(ModAttachments.SKELETON_DISGUISED.get(), true);
            EmpireReputation.setSkeleton(player, 50);
            EmpireReputation.setZombie(player, -30);
            EmpireReputation.sync(serverPlayer);
        } else if (!wearingDisguise && wasDisguised) {
            // Restore previous reps
            int prevSkel = player.getData(ModAttachments.PRE_DISGUISE_SKELETON_REP.get());
            int prevZomb = player.getData(ModAttachments.PRE_DISGUISE_ZOMBIE_REP.get());
            EmpireReputation.setSkeleton(player, prevSkel);
            EmpireReputation.setZombie(player, prevZomb);
            player.setData(ModAttachments.SKELETON_DISGUISED.get(), false);
            // Syncs after the restore so the client shows the real values again.
            EmpireReputation.sync(serverPlayer);
        }
    }

    // ===== Skeleton speaking: aggro detection =====

    @SubscribeEvent
    public static void onSkeletonTick(EntityTickEvent.Post event) {
        // Splitters never speak or call allies here, and they get no map entry.
        if (!(event.getEntity() instanceof AbstractSkeleton skeleton)) return;
        if (skeleton.level().isClientSide()) return;
        if (skeleton instanceof SkeletonSplitter) return;

        // A dead skeleton reads as having no target, so its entry is dropped below.
        LivingEntity target = skeleton.isAlive() ? skeleton.getTarget() : null;
        UUID targetId = target != null ? target.getUUID() : null;
        UUID prevId = skeletonPrevTargets.get(skeleton.getUUID());

        // Only skeletons with a target keep an entry; a missing entry reads as no previous target.
        // Aggro speech and the ally call therefore fire only on the tick a skeleton goes from no
        // target to a target, not when it switches between targets.
        if (targetId != null && prevId == null) {
            // The "aggro" line plays once, on the tick the skeleton first acquires a target.
            SkeletonSpeechHelper.speak(skeleton, "aggro");
            // Call nearby skeletons to help
            var callAABB = skeleton.getBoundingBox().inflate(16.0);
            // Only idle skeletons within 16 blocks receive the same target. Busy ones keep theirs,
            // and splitters are skipped.
            for (AbstractSkeleton nearby : skeleton.level().getEntitiesOfClass(AbstractSkeleton.class, callAABB)) {
                if (nearby == skeleton) continue;
                if (nearby instanceof SkeletonSplitter) continue;
                if (nearby.getTarget() == null) {
                    nearby.setTarget(target);
                }
            }
        }
        // Updating after the check means the next tick sees this tick's target as the previous
        // one.
        if (targetId != null) skeletonPrevTargets.put(skeleton.getUUID(), targetId);
        else skeletonPrevTargets.remove(skeleton.getUUID());
    }

    // ===== Horse trample: rideable mobs ram targets =====

    @SubscribeEvent
    public static void onHorseTick(EntityTickEvent.Post event) {
        // Only a ridden horse that is moving fast rams entities; the damage is credited to its
        // first passenger.
        if (!(event.getEntity() instanceof AbstractHorse horse)) return;
        if (horse.level().isClientSide()) return;
        // Horses without a passenger do no trample damage at all.
        if (!horse.isVehicle()) return;

        // Drop expired attack cooldowns
        long now = horse.level().getGameTime();
        // The cooldown map is shared by all horses and keeps the game time each entry ends, so the
        // 20 counts game ticks however many horses are ridden. A target hit by one horse is skipped
        // by every horse until its entry expires.
        horseAttackCooldowns.entrySet().removeIf(e -> e.getValue() <= now);

        // Horizontal speed is in blocks per tick. 0.2 is about 4 blocks per second at 20 ticks per
        // second, so a walking horse does not trample.
        double speed = horse.getDeltaMovement().horizontalDistance();
        if (speed < 0.2) return; // need to be moving fast

        Entity passenger = horse.getFirstPassenger();
        // The rider must be living, because the damage source is built from it.
        if (!(passenger instanceof LivingEntity rider)) return;

        // The box grows by 0.5 only horizontally, so only entities level with the horse are
        // touched.
        AABB box = horse.getBoundingBox().inflate(0.5, 0, 0.5);
        // getEntities with the horse as the first argument leaves the horse itself out. The filter
        // also drops the rider and any non-living or dead entity.
        for (Entity entity : horse.level().getEntities(horse, box, e ->
            e.isAlive() && e != passenger && e instanceof LivingEntity)) {

            UUID targetUuid = entity.getUUID();
            // A missing entry reads as 0 and never blocks. A target still within its cooldown is
            // skipped.
            if (horseAttackCooldowns.getOrDefault(targetUuid, 0L) > now) continue;

            // Armour adds to the base 3. For example, diamond horse armour gives 3 + 4 = 7 damage,
            // and no armour gives 3.
            float damage = 3.0F; // base horse trample damage
            // Check armor for trample bonus
            ItemStack armor = horse.getItemBySlot(EquipmentSlot.BODY);
            if (armor.is(Items.IRON_HORSE_ARMOR)) damage += 2.0F;
            else if (armor.is(Items.GOLDEN_HORSE_ARMOR)) damage += 3.0F;
            else if (armor.is(Items.DIAMOND_HORSE_ARMOR)) damage += 4.0F;

            // The source is a mob attack by the rider. When the rider is a player, the other
            // handlers see that player as the attacker, and onPlayerHitsEntity adjusts reputation.
            entity.hurt(entity.damageSources().mobAttack(rider), damage);
            // The cooldown end is now + 20 game ticks. A target hit at tick 1000 is skipped until
            // tick 1020, when its entry is removed.
            horseAttackCooldowns.put(targetUuid, now + 20); // 1 second cooldown per target
        }
    }

    // ===== Netherrack / Nether Obsidian Armor Set: fire resistance when full set worn =====

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        // Applies the same set fire resistance as onPlayerTick to every non-player living entity,
        // each tick.
        if (!(event.getEntity() instanceof LivingEntity entity)) return;
        if (entity.level().isClientSide()) return;
        // Players are skipped so they are not handled twice on the same tick.
        if (entity instanceof Player) return; // players handled in onPlayerTick

        ItemStack head = entity.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = entity.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legs = entity.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack feet = entity.getItemBySlot(EquipmentSlot.FEET);

        boolean fullNetherrack = head.is(ModItems.NETHERRACK_HELMET.get())
            && chest.is(ModItems.NETHERRACK_CHESTPLATE.get())
            && legs.is(ModItems.NETHERRACK_LEGGINGS.get())
            && feet.is(ModItems.NETHERRACK_BOOTS.get());

        boolean fullObsidian = head.is(ModItems.NETHER_OBSIDIAN_HELMET.get())
            && chest.is(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get())
            && legs.is(ModItems.NETHER_OBSIDIAN_LEGGINGS.get())
            && feet.is(ModItems.NETHER_OBSIDIAN_BOOTS.get());

        if (fullNetherrack || fullObsidian) {
            // Wither skeletons equipped by onSkeletonJoinLevel wear the full obsidian set, so they
            // get this effect on every tick.
            entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0, false, false, true));
        }
    }

    // ===== Marching Legions: natural spawning & cleanup =====

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Only the overworld is considered, for both pruning and legion spawns.
        if (!(event.getServer().overworld() instanceof ServerLevel level)) return;
        long t = level.getGameTime();
        // 600 ticks is 30 seconds at 20 ticks per second. All other ticks return at once.
        if (t % 600 != 0) return; // check every 30 seconds

        // Pruning runs on each 30-second check, before the spawn roll, so it happens whether or
        // not a legion spawns.
        MarchSystem.pruneDeadLegions(level);

        // 4% chance per 30 seconds to spawn a legion near a random player
        if (level.random.nextFloat() > 0.04f) return;

        // With nobody online there is no anchor point, so no legion is spawned.
        List<ServerPlayer> players = level.players();
        if (players.isEmpty()) return;

        // A random online overworld player is the anchor.
        ServerPlayer p = players.get(level.random.nextInt(players.size()));
        // The angle lies in [0, 2π) and the radius in [80, 160) blocks. For example, a player at
        // (0, 0) with angle 0 and radius 100 gives x = 100, z = 0.
        double a = level.random.nextDouble() * Math.PI * 2;
        double r = 80.0 + level.random.nextDouble() * 80.0;
        int x = (int) (p.getX() + Math.cos(a) * r);
        int z = (int) (p.getZ() + Math.sin(a) * r);
        // MOTION_BLOCKING_NO_LEAVES gives the first y above the surface, ignoring leaves, so the
        // legion starts above solid ground or water rather than on tree tops.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        MarchSystem.spawnLegion(level, new BlockPos(x, y, z));
    }

    // ===== Attacker-side damage modifiers =====

    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        // Changes the damage from the attacker's side. Because getSource().getEntity() is the
        // shooter for projectiles, main-hand weapon and armour bonuses also apply to ranged hits.
        Entity source = event.getSource().getEntity();
        if (!(source instanceof LivingEntity attacker)) return;

        // Skeleton attack speech
        if (source instanceof AbstractSkeleton skeleton) {
            if (!(skeleton instanceof SkeletonSplitter)) {
                // Speech is only triggered when the damage is still positive at this point, as
                // seen when this handler runs.
                if (event.getNewDamage() > 0) {
                    if (event.getEntity() instanceof SoulDevourer) {
                        SkeletonSpeechHelper.speak(skeleton, "devourer");
                    } else {
                        SkeletonSpeechHelper.speak(skeleton, "attack");
                    }
                }
            }
        }

        ItemStack weapon = attacker.getMainHandItem();
        // The order of steps is: weapon multipliers, then flat armour bonuses, then Zombie Slayer
        // multipliers. For example, a sword hit of 6 at 12 health becomes 12. At 8 health with the
        // full netherrack set it becomes 12 + 11 = 23.
        float damage = event.getNewDamage();

        // ===== Nether Obsidian Sword: 2x damage when user HP <= 15 =====
        if (weapon.getItem() instanceof NetherObsidianSwordItem) {
            // The sword's threshold is 15 health, higher than the axe's 10. else-if means only one
            // weapon's multiplier can apply.
            if (attacker.getHealth() <= 15.0F) {
                damage *= 2.0F;
            }
        }
        // ===== Nether Obsidian Axe: 2x damage when user HP <= 10 =====
        else if (weapon.getItem() instanceof NetherObsidianAxeItem) {
            if (attacker.getHealth() <= 10.0F) {
                damage *= 2.0F;
            }
        }

        // ===== Netherrack armor: +2/+4/+3/+2 bonus when HP <= 10 =====
        damage += getNetherrackLowHpBonus(attacker);

        // ===== Nether Obsidian armor: passive +2/+4/+3/+2 bonus when HP <= 10 =====
        damage += getObsidianArmorBonus(attacker);

        // ===== Soul Armor set bonus: 8 base melee damage per piece =====
        for (ItemStack stack : attacker.getArmorSlots()) {
            if (stack.getItem() instanceof SoulArmorItem) {
                // Each soul piece adds a flat 8, so a full set of four adds 32 to every hit.
                damage += 8.0F;
            }
        }

        // Zombie Slayer: more damage to zombies/zombie horses (x1.5, x2 at higher amplifier)
        MobEffectInstance zombieSlayer = attacker.getEffect(ModEffects.ZOMBIE_SLAYER);
        // This multiplier applies to the total after the flat bonuses. For example, 10 damage
        // against a zombie becomes 15 at amplifier 0 and 20 at amplifier 1 or more.
        if (zombieSlayer != null && isZombieType(event.getEntity())) {
            damage *= (zombieSlayer.getAmplifier() >= 1) ? 2.0F : 1.5F;
        }
        // Zombies deal less damage to a Zombie Slayer holder
        MobEffectInstance victimZombieSlayer = event.getEntity().getEffect(ModEffects.ZOMBIE_SLAYER);
        // Checks the victim's own effect against a zombie attacker. For example, 8 damage becomes
        // 6 at amplifier 0 and 4 at amplifier 1 or more.
        if (victimZombieSlayer != null && isZombieType(attacker)) {
            damage *= (victimZombieSlayer.getAmplifier() >= 1) ? 0.5F : 0.75F;
        }

        event.setNewDamage(damage);
    }

    /**
     * Zombie subclasses such as husks and drowned count too, through instanceof.
     */
    private static boolean isZombieType(Entity entity) {
        return entity instanceof Zombie || entity instanceof ZombieHorse;
    }

    private static float getNetherrackLowHpBonus(LivingEntity entity) {
        // No bonus above 10 health. At 10 or below each worn piece adds its share, so the full set
        // gives 2 + 4 + 3 + 2 = 11.
        if (entity.getHealth() > 10.0f) return 0.0f;
        float bonus = 0.0f;
        for (ItemStack stack : entity.getArmorSlots()) {
            if (stack.getItem() == ModItems.NETHERRACK_HELMET.get()) bonus += 2.0f;
            else if (stack.getItem() == ModItems.NETHERRACK_CHESTPLATE.get()) bonus += 4.0f;
            else if (stack.getItem() == ModItems.NETHERRACK_LEGGINGS.get()) bonus += 3.0f;
            else if (stack.getItem() == ModItems.NETHERRACK_BOOTS.get()) bonus += 2.0f;
        }
        return bonus;
    }

    private static float getObsidianArmorBonus(LivingEntity entity) {
        // Same health gate and per-piece amounts as the netherrack bonus, so the full obsidian set
        // also adds 11 at 10 health or less.
        if (entity.getHealth() > 10.0f) return 0.0f;
        float extra = 0.0f;
        for (ItemStack stack : entity.getArmorSlots()) {
            if (stack.getItem() == ModItems.NETHER_OBSIDIAN_HELMET.get()) extra += 2.0f;
            else if (stack.getItem() == ModItems.NETHER_OBSIDIAN_CHESTPLATE.get()) extra += 4.0f;
            else if (stack.getItem() == ModItems.NETHER_OBSIDIAN_LEGGINGS.get()) extra += 3.0f;
            else if (stack.getItem() == ModItems.NETHER_OBSIDIAN_BOOTS.get()) extra += 2.0f;
        }
        return extra;
    }

    // ===== Soul Armor: negate damage, drain max health instead =====

    @SubscribeEvent
    public static void onSoulArmorHurt(LivingDamageEvent.Pre event) {
        // The wearer of any soul piece takes no health damage. Instead each hit permanently lowers
        // the base of their max health attribute.
        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) return;

        // Don't intercept damage that should kill regardless
        if (event.getSource().is(DamageTypes.GENERIC_KILL)) return;
        // Hits that are already zero or negative at this point leave max health alone.
        if (event.getNewDamage() <= 0) return;

        int soulPieces = 0;
        for (ItemStack stack : entity.getArmorSlots()) {
            if (stack.getItem() instanceof SoulArmorItem) {
                soulPieces++;
            }
        }
        // Entities without soul armour are not affected.
        if (soulPieces == 0) return;

        // Negate the damage
        event.setNewDamage(0);

        // Drain max health by 5 per piece of armor worn
        AttributeInstance attr = entity.getAttribute(Attributes.MAX_HEALTH);
        // Each hit removes 5 per piece. For example, base 20 with two pieces drops to 10 on the
        // first hit and 0 on the second.
        if (attr != null) {
            double newBase = attr.getBaseValue() - 5.0 * soulPieces;
            attr.setBaseValue(newBase);
            // At zero or below, a generic-kill hit is sent. The GENERIC_KILL check above lets that
            // hit through this handler, so it is not negated again.
            if (newBase <= 0) {
                // Ensure they actually die when max HP reaches 0
                entity.hurt(entity.damageSources().genericKill(), Float.MAX_VALUE);
            } else if (entity.getHealth() > attr.getValue()) {
                // Current health is clamped to the new max. For example, 18 health under a max
                // that fell to 10 becomes 10.
                entity.setHealth((float) attr.getValue());
            }
        }
    }

    // ===== Netherrack Armor Set: +1 damage per piece when hurt =====

    @SubscribeEvent
    public static void onNetherrackArmorHurt(LivingDamageEvent.Pre event) {
        // The wearer takes 1 extra damage per netherrack piece from hits caused by an entity.
        LivingEntity entity = event.getEntity();
        // Damage with no causing entity, such as falls, fire or drowning, is left unchanged.
        if (event.getSource().getEntity() == null) return; // only hits caused by an entity

        float damage = event.getNewDamage();
        int netherrackCount = 0;
        for (ItemStack stack : entity.getArmorSlots()) {
            if (stack.getItem() == ModItems.NETHERRACK_HELMET.get()
                || stack.getItem() == ModItems.NETHERRACK_CHESTPLATE.get()
                || stack.getItem() == ModItems.NETHERRACK_LEGGINGS.get()
                || stack.getItem() == ModItems.NETHERRACK_BOOTS.get()) {
                netherrackCount++;
            }
        }
        // For example, a 5-damage hit on a wearer of all four pieces becomes 9. With no pieces the
        // amount is left untouched.
        if (netherrackCount > 0) {
            event.setNewDamage(damage + netherrackCount); // +1 per piece
        }
    }

    // ===== Item description tooltips =====

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // The first matching branch adds one translatable line. The text comes from the language
        // files for that key, and other items get nothing.
        if (stack.getItem() == ModItems.NETHERRACK_HELMET.get()
            || stack.getItem() == ModItems.NETHERRACK_CHESTPLATE.get()
            || stack.getItem() == ModItems.NETHERRACK_LEGGINGS.get()
            || stack.getItem() == ModItems.NETHERRACK_BOOTS.get()) {
            event.getToolTip().add(Component.translatable("item.empire_1777747089.netherrack_armor.desc"));
        } else if (stack.getItem() == ModItems.NETHER_OBSIDIAN_HELMET.get()
            || stack.getItem() == ModItems.NETHER_OBSIDIAN_CHESTPLATE.get()
            || stack.getItem() == ModItems.NETHER_OBSIDIAN_LEGGINGS.get()
            || stack.getItem() == ModItems.NETHER_OBSIDIAN_BOOTS.get()) {
            event.getToolTip().add(Component.translatable("item.empire_1777747089.nether_obsidian_armor.desc"));
        } else if (stack.getItem() == ModItems.NETHER_OBSIDIAN_SWORD.get()) {
            event.getToolTip().add(Component.translatable("item.empire_1777747089.nether_obsidian_sword.desc"));
        } else if (stack.getItem() == ModItems.NETHER_OBSIDIAN_AXE.get()) {
            event.getToolTip().add(Component.translatable("item.empire_1777747089.nether_obsidian_axe.desc"));
        } else if (stack.getItem() instanceof SoulArmorItem) {
            event.getToolTip().add(Component.translatable("item.empire_1777747089.soul_armor.desc"));
        }
    }

    // ===== Zombie Knight: auto-mount Zombie Horse + spawn light infantry variants =====

    @SubscribeEvent
    public static void onZombieKnightJoin(EntityJoinLevelEvent event) {
        // Gives a new ZombieKnightEntity an armoured zombie horse and sometimes an escort of light
        // infantry.
        if (event.getLevel().isClientSide()) return;
        // Skipping loaded entities stops duplicate horses and escorts when chunks reload.
        if (event.loadedFromDisk()) return; // only first spawn
        if (!(event.getEntity() instanceof ZombieKnightEntity zombie)) return;

        // Auto-mount Zombie Horse with armor
        AbstractHorse horse = EntityType.ZOMBIE_HORSE.create(zombie.level());
        if (horse != null) {
            horse.setPos(zombie.getX(), zombie.getY(), zombie.getZ());
            // nextInt(3) gives iron, golden or diamond armour about a third of the time each.
            // onHorseTick reads this armour, so the knight's trample does 5, 6 or 7 damage.
            ItemStack armor = switch (zombie.getRandom().nextInt(3)) {
                case 0 -> new ItemStack(Items.IRON_HORSE_ARMOR);
                case 1 -> new ItemStack(Items.GOLDEN_HORSE_ARMOR);
                default -> new ItemStack(Items.DIAMOND_HORSE_ARMOR);
            };
            horse.setBodyArmorItem(armor);
            var speedAttr = horse.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speedAttr != null) {
                // Base speed 0.3, a little below the officer's 0.35 horse.
                speedAttr.setBaseValue(0.3);
            }
            zombie.level().addFreshEntity(horse);
            zombie.startRiding(horse, true);
        }

        // 50% chance to spawn 2-4 light infantry variants
        var random = zombie.getRandom();
        // Half of new knights get an escort.
        if (random.nextFloat() < 0.5f) {
            // 2 + nextInt(3) gives 2, 3 or 4 escorts.
            int count = 2 + random.nextInt(3);
            for (int i = 0; i < count; i++) {
                Mob infantry = createLightInfantryVariant(zombie.level(), random);
                if (infantry != null) {
                    // Each offset is within 3 blocks of the knight on each horizontal axis, at the
                    // knight's y.
                    double x = zombie.getX() + (random.nextDouble() - 0.5) * 6.0;
                    double z = zombie.getZ() + (random.nextDouble() - 0.5) * 6.0;
                    infantry.setPos(x, zombie.getY(), z);
                    // The cast holds because the client case returned above, and server levels
                    // implement ServerLevelAccessor.
                    infantry.finalizeSpawn((ServerLevelAccessor) zombie.level(), zombie.level().getCurrentDifficultyAt(infantry.blockPosition()),
                        MobSpawnType.EVENT, null);
                    zombie.level().addFreshEntity(infantry);
                }
            }
        }
    }

    /**
     * Uses the same roughly one-in-three choice between husk, drowned and zombie light infantrymen
     * as the zombie side in onRaiderJoin. The result may be null.
     */
    private static Mob createLightInfantryVariant(Level level, RandomSource random) {
        EntityType<? extends Mob> type = switch (random.nextInt(3)) {
            case 1 -> ModEntities.HUSK_LIGHT_INFANTRYMAN.get();
            case 2 -> ModEntities.DROWNED_LIGHT_INFANTRYMAN.get();
            default -> ModEntities.ZOMBIE_LIGHT_INFANTRYMAN.get();
        };
        return type.create(level);
    }

    // ===== Skeleton spawns: Wither Skeleton gear + light infantry escorts =====

    /**
     * When a skeleton (other than a light infantryman or splitter) first spawns,
     * 15% chance to spawn 1-3 SkeletonLightInfantryman around it.
     * Also Wither Skeletons spawn with full nether obsidian gear.
     */
    @SubscribeEvent
    public static void onSkeletonJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (event.loadedFromDisk()) return; // only first spawn
        if (!(event.getEntity() instanceof AbstractSkeleton skeleton)) return;

        // Skip if the entity is already our custom type
        if (skeleton instanceof SkeletonLightInfantryman) return;
        // Splitters get no gear or escort. Skipping SkeletonLightInfantryman above also means the
        // escorts spawned below do not roll escorts of their own.
        if (skeleton instanceof SkeletonSplitter) return;

        // Wither Skeletons spawn with full nether obsidian gear and armor
        if (skeleton instanceof WitherSkeleton) {
            // For ordinary spawns, join happens after finalizeSpawn, so these items replace the
            // gear chosen there. The full set then triggers fire resistance in onLivingTick, and
            // the sword doubles damage at 15 health or less.
            skeleton.setItemSlot(EquipmentSlot.MAINHAND,
                new ItemStack(ModItems.NETHER_OBSIDIAN_SWORD.get()));
            skeleton.setItemSlot(EquipmentSlot.HEAD,
                new ItemStack(ModItems.NETHER_OBSIDIAN_HELMET.get()));
            skeleton.setItemSlot(EquipmentSlot.CHEST,
                new ItemStack(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get()));
            skeleton.setItemSlot(EquipmentSlot.LEGS,
                new ItemStack(ModItems.NETHER_OBSIDIAN_LEGGINGS.get()));
            skeleton.setItemSlot(EquipmentSlot.FEET,
                new ItemStack(ModItems.NETHER_OBSIDIAN_BOOTS.get()));
        }

        // 15% chance to spawn 1-3 light infantrymen nearby
        var random = skeleton.getRandom();
        // Rolls of 0.15 or more return, so 15% of new skeletons bring escorts.
        if (random.nextFloat() >= 0.15f) return;

        // nextInt(1, 4) is 1, 2 or 3, since the upper bound is exclusive.
        int count = random.nextInt(1, 4);
        for (int i = 0; i < count; i++) {
            SkeletonLightInfantryman infantryman = ModEntities.SKELETON_LIGHT_INFANTRYMAN.get().create(skeleton.level());
            if (infantryman != null) {
                // Offsets are within 2.5 blocks of the skeleton on each horizontal axis.
                double x = skeleton.getX() + (random.nextDouble() - 0.5) * 5.0;
                double z = skeleton.getZ() + (random.nextDouble() - 0.5) * 5.0;
                infantryman.setPos(x, skeleton.getY(), z);
                // The cast holds because client levels returned earlier.
                infantryman.finalizeSpawn((ServerLevelAccessor) skeleton.level(), skeleton.level().getCurrentDifficultyAt(infantryman.blockPosition()),
                    MobSpawnType.EVENT, null);
                skeleton.level().addFreshEntity(infantryman);
            }
        }
    }

    /**
     * When a skeleton takes damage, call nearby skeleton allies to attack
     * the attacker. Also triggers skeleton hurt speech.
     */
    @SubscribeEvent
    public static void onSkeletonHurt(LivingDamageEvent.Post event) {
        // Post runs after the damage has been applied.
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity() instanceof AbstractSkeleton skeleton)) return;
        if (skeleton instanceof SkeletonSplitter) return;

        // Hurt speech
        SkeletonSpeechHelper.speak(skeleton, "hurt");

        // Call nearby skeleton allies
        Entity attacker = event.getSource().getEntity();
        // Only a living cause is rallied against. For projectiles this is the shooter.
        if (attacker instanceof LivingEntity livingAttacker) {
            // Don't make skeletons attack other skeletons
            if (attacker instanceof AbstractSkeleton) return;
            var aabb = event.getEntity().getBoundingBox().inflate(16.0);
            // The loop does not skip the hurt skeleton, so if it had no target it also turns on
            // its attacker. Busy skeletons and splitters keep their current state.
            for (AbstractSkeleton nearbySkeleton : event.getEntity().level().getEntitiesOfClass(AbstractSkeleton.class, aabb)) {
                if (nearbySkeleton instanceof SkeletonSplitter) continue;
                if (nearbySkeleton.getTarget() == null) {
                    nearbySkeleton.setTarget(livingAttacker);
                }
            }
        }
    }

    // ===== SoulDevourer damage limiter =====

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onSoulDevourerHurt(LivingDamageEvent.Pre event) {
        // At LOWEST priority this runs after the other Pre handlers, so whatever they set, each
        // hit does exactly 1. For example, 40 becomes 1, and even a hit lowered to 0 becomes 1.
        if (!(event.getEntity() instanceof SoulDevourer)) return;
        if (event.getEntity().level().isClientSide()) return;
        event.setNewDamage(1.0f);
    }

    // ===== Soul Armor: spawn SoulDevourer on death =====

    @SubscribeEvent
    public static void onSoulArmorDeath(LivingDeathEvent event) {
        // A dying entity wearing any soul piece leaves one SoulDevourer where it died.
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity() instanceof LivingEntity dead)) return;

        // One to four pieces all give a single devourer.
        int soulPieces = countSoulArmor(dead);
        if (soulPieces == 0) return;

        // Spawn SoulDevourer at death location
        SoulDevourer devourer =
            ModEntities.SOUL_DEVOURER.get().create(dead.level());
        // create may return null, and then nothing spawns.
        if (devourer != null) {
            devourer.setPos(dead.getX(), dead.getY(), dead.getZ());
            dead.level().addFreshEntity(devourer);
        }
    }

    // ===== Right-click conscription =====

    @SubscribeEvent
    public static void onInteractEntity(PlayerInteractEvent.EntityInteract event) {
        // Right-clicking a mob either opens the equip screen for its owner or offers recruitment
        // when crouching. Only payloads are sent; the screens run on the client.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getTarget() instanceof Mob mob)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Interaction events fire once per hand, so filtering to the main hand handles each click
        // only once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        // A plain click only ever opens the equip screen, and only for the owner of a conscripted
        // mob.
        if (!player.isCrouching()) {
            // Normal right-click on a conscripted entity that's owned by this player -> open equip screen
            String ownerId = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            // getStringUUID uses the same text form as the UUID string compared elsewhere, so a
            // plain equals is enough.
            if (!ownerId.isEmpty() && ownerId.equals(player.getStringUUID())) {
                // The payload carries the network entity id, which the client uses to find the
                // mob.
                PacketDistributor.sendToPlayer(player,
                    new ClientboundOpenEquipPayload(mob.getId()));
            }
            return;
        }

        // Already conscripted - cannot recruit further
        String ownerId = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        // A mob with any owner, including the clicking player, cannot be recruited again.
        if (!ownerId.isEmpty()) return;

        // costType and costAmount are just passed to the client in the recruit payload. The client
        // decides what they mean.
        int costType; int costAmount;
        // This branch is tested first, so a SkeletonEmpireInfantry gets cost 2/3 even if it would
        // also match the later branches. It needs skeleton reputation of at least ALLY_THRESHOLD.
        if (mob instanceof SkeletonEmpireInfantry) {
            if (EmpireReputation.getSkeleton(player) < EmpireReputation.ALLY_THRESHOLD) return;
            costType = 2; costAmount = 3;
        } else if (mob instanceof ZombieKnightEntity || mob instanceof SkeletonHeavyInfantry || mob instanceof SkeletonKanertCorps) {
            // The mob was checked unconscripted above, so the heavy and corps types that are
            // AbstractSkeletons use skeleton reputation, and the zombie knight uses zombie
            // reputation.
            boolean isSkeletonMember = isEmpireSkeleton(mob);
            int rep = isSkeletonMember ? EmpireReputation.getSkeleton(player) : EmpireReputation.getZombie(player);
            if (rep < EmpireReputation.ALLY_THRESHOLD) return;
            costType = 1; costAmount = 2;
        } else if (isRecruitableBasic(mob, player)) {
            costType = 0; costAmount = 3;
        } else {
            return;
        }
        // Reaching here means the player may recruit. Actual conscription is not done in this
        // method.
        PacketDistributor.sendToPlayer(player,
            new ClientboundOpenRecruitPayload(mob.getId(), costType, costAmount));
    }

    /**
     * Named special types are refused first. Then the mob must be a skeleton or one of the listed
     * zombie or skeleton kinds, and the player's reputation with that side must reach
     * ALLY_THRESHOLD.
     */
    private static boolean isRecruitableBasic(Mob mob, ServerPlayer player) {
        if (mob instanceof SkeletonOfficer) return false;
        if (mob instanceof SkeletonTravelingMerchant) return false;
        if (mob instanceof SkeletonSplitter) return false;
        if (mob instanceof SoulDevourer) return false;
        boolean isSkeleton = mob instanceof AbstractSkeleton;
        boolean isZombie = mob instanceof Zombie || mob instanceof Drowned || mob instanceof Husk;
        boolean isModZombie = mob instanceof ZombieLightInfantryman;
        boolean isSkeletonVariant = mob instanceof SkeletonLightInfantryman || mob instanceof Bogged || mob instanceof Stray;
        if (!isSkeleton && !isZombie && !isModZombie && !isSkeletonVariant) return false;
        // The side follows AbstractSkeleton: any skeleton uses skeleton reputation, and every
        // other accepted mob uses zombie reputation. For example, a husk with zombie reputation at
        // ALLY_THRESHOLD returns true.
        int rep = isSkeleton ? EmpireReputation.getSkeleton(player) : EmpireReputation.getZombie(player);
        return rep >= EmpireReputation.ALLY_THRESHOLD;
    }

    // ===== Conscription maintenance: stop attacking owner, protect owner =====

    @SubscribeEvent
    public static void onConscriptedTick(EntityTickEvent.Post event) {
        // Every server tick, a conscripted mob drops its owner as a target, keeps near the owner
        // and joins the owner's fights.
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.level().isClientSide()) return;
        String ownerId = mob.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        // Unconscripted mobs leave after one attachment read.
        if (ownerId.isEmpty()) return;

        // UUID.fromString throws IllegalArgumentException for malformed text. The catch below then
        // skips the rest of this tick without changing anything.
        try {
            UUID ownerUuid = UUID.fromString(ownerId);
            // getPlayerByUUID searches only this level, so a mob whose owner is in another
            // dimension or offline does nothing.
            Player owner = mob.level().getPlayerByUUID(ownerUuid);
            if (owner == null || !owner.isAlive()) return;

            // Never attack owner
            if (mob.getTarget() == owner) {
                // Dropping this target works with the cancelled change events, which stop the
                // owner being chosen again.
                mob.setTarget(null);
            }

            // Never attack fellow conscripts of the same owner
            if (mob.getTarget() != null && isSameOwnerConscript(mob, mob.getTarget())) {
                // Also clears a target that is the mob itself, since isSameOwnerConscript treats
                // an entity as its own fellow conscript.
                mob.setTarget(null);
            }

            // Stay near owner, auto-walk if too far
            if (mob.tickCount % 20 == 0) {
                // Following is checked every 20 ticks, once a second. Squared 100 is 10 blocks and
                // squared 4 is 2 blocks, so within 2 blocks the mob does not move.
                double dist = mob.distanceToSqr(owner);
                if (dist > 100) { // > 10 blocks
                    // Past 10 blocks the mob moves at 1.2 times speed to catch up. Between 2 and
                    // 10 blocks it uses 0.8.
                    mob.getNavigation().moveTo(owner, 1.2D);
                } else if (dist > 4) { // > 2 blocks
                    mob.getNavigation().moveTo(owner, 0.8D);
                }
            }

            // If not attacking anything, help owner fight their target
            if (mob.getTarget() == null) {
                // This is the mob the owner last hurt. It must be alive, within 16 blocks (squared
                // 256), not a fellow conscript and not a player.
                LivingEntity ownerTarget = owner.getLastHurtMob();
                if (ownerTarget != null && ownerTarget.isAlive()
                    && mob.distanceToSqr(ownerTarget) < 256
                    && ownerTarget != owner
                    && !isSameOwnerConscript(mob, ownerTarget)
                    && !(ownerTarget instanceof Player)) {
                    mob.setTarget(ownerTarget);
                }
                // Also defend owner if owner was hurt
                LivingEntity ownerHurtBy = owner.getLastHurtByMob();
                // This runs after the owner's last target was set, so an attacker of the owner
                // replaces it. Unlike the check above, players who hurt the owner are allowed.
                if (ownerHurtBy != null && ownerHurtBy.isAlive()
                    && mob.distanceToSqr(ownerHurtBy) < 256
                    && ownerHurtBy != owner
                    && !isSameOwnerConscript(mob, ownerHurtBy)) {
                    mob.setTarget(ownerHurtBy);
                }
                // Safety: never target self
                if (mob.getTarget() == mob) {
                    // Clears a self-target in case an earlier step picked the mob itself.
                    mob.setTarget(null);
                }
            }
        } catch (IllegalArgumentException ignored) {}
    }

    /**
     * True when a and b are the same entity, or when a is conscripted and both hold the same owner
     * string. If a has an owner and b has none, the strings differ and the result is false.
     */
    private static boolean isSameOwnerConscript(LivingEntity a, LivingEntity b) {
        if (a == b) return true; // entity is itself
        String ownerA = a.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        if (ownerA.isEmpty()) return false;
        String ownerB = b.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        return ownerA.equals(ownerB);
    }

    // ===== Helpers =====

    public static boolean isEmpireSkeleton(Entity entity) {
        // Conscripted skeletons do not count as empire members, so hitting or killing one changes
        // no reputation through this check.
        if (!(entity instanceof AbstractSkeleton)) return false;
        if (entity instanceof SkeletonSplitter) return false;
        if (entity instanceof SoulDevourer) return false;
        String conscripted = entity.getData(ModAttachments.CONSCRIPTED_OWNER.get());
        if (!conscripted.isEmpty()) return false;
        return true;
    }

    public static boolean isZombieEmpireMember(Entity entity) {
        // Each branch returns whether the mob is unconscripted. For example, an unowned husk
        // returns true and a husk owned by a player returns false. Non-zombie entities return
        // false.
        if (entity instanceof ZombieKnightEntity) {
            String c = entity.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            return c.isEmpty();
        }
        if (entity instanceof ZombieLightInfantryman) {
            String c = entity.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            return c.isEmpty();
        }
        if (entity instanceof Drowned) {
            String c = entity.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            return c.isEmpty();
        }
        if (entity instanceof Husk) {
            String c = entity.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            return c.isEmpty();
        }
        if (entity instanceof Zombie) {
            String c = entity.getData(ModAttachments.CONSCRIPTED_OWNER.get());
            return c.isEmpty();
        }
        return false;
    }

    /**
     * Counts armour slots holding a SoulArmorItem, giving 0 to 4 for the four armour slots.
     */
    private static int countSoulArmor(LivingEntity entity) {
        int count = 0;
        for (ItemStack stack : entity.getArmorSlots()) {
            if (stack.getItem() instanceof SoulArmorItem) {
                count++;
            }
        }
        return count;
    }
}
