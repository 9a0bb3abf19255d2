package cn.lanvovik.empire_1777747089.attachment;

import cn.lanvovik.empire_1777747089.reputation.EmpireReputation;

import com.mojang.serialization.Codec;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attached to entities and players. Every type is serialized, so the values are kept in the
 * holder's saved data. Reading an unset attachment gives its default.
 */
public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "empire_1777747089");

    // ── Mobs ──

    // UUID string of the player who conscripted the mob; empty when not conscripted.
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<String>> CONSCRIPTED_OWNER =
            ATTACHMENT_TYPES.register("conscripted_owner",
                    () -> AttachmentType.builder(() -> "").serialize(Codec.STRING).build());

    // UUID string of the officer whose legion the mob follows; empty when not marching.
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<String>> MARCH_LEADER =
            ATTACHMENT_TYPES.register("march_leader",
                    () -> AttachmentType.builder(() -> "").serialize(Codec.STRING).build());

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> IN_MARCH =
            ATTACHMENT_TYPES.register("in_march",
                    () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());

    // ── Players ──

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> SKELETON_REPUTATION =
            ATTACHMENT_TYPES.register("skeleton_reputation",
                    () -> AttachmentType.builder(() -> EmpireReputation.SKELETON_INITIAL).serialize(Codec.INT).build());

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> ZOMBIE_REPUTATION =
            ATTACHMENT_TYPES.register("zombie_reputation",
                    () -> AttachmentType.builder(() -> EmpireReputation.ZOMBIE_INITIAL).serialize(Codec.INT).build());

    // True while the disguise overrides both reputations.
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> SKELETON_DISGUISED =
            ATTACHMENT_TYPES.register("skeleton_disguised",
                    () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());

    // Reputations saved when the disguise went on, restored when the last piece comes off.
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> PRE_DISGUISE_SKELETON_REP =
            ATTACHMENT_TYPES.register("pre_disguise_skeleton_rep",
                    () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> PRE_DISGUISE_ZOMBIE_REP =
            ATTACHMENT_TYPES.register("pre_disguise_zombie_rep",
                    () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());
}
