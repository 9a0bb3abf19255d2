// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.fml;

public class ModContainer {
}
