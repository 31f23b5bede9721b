/*
 * Checks how the plug-in guards minigame areas, meaning the WorldGuard boxes that region() adds
 * and the whole minigames world. Each test creates players with join() and then ticks the
 * scheduler, fires an event or chats a command. It then asserts positions, player state, console
 * commands or messages through told(), which also clears each message list. The constants below
 * are the exact texts the plug-in is expected to send, colour codes included, so any change of
 * wording in the plug-in must be matched here.
 */
package ru.SolriNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import me.libraryaddict.disguise.DisguiseAPI;

class GuardsTest extends ServerTest
{
	static final String TELEPORT = "§cВы не можете телепортироваться на мини-играх.";
	static final String NOT_HERE = "§cДанное действие запрещено выполнять на мини-играх.";
	static final String BLOCKED = "§cВы не можете использовать данную команду во время игры.";

	/**
	 * Compares the world and the exact x, y and z as one list, so callers must write the numbers
	 * as doubles (64.0, not 64); an autoboxed Integer never equals the Double from the location.
	 */
	static void assertAt(Player p, Object... worldXYZ)
	{
		Location at = p.getLocation();
		assertEquals(Arrays.asList(worldXYZ), Arrays.asList(at.getWorld(), at.getX(), at.getY(), at.getZ()));
	}

	@Test
	void voidTeleportReturnsPlayersBelowMinHeightInListedRegionsAndStopsGliding()
	{
		region(world, "parkour");
		Player falling = join("Falling", world, 5, 5, 5), above = join("Above", world, 5, 50, 5);
		Player outside = join("Outside", world, 50, 5, 50), elsewhere = join("Elsewhere", server.createWorld("nether"), 5, 5, 5);
		outside.setGliding(true);
		elsewhere.setGliding(true);
		// Five ticks are enough for the scheduled check to run. Falling, at y 5 inside the 0 to 20
		// box, is sent to 0.5 64 0.5 facing yaw 90, while Above at y 50 stays put. So the minimum
		// height lies somewhere between 5 and 50.
		server.getScheduler().tick(5);
		assertAt(falling, world, 0.5, 64.0, 0.5);
		assertEquals(90f, falling.getLocation().getYaw());
		assertAt(above, world, 5.0, 50.0, 5.0);
		assertAt(outside, world, 50.0, 5.0, 50.0);
		// Outside is outside the box and still loses gliding, but the player in the nether world
		// keeps it, so the test expects gliding to be stopped by world rather than by region.
		assertFalse(outside.isGliding());
		assertTrue(elsewhere.isGliding());
	}

	@Test
	void gameStateControlStripsGodVanishFlightSpeedAndDisguiseInRegionsFromPlayersWithoutBypass()
	{
		region(world, "parkour");
		Player p = join("Steve", world, 5, 64, 5), spectator = join("Spectator", world, 5, 64, 5);
		Player admin = join("Admin", world, 5, 64, 5, BYPASS), outside = join("Outside", world, 50, 64, 50);
		User user = ((Essentials) server.getPluginManager().getPlugin("Essentials")).getUser(p);
		user.setGodModeEnabled(true);
		user.setVanished(true);
		p.setWalkSpeed(0.5f);
		DisguiseAPI.disguiseToAll(p);
		spectator.setGameMode(GameMode.SPECTATOR);
		for(Player flier : Arrays.asList(p, spectator, admin, outside))
			flier.setFlying(true);
		// A hundred ticks let the periodic control run. Only Steve lacks every exemption:
		// Spectator is in spectator mode, Admin holds the bypass permission, and Outside stands at
		// 50 64 50, beyond the box.
		server.getScheduler().tick(100);
		assertFalse(user.isGodModeEnabled() || user.isVanished() || p.isFlying() || DisguiseAPI.isDisguised(p));
		// 0.2 is Bukkit's default walk speed. The five messages match the five things the test
		// switched on for Steve: god mode, vanish, flight, speed and disguise.
		assertEquals(0.2f, p.getWalkSpeed());
		assertEquals(5, p.getMessages().size());
		assertTrue(spectator.isFlying() && admin.isFlying() && outside.isFlying());
	}

	@Test
	void chunksOfTheMinigameWorldAreNotSaved()
	{
		// The second argument asks for the chunk to be saved; the plug-in is expected to clear
		// that flag only for chunks of the minigames world.
		ChunkUnloadEvent game = new ChunkUnloadEvent(minigames.getChunkAt(0, 0), true);
		ChunkUnloadEvent lobby = new ChunkUnloadEvent(world.getChunkAt(0, 0), true);
		fire(game);
		fire(lobby);
		assertFalse(game.isSaveChunk());
		assertTrue(lobby.isSaveChunk());
	}

