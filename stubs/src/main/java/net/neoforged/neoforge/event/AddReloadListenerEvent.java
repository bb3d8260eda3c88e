// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();
    public void addListener(ResourceManagerReloadListener listener) { listeners.add(listener); }
    public List<ResourceManagerReloadListener> getListeners() { return listeners; }
}
