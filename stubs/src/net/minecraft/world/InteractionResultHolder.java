// Stand-in for Minecraft 1.21.1; not the game's code.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>();
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>();
    }
}