	@Test
	void rewardSignRewardsEachPlayerOnce()
	{
		Block sign = world.getBlockAt(10, 65, 10), near = world.getBlockAt(11, 65, 10);
		sign.setType(Material.WALL_SIGN);
		near.setType(Material.WALL_SIGN);
		Player steve = join("Steve", world, 10, 65, 12), alex = join("Alex", world, 10, 65, 12);
		// Clicks in order: the sign at 11 65 10, which yields nothing, then the sign at 10 65 10
		// twice by Steve and once by Alex. Only each player's first click there gives a console
		// command, and Steve's repeat gets the already-rewarded message.
		for(Object[] click : new Object[][] {{steve, near}, {steve, sign}, {steve, sign}, {alex, sign}})
			fire(new PlayerInteractEvent((Player) click[0], Action.RIGHT_CLICK_BLOCK, (Block) click[1]));
		assertEquals(Arrays.asList("give Steve diamond 1", "give Alex diamond 1"), server.getConsoleCommands());
		told(steve, "§4Вы уже получали приз сегодня.");
	}

	@Test
	void namespacedAndRandomTeleportCommandsAreRefusedInTheMinigameWorldOnly()
	{
		Player admin = join("Admin", minigames, 5, 64, 5, BYPASS), p = join("Steve", minigames, 5, 64, 5);
		Player lobby = join("Alex", world, 5, 64, 5);
		// Even the bypass holder is refused both of these in the minigames world.
		admin.chat("/essentials:tp Steve");
		admin.chat("/rtp");
		told(admin, NOT_HERE, NOT_HERE);
		// Without bypass, two guards answer the one command, the command blocker first and then
		// the minigame-world refusal, so told expects both texts in that order.
		p.chat("/randomteleport");
		told(p, BLOCKED, NOT_HERE);
		// In the other world the command is not stopped, and the server's unknown-command reply
		// shows that it reached the server.
		lobby.chat("/randomtp");
		told(lobby, UNKNOWN);
	}

	@Test
	void commandsAimedAtPlayersInMinigameRegionsAreRefused()
	{
		region(world, "parkour");
		join("Target", world, 5, 64, 5);
		join("Free", world, 50, 64, 50);
		Player p = join("Steve", world, 50, 64, 50), admin = join("Admin", world, 50, 64, 50, BYPASS);
		// Each form names Target, who is inside the box, as the player acted on, including as the
		// second name in /tp Free Target; each must be refused with TARGET.
		for(String command : new String[] {"/tp Target", "/spawn Target", "/espawn Target", "/tp Free Target", "/give Target dirt", "/invsee Target"})
		{
			p.chat(command);
			told(p, TARGET);
		}
		// A name that matches no online player gets the not-found message instead of TARGET.
		p.chat("/tp Nobody");
		told(p, "§cИгрок не найден.");
		// A /tp to Free, who is outside the box, and the bypass holder's /tp Target both pass
		// through to the server.
		p.chat("/tp Free");
		admin.chat("/tp Target");
		told(p, UNKNOWN);
		told(admin, UNKNOWN);
	}

	@Test
	void tpposIsCheckedAtTheTypedPointAndRefusedInTheMinigameWorldOrWithExtraArguments()
	{
		region(world, "parkour");
		Player p = join("Steve", world, 50, 64, 50), far = join("Alex", server.createWorld("nether"), 5, 64, 5);
		// The typed point 5 64 5 lies in the box even though Steve stands at 50 64 50, so the
		// destination is what gets checked.
		p.chat("/tppos 5 64 5");
		told(p, TELEPORT);
		// From the nether world, naming world makes the point land in that world's box, so it is
		// refused as well.
		far.chat("/tppos 5 64 5 world");
		told(far, TELEPORT);
		// A ~ coordinate is not read as a point in the box, so this command passes on to the
		// server.
		p.chat("/tppos 5 64 ~");
		told(p, UNKNOWN);
		// A fifth argument after the world name is refused with its own message, whatever the
		// point.
		p.chat("/tppos 1 2 3 world more");
		told(p, "§cЭто запрещённое действие.");
		// From inside the minigames world, a point outside every region is still refused, even
		// though Gamer stands inside the lobby box.
		region(minigames, "lobby");
		Player inGame = join("Gamer", minigames, 5, 64, 5);
		inGame.chat("/tppos 100 64 100");
		told(inGame, TELEPORT);
	}

