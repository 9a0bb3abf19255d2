/*
 * Sends a random localized chat line from a living entity to nearby server players, on the server
 * only. A call passes a 40% roll and then a per-entity cooldown of 100 game ticks. The cooldown is
 * tracked in a static map keyed only by entity UUID and shared by every caller. When both gates
 * pass, speak records the time, picks a translation key through getRandomPhrase and broadcasts
 * "<name> " followed by that text.
 */
package cn.lanvovik.empire_1777747089.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

public class SkeletonSpeechHelper {
    // 记录实体上一次说话的游戏刻
    private static final Map<UUID, Long> lastSpeechTimes = new HashMap<>();
    private static final int COOLDOWN_TICKS = 100; // 冷却约 5 秒
    private static final double SPEECH_RANGE = 32.0; // 广播半径

    /**
     * The type argument selects the phrase set; any type without its own case falls back to the
     * first kill line.
     */
    public static void speak(LivingEntity entity, String type) {
        if (entity.level().isClientSide()) return;

        // 基础随机概率：40%
        if (entity.getRandom().nextFloat() > 0.4F) return;

        UUID uuid = entity.getUUID();
        long currentTime = entity.level().getGameTime();
        Long lastTime = lastSpeechTimes.get(uuid);

        // The random roll comes first, so a failed roll leaves the map untouched. Example: last
        // spoke at tick 1000, now 1080 gives 80 < 100, so the entity stays silent; at tick 1100 it
        // may speak again.
        if (lastTime != null && currentTime - lastTime < COOLDOWN_TICKS) {
            return; // 还在冷却中
        }

        // Entries past the cooldown read the same as no entry, so they are dropped here.
        lastSpeechTimes.values().removeIf(time -> currentTime - time >= COOLDOWN_TICKS);
        // Recording after the prune keeps this entry. The map therefore holds only entities that
        // spoke within the last 100 ticks.
        lastSpeechTimes.put(uuid, currentTime);

        // 1. 获取翻译组件内容
        String phraseKey = getRandomPhrase(entity.getRandom(), type);
        Component translatableMessage = Component.translatable(phraseKey);

        // 2. 构造 Minecraft 风格的公屏对话： <名字> 内容
        String name = entity.getDisplayName().getString();
        Component finalMessage = Component.literal("<" + name + "> ")
                .append(translatableMessage);

        // 3. 广播给范围内的玩家
        for (ServerPlayer player : entity.level().getEntitiesOfClass(ServerPlayer.class, entity.getBoundingBox().inflate(SPEECH_RANGE))) {
            // The search box is the entity's own box grown 32 blocks on every axis, so the reach
            // is cubic rather than spherical.
            player.sendSystemMessage(finalMessage);
        }
    }

    /**
     * Each known type draws nextInt(3) and maps 0, 1 and anything else to keys 1, 2 and 3, one
     * third each. Unknown types return kill.1 without drawing.
     */
    private static String getRandomPhrase(RandomSource random, String type) {
        return switch (type) {
            case "kill" -> switch (random.nextInt(3)) {
                case 0 -> "entity.empire_1777747089.speech.kill.1";
                case 1 -> "entity.empire_1777747089.speech.kill.2";
                default -> "entity.empire_1777747089.speech.kill.3";
            };
            case "hurt" -> switch (random.nextInt(3)) {
                case 0 -> "entity.empire_1777747089.speech.hurt.1";
                case 1 -> "entity.empire_1777747089.speech.hurt.2";
                default -> "entity.empire_1777747089.speech.hurt.3";
            };
            case "attack" -> switch (random.nextInt(3)) {
                case 0 -> "entity.empire_1777747089.speech.attack.1";
                case 1 -> "entity.empire_1777747089.speech.attack.2";
                default -> "entity.empire_1777747089.speech.attack.3";
            };
            case "aggro" -> switch (random.nextInt(3)) {
                case 0 -> "entity.empire_1777747089.speech.aggro.1";
                case 1 -> "entity.empire_1777747089.speech.aggro.2";
                default -> "entity.empire_1777747089.speech.aggro.3";
            };
            case "devourer" -> switch (random.nextInt(3)) {
                case 0 -> "entity.empire_1777747089.speech.devourer.1";
                case 1 -> "entity.empire_1777747089.speech.devourer.2";
                default -> "entity.empire_1777747089.speech.devourer.3";
            };
            default -> "entity.empire_1777747089.speech.kill.1";
        };
    }
}
