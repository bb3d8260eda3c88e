// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Map<String, Object> entries = new LinkedHashMap<>();
    /**
     * Stores an entry for any registry; NeoForge acts only for the event's own registry.
     */
    public <T> T register(String registry, ResourceLocation name, T value) { entries.put(registry + " " + name, value); return value; }
    public Map<String, Object> getEntries() { return entries; }
}
