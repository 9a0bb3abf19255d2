/*
 * A skeleton-styled travelling trader mob that sells fixed armour and weapon trades plus some
 * wandering-trader trades, and prices them by the player's skeleton reputation. Right-clicking on
 * the server runs applyPriceAdjustment, then opens the trade screen. aiStep wears down its helmet
 * in sunlight and sets it burning once the helmet is gone, and every 600 ticks it broadcasts its
 * position to nearby players. Damage from anything but a creative player makes it invisible and
 * tries a random teleport. FleeSeekGoal steers it away from nearby non-ally players and toward the
 * nearest other skeleton when one is in range.
 */
package cn.lanvovik.empire_1777747089.entity;

import cn.lanvovik.empire_1777747089.item.ModItems;
import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SkeletonTravelingMerchant extends AbstractVillager implements RangedAttackMob {

    /**
     * Counted in server ticks, so at the standard 20 ticks per second this is one broadcast every
     * 30 seconds.
     */
    private static final int ADVERTISE_INTERVAL = 600;

    /**
     * Counts up only on the server in aiStep and wraps to 0 after each broadcast.
     */
    private int advertiseTimer = 0;

    public SkeletonTravelingMerchant(EntityType<? extends SkeletonTravelingMerchant> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Only the base mob attribute set is used; no health, speed or other values are changed here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes();
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win in the goal selector, so FloatGoal at 0 outranks this flee goal. The
        // flee goal shares priority 1 with trading and panic, and it returns false while a trade
        // is open.
        goalSelector.addGoal(1, new FleeSeekGoal(this));
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
        goalSelector.addGoal(1, new PanicGoal(this, 0.5));
        goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.35));
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        // Unbreaking III leather helmet that aiStep wears away in sunlight before the merchant
        // starts to burn.
        ItemStack helmet = new ItemStack(Items.LEATHER_HELMET);
        helmet.enchant(level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(Enchantments.UNBREAKING), 3);
        setItemSlot(EquipmentSlot.HEAD, helmet);

        // The main hand is cleared so the merchant always spawns unarmed.
        setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Equipment is set before the base spawn setup so every naturally finalized merchant
        // starts with its helmet.
        populateDefaultEquipmentSlots(level.getRandom(), difficulty);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Dead merchants and ones already trading fall back to the base villager handling.
        if (!isAlive() || isTrading()) {
            return super.mobInteract(player, hand);
        }
        // Only the server builds prices and opens the menu; on the client sidedSuccess still
        // returns success so the hand swing plays.
        if (!level().isClientSide()) {
            // With no offers the click is consumed and no screen opens.
            if (getOffers().isEmpty()) {
                return InteractionResult.CONSUME;
            }
            // Prices must be set before openTradingScreen, because the offers sent to the client
            // already carry the special price difference.
            applyPriceAdjustment(player);
            setTradingPlayer(player);
            openTradingScreen(player, getDisplayName(), 1);
        }
        return InteractionResult.sidedSuccess(level().isClientSide());
    }

    /**
     * Reputation strictly below HOSTILE_THRESHOLD adds 3 to each offer's first cost, and strictly
     * above ALLY_THRESHOLD subtracts 3; a value equal to either threshold gets no change. For
     * example, with no demand adjustment, the 4-diamond helmet costs 7 diamonds for a hostile
     * player and 1 for an ally.
     */
    private void applyPriceAdjustment(Player player) {
        int reputation = EmpireReputation.getSkeleton(player);
        int diff = 0;
        if (reputation < EmpireReputation.HOSTILE_THRESHOLD) {
            diff = 3;
        } else if (reputation > EmpireReputation.ALLY_THRESHOLD) {
            diff = -3;
        }
        for (MerchantOffer offer : getOffers()) {
            // The difference is reset first, so each player's opening replaces the previous
            // player's adjustment instead of adding to it.
            offer.resetSpecialPriceDiff();
            if (diff != 0) {
                offer.addToSpecialPriceDiff(diff);
            }
        }
    }

    @Override
    protected void updateTrades() {
        // The mod's fixed trades go in first, so they appear at the top of the list ahead of the
        // sampled wandering-trader trades.
        MerchantOffers offers = getOffers();
        setupModTrades(offers);

        // 附加流浪商人通用交易
        VillagerTrades.ItemListing[] commonTrades = VillagerTrades.WANDERING_TRADER_TRADES.get(1);
        if (commonTrades != null) {
            addOffersFromItemListings(offers, commonTrades, 5);
        }
    }

    /**
     * Each offer takes a required first cost and an optional second cost. Each can be used once
     * before it is out of stock, gives 12 trade XP and has a 0.05 price multiplier.
     */
    private void setupModTrades(MerchantOffers offers) {
        // 下界黑曜石装备
        offers.add(new MerchantOffer(
                new ItemCost(Items.DIAMOND, 4),
                new ItemStack(ModItems.NETHER_OBSIDIAN_HELMET.get()), 1, 12, 0.05F));
        offers.add(new MerchantOffer(
                new ItemCost(Items.DIAMOND, 5),
                Optional.of(new ItemCost(Items.GOLD_INGOT, 3)),
                new ItemStack(ModItems.NETHER_OBSIDIAN_CHESTPLATE.get()), 1, 12, 0.05F));
        offers.add(new MerchantOffer(
                new ItemCost(Items.DIAMOND, 4),
                Optional.of(new ItemCost(Items.IRON_INGOT, 4)),
                new ItemStack(ModItems.NETHER_OBSIDIAN_LEGGINGS.get()), 1, 12, 0.05F));
        offers.add(new MerchantOffer(
                new ItemCost(Items.DIAMOND, 3),
                Optional.of(new ItemCost(Items.GOLD_INGOT, 2)),
                new ItemStack(ModItems.NETHER_OBSIDIAN_BOOTS.get()), 1, 12, 0.05F));
        offers.add(new MerchantOffer(
                new ItemCost(ModItems.DIAMOND_GOLD_INGOT.get(), 4),
                Optional.of(new ItemCost(Items.OBSIDIAN, 2)),
                new ItemStack(ModItems.NETHER_OBSIDIAN_SWORD.get()), 1, 12, 0.05F));
    }

    @Override
    public void aiStep() {
        // The base villager step runs first; the sunlight and broadcast logic below is extra.
        super.aiStep();

        // 仅当头盔耐久完全耗尽时才从槽位移除
        if (isSunBurnTick()) {
            ItemStack helmet = getItemBySlot(EquipmentSlot.HEAD);
            if (!helmet.isEmpty()) {
                if (helmet.isDamageableItem()) {
                    helmet.setDamageValue(helmet.getDamageValue() + random.nextInt(2));
                    if (helmet.getDamageValue() >= helmet.getMaxDamage()) {
                        setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
                    }
                }
            } else {
                // With no helmet in sunlight the merchant is set burning for 8 seconds, and this
                // is renewed on every sunlit tick.
                igniteForSeconds(8.0F);
            }
        }

        // The timer runs only on the server, because advertise sends chat messages to server
        // players.
        if (!level().isClientSide()) {
            advertiseTimer++;
            if (advertiseTimer >= ADVERTISE_INTERVAL) {
                advertiseTimer = 0;
                advertise();
            }
        }
    }

    /**
     * The message uses § colour codes and the dimension's resource id.
     */
    private void advertise() {
        BlockPos pos = blockPosition();
        String msg = String.format(
                "§e[Skeleton Traveler] §fI'm at §b%d, %d, %d §fin %s!",
                pos.getX(), pos.getY(), pos.getZ(),
                level().dimension().location().toString()
        ) + " Come trade with me!";
        // The 256 inflation gives a box, not a sphere, so players up to 256 blocks away on each
        // axis, vertical included, get the message.
        for (ServerPlayer player : level().getEntitiesOfClass(ServerPlayer.class,
                getBoundingBox().inflate(256.0))) {
            player.sendSystemMessage(Component.literal(msg));
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage with no source entity, such as sunlight fire or falling, also takes the else
        // branch, because only a creative player causing the damage skips it.
        if (!level().isClientSide()) {
            // 创造模式玩家免疫反制
            if (source.getEntity() instanceof Player attacker && attacker.isCreative()) {
                // 继续正常伤害流程
            } else {
                // 对非创造模式攻击者：隐身 + 随机瞬移
                addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600, 0, false, true));

                if (level() instanceof ServerLevel serverLevel) {
                    // The centre is first moved up to 16 blocks on x and z. Each try then adds
                    // another -16 to 15, so a spot can be up to about 32 blocks away horizontally
                    // and -4 to 3 blocks vertically.
                    double x = getX() + (random.nextDouble() - 0.5) * 32.0;
                    double z = getZ() + (random.nextDouble() - 0.5) * 32.0;
                    double y = getY();
                    BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos((int)x, (int)y, (int)z);
                    for (int i = 0; i < 10; i++) {
                        checkPos.set((int)x + random.nextInt(32) - 16, (int)y + random.nextInt(8) - 4, (int)z + random.nextInt(32) - 16);
                        // A spot fits when the feet and head blocks are air and the block below is
                        // any non-air block. If none of the 10 tries fits, the merchant stays put.
                        if (serverLevel.getBlockState(checkPos).isAir()
                                && serverLevel.getBlockState(checkPos.above()).isAir()
                                && !serverLevel.getBlockState(checkPos.below()).isAir()) {
                            teleportTo(checkPos.getX() + 0.5, checkPos.getY(), checkPos.getZ() + 0.5);
                            break;
                        }
                    }
                }
            }
        }
        // Damage is still applied in every branch, after any teleport.
        return super.hurt(source, amount);
    }

    // ========== Overrides ==========

    @Override @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Returning null means breeding never produces offspring.
        return null;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {}

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Distance never despawns the merchant.
        return false;
    }

    @Override
    protected void rewardTradeXp(MerchantOffer offer) {
        if (offer.shouldRewardExp()) {
            // Drops an orb of 3 to 6 XP half a block above the merchant, only for offers flagged
            // to reward experience.
            int xp = 3 + random.nextInt(4);
            level().addFreshEntity(new ExperienceOrb(level(), getX(), getY() + 0.5, getZ(), xp));
        }
    }

    @Override protected SoundEvent getAmbientSound() { return SoundEvents.SKELETON_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource damageSource) { return SoundEvents.SKELETON_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.SKELETON_DEATH; }
    @Override protected SoundEvent getDrinkingSound(ItemStack stack) { return SoundEvents.SKELETON_AMBIENT; }
    @Override protected SoundEvent getTradeUpdatedSound(boolean getYesSound) { return getYesSound ? SoundEvents.SKELETON_AMBIENT : SoundEvents.SKELETON_STEP; }
    @Override public SoundEvent getNotifyTradeSound() { return SoundEvents.SKELETON_HURT; }

    // ========== AI Goals ==========

    private static class FleeSeekGoal extends Goal {
        /**
         * Players farther away than this are ignored. The same value is also the flee distance
         * when no other skeleton is found.
         */
        private static final double PLAYER_FLEE_RANGE = 12.0;
        /**
         * Used as a box inflation, so the search covers up to 48 blocks on each axis.
         */
        private static final double SKELETON_SEEK_RANGE = 48.0;
        private final SkeletonTravelingMerchant merchant;
        private int recheckTimer = 0;

        FleeSeekGoal(SkeletonTravelingMerchant merchant) {
            this.merchant = merchant;
            // The MOVE flag makes this goal compete with other movement goals for control.
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (merchant.level().isClientSide()) return false;
            if (merchant.isTrading()) return false;
            // Opening a trade stops the fleeing, because both canUse and canContinueToUse return
            // false while trading.
            return findHostilePlayer() != null;
        }

        @Override
        public boolean canContinueToUse() {
            if (merchant.level().isClientSide()) return false;
            if (merchant.isTrading()) return false;
            return findHostilePlayer() != null;
        }

        @Override
        public void start() {
            navigate();
        }

        @Override
        public void tick() {
            // The path is recomputed every 20 ticks instead of every tick.
            if (--recheckTimer <= 0) {
                recheckTimer = 20;
                navigate();
            }
        }

        @Override
        public void stop() {
            merchant.getNavigation().stop();
        }

        private void navigate() {
            Player hostile = findHostilePlayer();
            if (hostile == null) return;

            Vec3 awayFromPlayer = merchant.position().subtract(hostile.position());
            // When the player is at the same spot, the away direction would be zero, so a random
            // horizontal direction is used instead.
            if (awayFromPlayer.lengthSqr() < 0.0001) {
                awayFromPlayer = new Vec3(merchant.getRandom().nextDouble() - 0.5, 0, merchant.getRandom().nextDouble() - 0.5);
            }
            awayFromPlayer = awayFromPlayer.normalize();

            AbstractSkeleton soldier = findSkeletonSoldier();
            Vec3 dest;
            if (soldier != null) {
                // The destination is on the far side of the nearest skeleton. For example, a
                // skeleton at x=10 with the player to the west sends the merchant to about x=16.
                dest = soldier.position().add(awayFromPlayer.scale(6.0));
            } else {
                dest = merchant.position().add(awayFromPlayer.scale(PLAYER_FLEE_RANGE));
            }

            merchant.getNavigation().moveTo(dest.x, dest.y, dest.z, 1.0);
        }

        @Nullable
        private Player findHostilePlayer() {
            Player player = merchant.level().getNearestPlayer(merchant, PLAYER_FLEE_RANGE);
            if (player == null) return null;
            // A player at exactly ALLY_THRESHOLD is not fled from, yet applyPriceAdjustment gives
            // the discount only above that threshold.
            if (EmpireReputation.getSkeleton(player) >= EmpireReputation.ALLY_THRESHOLD) return null;
            return player;
        }

        @Nullable
        private AbstractSkeleton findSkeletonSoldier() {
            AABB aabb = merchant.getBoundingBox().inflate(SKELETON_SEEK_RANGE);
            // Takes the nearest AbstractSkeleton by squared distance, leaving out
            // SkeletonSplitter. A nearby SkeletonZombieSlayer also counts.
            return merchant.level().getEntitiesOfClass(AbstractSkeleton.class, aabb,
                            e -> !(e instanceof SkeletonSplitter))
                    .stream()
                    .min(Comparator.comparingDouble(e -> e.distanceToSqr(merchant)))
                    .orElse(null);
        }
    }

}
