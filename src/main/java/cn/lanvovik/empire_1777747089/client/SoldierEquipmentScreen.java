package cn.lanvovik.empire_1777747089.client;

import cn.lanvovik.empire_1777747089.network.payload.ServerboundEquipSoldierPayload;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Equipment screen for one's own conscript. Each button swaps the player's main-hand item with
 * that slot of the mob; the screen stays open so several slots can be changed in a row.
 */
public class SoldierEquipmentScreen extends Screen {
    /** The slots of a humanoid mob, in the order the buttons are laid out. */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_SPACING = 24;

    private final int entityId;

    public SoldierEquipmentScreen(int entityId) {
        super(Component.translatable("empire_1777747089.equip.title"));
        this.entityId = entityId;
    }

    @Override
    protected void init() {
        int x = this.width / 2 - BUTTON_WIDTH / 2;
        int y = this.height / 2 - SLOTS.length * ROW_SPACING / 2;

        for (EquipmentSlot slot : SLOTS) {
            // The payload carries the enum ordinal, which the server maps back with
            // EquipmentSlot.values().
            int slotIndex = slot.ordinal();
            this.addRenderableWidget(Button.builder(
                            Component.translatable("empire_1777747089.equip.slot." + slot.name().toLowerCase(Locale.ROOT)),
                            button -> PacketDistributor.sendToServer(new ServerboundEquipSoldierPayload(this.entityId, slotIndex)))
                    .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build());
            y += ROW_SPACING;
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        int top = this.height / 2 - SLOTS.length * ROW_SPACING / 2;
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, top - 16, 0xFFFFFF);
    }
}
