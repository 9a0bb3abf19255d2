/*
 * Client screen that shows a mob's name and price and offers a single button. Pressing the button
 * sends a ServerboundRecruitPayload carrying the entity id, then closes the screen. The name and
 * cost components come from whoever opens the screen; they are only drawn, never inspected.
 */
package cn.lanvovik.empire_1777747089.client;

import cn.lanvovik.empire_1777747089.network.payload.ServerboundRecruitPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Asks whether to conscript a mob, showing its name and price. The server checks reach, owner
 * and payment again, so this screen only sends the request.
 */
public class RecruitmentScreen extends Screen {
    private static final int BUTTON_WIDTH = 98;
    private static final int BUTTON_HEIGHT = 20;

    /**
     * Network id of the mob, sent back unchanged; the screen never resolves it to an entity.
     */
    private final int entityId;
    private final Component entityName;
    private final Component costText;

    public RecruitmentScreen(int entityId, Component entityName, Component costText) {
        super(Component.translatable("empire_1777747089.recruit.title"));
        this.entityId = entityId;
        this.entityName = entityName;
        this.costText = costText;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        // The button sits 20 pixels below centre. The three text rows drawn in render are 40, 24
        // and 10 pixels above centre, so the text and the button do not overlap.
        int buttonY = this.height / 2 + 20;

        this.addRenderableWidget(Button.builder(
                        Component.translatable("empire_1777747089.recruit.button"),
                        button -> {
                            PacketDistributor.sendToServer(new ServerboundRecruitPayload(this.entityId));
                            // Closing right after sending means one screen sends at most one
                            // request.
                            this.onClose();
                        })
                .bounds(centerX - BUTTON_WIDTH / 2, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the screen's background and its button first, so the text drawn
        // afterwards lies on top of them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        int centerX = this.width / 2;
        int top = this.height / 2 - 40;
        guiGraphics.drawCenteredString(this.font, this.title, centerX, top, 0xFFFFFF);
        guiGraphics.drawCenteredString(this.font, this.entityName, centerX, top + 16, 0xFFFF55);
        guiGraphics.drawCenteredString(this.font, this.costText, centerX, top + 30, 0xAAAAAA);
    }
}
