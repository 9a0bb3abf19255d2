// Stand-in for NeoForge 21.1: plain behaviour for this mod's calls, not NeoForge's code.
package net.neoforged.neoforge.common.world;

/** A change to biomes, read from data/<ns>/neoforge/biome_modifier. */
public interface BiomeModifier {
}