	@Test
	void commandBlockerAllowsOnlyListedCommandsOutsideExceptionRegions()
	{
		region(minigames, "lobby");
		Player p = join("Steve", minigames, 50, 64, 50), admin = join("Admin", minigames, 50, 64, 50, BYPASS);
		Player inLobby = join("Alex", minigames, 5, 64, 5);
		// /home is not on the allowed list, so it is blocked for Steve, who is in the minigames
		// world outside the lobby box. /spawn, the bypass holder's /home and the /home of Alex,
		// who stands inside the lobby box, all pass.
		p.chat("/home");
		told(p, BLOCKED);
		p.chat("/spawn");
		admin.chat("/home");
		inLobby.chat("/home");
		for(Player passed : Arrays.asList(p, admin, inLobby))
			told(passed, UNKNOWN);
	}

	@Test
	void joiningInTheMinigameWorldMovesThePlayerOnTheNextTick()
	{
		region(minigames, "lobby");
		Player p = join("Steve", minigames, 50, 64, 50), inLobby = join("Alex", minigames, 5, 64, 5);
		Player admin = join("Admin", minigames, 50, 64, 50, BYPASS);
		// Right after joining, Steve is still in the minigames world; the move is expected only
		// after one tick, at 0.5 64 0.5 in the world named world.
		assertSame(minigames, p.getWorld());
		server.getScheduler().tick(1);
		assertAt(p, world, 0.5, 64.0, 0.5);
		// Players inside the lobby box or holding bypass are not moved.
		assertSame(minigames, inLobby.getWorld());
		assertSame(minigames, admin.getWorld());
	}

	@Test
	void spectatorsCannotTeleportIntoMinigameWorlds()
	{
		Player p = join("Steve", world, 0, 64, 0);
		// Only the spectate cause is refused, with the TARGET message; a plain teleport to the
		// same place succeeds.
		assertFalse(p.teleport(new Location(minigames, 0, 64, 0), TeleportCause.SPECTATE));
		told(p, TARGET);
		assertTrue(p.teleport(new Location(minigames, 0, 64, 0)));
	}

	@Test
	void chargedCreeperInTheRegionIsReplacedByAGladiatorWhileEnabled() throws Exception
	{
		region(minigames, "gladiators");
		Creeper charged = (Creeper) minigames.spawnEntity(new Location(minigames, 5, 64, 5), EntityType.CREEPER);
		charged.setPowered(true);
		minigames.spawnEntity(new Location(minigames, 6, 64, 6), EntityType.CREEPER);
		minigames.spawnEntity(new Location(minigames, 7, 64, 7), EntityType.ZOMBIE);
		// After one tick only the powered creeper is replaced. That gives one console command
		// naming a GladiatorL level from 1 to 10 at its position, and the creeper is removed; the
		// plain creeper and the zombie cause nothing.
		server.getScheduler().tick(1);
		assertEquals(1, server.getConsoleCommands().size());
		assertTrue(server.getConsoleCommands().get(0).matches("mm mobs spawn GladiatorL([1-9]|10) 1 minigames,5.0,64.0,5.0"));
		assertTrue(charged.isDead());
		// The restart flips the config's Enabled switch to false. The worlds are new, so the
		// region must be added again before the test spawns a powered creeper that should now be
		// ignored.
		start("Enabled: true", "Enabled: false");
		region(minigames, "gladiators");
		((Creeper) minigames.spawnEntity(new Location(minigames, 5, 64, 5), EntityType.CREEPER)).setPowered(true);
		server.getScheduler().tick(1);
		assertTrue(server.getConsoleCommands().isEmpty());
	}

	@Test
	void openingTheInventoryOfAPlayerInAMinigameRegionWarns()
	{
		region(world, "parkour");
		Player target = join("Target", world, 5, 64, 5), free = join("Free", world, 50, 64, 50);
		Player p = join("Steve", world, 50, 64, 50), admin = join("Admin", world, 50, 64, 50, BYPASS);
		// Only Steve opening Target's inventory warns: Free is outside the box, and Admin holds
		// bypass, so told(admin) with no texts asserts that Admin got no message.
		p.openInventory(target.getInventory());
		p.openInventory(free.getInventory());
		admin.openInventory(target.getInventory());
		told(p, TARGET);
		told(admin);
	}

	@Test
	void chorusFruitIsRefusedInTheMinigameWorldOnly()
	{
		PlayerItemConsumeEvent inGame = new PlayerItemConsumeEvent(join("Steve", minigames, 5, 64, 5), new ItemStack(Material.CHORUS_FRUIT));
		PlayerItemConsumeEvent inLobby = new PlayerItemConsumeEvent(join("Alex", world, 5, 64, 5), new ItemStack(Material.CHORUS_FRUIT));
		fire(inGame);
		fire(inLobby);
		// Eating is cancelled only for the eater in the minigames world, and only that player is
		// told why.
		assertTrue(inGame.isCancelled());
		assertFalse(inLobby.isCancelled());
		told(inGame.getPlayer(), "§cЗапрещено использовать плод хоруса здесь.");
	}
}
