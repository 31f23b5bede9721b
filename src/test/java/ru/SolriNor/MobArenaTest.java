/*
 * Checks the plug-in's MobArena hooks: clearing mobs when an arena ends, and the [Exit] and
 * [Class] wall signs. arena() registers a 10 by 10 arena with the MobArena plug-in, sign() writes
 * a wall sign inside it, and click() fires a right-click on a block as the given player. The last
 * two tests restart the server with sign handling switched off or without MobArena, to check that
 * nothing reacts and that the plug-in still starts.
 */
package ru.SolriNor;

import static example.ExampleServer.MOBARENA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import com.garbagemule.MobArena.MobArena;
import com.garbagemule.MobArena.framework.Arena;
import com.garbagemule.MobArena.region.ArenaRegion;

class MobArenaTest extends ServerTest
{
	/** An arena from x z 100 100 to 110 110, all in chunk 6 6. */
	Arena arena()
	{
		Arena arena = new Arena(new ArenaRegion(world, 100, 100, 110, 110));
		((MobArena) server.getPluginManager().getPlugin("MobArena")).getArenaMaster().getArenas().add(arena);
		return arena;
	}

	Block sign(String... lines)
	{
		// The sign is always placed at 104 65 104, inside the arena's box.
		Block block = world.getBlockAt(104, 65, 104);
		block.setType(Material.WALL_SIGN);
		for(int i = 0; i < lines.length; i++)
			((Sign) block.getState()).setLine(i, lines[i]);
		return block;
	}

	Player click(Player p, Block block)
	{
		fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
		return p;
	}

	Entity zombie(int x)
	{
		// The mob spawns at x 64 x, so one number puts it on the diagonal.
		return world.spawnEntity(new Location(world, x, 64, x), EntityType.ZOMBIE);
	}

	@Test
	void endingAnArenaRemovesMobsInTheChunksOfItsRegion()
	{
		Arena arena = arena();
		// 97 lies in chunk 6 (97 >> 4 = 6) though outside the 100 to 110 box, and 200 lies in
		// chunk 12, so removal is expected to go by chunk, not by box.
		Entity inside = zombie(105), sameChunk = zombie(97), far = zombie(200);
		Player p = join("Steve", world, 106, 64, 106);
		arena.endArena();
		assertTrue(inside.isDead() && sameChunk.isDead());
		// The player in the region survives, and the removed zombie is gone from the world's
		// entity list, not only marked dead.
		assertFalse(far.isDead() || p.isDead() || world.getEntities().contains(inside));
	}

	@Test
	void exitSignTakesPlayersOutOfTheArenaOrToTheExit()
	{
		Arena arena = arena();
		Block sign = sign("", "[Exit]");
		Player inArena = join("Steve", world, 105, 64, 105);
		arena.playerJoin(inArena);
		click(inArena, sign);
		Location exit = click(join("Alex", world, 105, 64, 105), sign).getLocation();
		assertTrue(arena.getPlayersInArena().isEmpty());
		// Steve was in the arena, so he is only let out and keeps x 105; Alex was in no arena, so
		// he is moved to the exit at x 0.5 in the same world.
		assertEquals(105, inArena.getLocation().getX());
		assertEquals(0.5, exit.getX());
		assertEquals(world, exit.getWorld());
	}

	@Test
	void classSignChoosesTheClassInsideAnArenaAndJoinsFirstOutsideOne()
	{
		Arena arena = arena();
		Block sign = sign("[Class]", "Archer");
		Player inArena = join("Steve", world, 105, 64, 105), outside = join("Alex", world, 105, 64, 105);
		arena.playerJoin(inArena);
		click(inArena, sign);
		click(outside, sign);
		assertEquals("Archer", arena.getClassOf(inArena));
		assertTrue(arena.getPlayersInArena().contains(outside));
		assertNull(arena.getClassOf(outside));
		server.getScheduler().tick(1);
		// Inside an arena the class is set at once; Alex, outside one, is joined first and gets
		// the class one tick later.
		assertEquals("Archer", arena.getClassOf(outside));
	}

	@Test
	void signsDoNothingWhenDisabledOrNotAWallSign() throws Exception
	{
		Arena arena = arena();
		// The sign is turned to air after being written, so the first click hits a block that is
		// no longer a wall sign.
		sign("[Class]", "Archer").setType(Material.AIR);
		click(join("Steve", world, 105, 64, 105), world.getBlockAt(104, 65, 104));
		// MOBARENA must be passed again, because a start with arguments loads only Essentials and
		// MultiWorld plus what is passed.
		start("Enable: true", "Enable: false", MOBARENA);
		Arena off = arena();
		click(join("Alex", world, 105, 64, 105), sign("[Class]", "Archer"));
		server.getScheduler().tick(1);
		assertTrue(arena.getPlayersInArena().isEmpty() && off.getPlayersInArena().isEmpty());
	}

	@Test
	void withoutMobArenaThePluginStillEnablesAndGuards() throws Exception
	{
		// This start loads only Essentials and MultiWorld. The plug-in still schedules its two
		// tasks, the exit-sign click runs without failing, and the command blocker still works.
		start("", "");
		assertEquals(2, server.getScheduler().getPendingTasks().size());
		Player p = click(join("Steve", minigames, 50, 64, 50), sign("", "[Exit]"));
		p.chat("/home");
		told(p, "§cВы не можете использовать данную команду во время игры.");
	}
}
