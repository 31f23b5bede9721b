// Stand-in for the event of a chunk unloading, and whether it is then saved.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.event.Event;

public class ChunkUnloadEvent extends Event
{
	private final Chunk chunk;
	private boolean saveChunk;

	public ChunkUnloadEvent(Chunk chunk, boolean save)
	{
		this.chunk = chunk;
		this.saveChunk = save;
	}

	public World getWorld() { return chunk.getWorld(); }
	public boolean isSaveChunk() { return saveChunk; }
	public void setSaveChunk(boolean saveChunk) { this.saveChunk = saveChunk; }
}
