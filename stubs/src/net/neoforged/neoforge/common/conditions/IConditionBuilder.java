// Stand-in for NeoForge 21.1: plain behaviour for this mod's calls, not NeoForge's code.
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
