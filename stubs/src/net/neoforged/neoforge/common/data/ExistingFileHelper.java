// Stand-in for NeoForge 21.1; not NeoForge's code.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
