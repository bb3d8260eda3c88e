// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;

public class Resource {
    private final Path file;
    public Resource(Path file) { this.file = file; }
    public BufferedReader openAsReader() throws IOException { return Files.newBufferedReader(file); }
}
