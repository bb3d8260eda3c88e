// Stand-in for Registrate.
package com.tterrag.registrate.util.entry;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegisterEvent;

public class RegistryEntry<T> implements Supplier<T> {
    private final String registry;
    private final ResourceLocation id;
    private final Supplier<T> factory;
    private T value;
    public RegistryEntry(String registry, ResourceLocation id, Supplier<T> factory) {
        this.registry = registry;
        this.id = id;
        this.factory = factory;
    }
    public void register(RegisterEvent event) { value = event.register(registry, id, factory.get()); }
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
