/*
 * Checks /bwf, /spf and /pbf, which put the caller into a waiting BedWars game, Spleef arena or
 * Paintball arena. The helpers build games and arenas with a given player count, maximum and
 * state, in lists that ServerTest.start empties before each test. The tests expect the fullest
 * candidate to be picked, the first join to be announced to everyone online and to the console,
 * and callers already in a game to be left where they are.
 */
package ru.SolriNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import de.oppermann.bastian.spleef.arena.GameStatus;
import de.oppermann.bastian.spleef.arena.SpleefArena;
import io.github.bedwarsrel.BedwarsRel;
import io.github.bedwarsrel.game.Game;
import io.github.bedwarsrel.game.GameState;
import me.synapz.paintball.arenas.Arena;
import me.synapz.paintball.arenas.ArenaManager;

class MinigameCommandsTest extends ServerTest
{
	static final String BEDWARS = "§7[§2BedWars§7] §aИгра скоро начнётся. Используй §6/bwf§a, чтобы подключиться.";

	Game game(int players, int max, GameState state)
	{
		Game game = new Game("game", max);
		for(int i = 0; i < players; i++)
			game.playerJoins(new Player("p" + i, null));
		game.setState(state);
		// The game is registered with BedwarsRel's game manager so that /bwf can find it.
		BedwarsRel.getInstance().getGameManager().getGames().add(game);
		return game;
	}

	SpleefArena spleef(int players, int max, GameStatus status)
	{
		// A new SpleefArena adds itself to the static arena list, so unlike game() no separate
		// registration is needed.
		SpleefArena arena = new SpleefArena(max);
		for(int i = 0; i < players; i++)
			arena.getPlayers().add(UUID.randomUUID());
		arena.setStatus(status);
		return arena;
	}

	Player join(String name)
	{
		return join(name, world, 0, 64, 0);
	}

	@Test
	void bwfJoinsTheFullestWaitingGameWithRoom()
	{
		// The candidates are 1 of 4 waiting, 2 of 4 waiting, 3 of 4 running and 3 of 3 waiting.
		// The running game and the full one are skipped, so the 2 of 4 game wins and rises to 3.
		game(1, 4, GameState.WAITING);
		Game fullest = game(2, 4, GameState.WAITING);
		game(3, 4, GameState.RUNNING);
		game(3, 3, GameState.WAITING);
		Player p = join("Steve");
		p.chat("/bwf");
		assertEquals(3, fullest.getPlayerAmount());
		assertTrue(fullest.getPlayers().contains(p));
		// This join is not a game's first, so no announcement is sent.
		told(p);
	}

	@Test
	void bwfAnnouncesTheFirstJoinAndLeavesPlayersInAGameOrWithoutOneAlone()
	{
		// Both games start out waiting, so Bob can join running before its state is switched to
		// RUNNING.
		Game waiting = game(0, 4, GameState.WAITING), running = game(0, 4, GameState.WAITING);
		Player inGame = join("Bob"), p = join("Steve");
		running.playerJoins(inGame);
		running.setState(GameState.RUNNING);
		inGame.chat("/bwf");
		assertEquals(0, waiting.getPlayerAmount());
		p.chat("/bwf");
		told(p, BEDWARS);
		told(inGame, BEDWARS);
		// The console gets the same announcement text, and only that.
		assertEquals(Arrays.asList(BEDWARS), server.getConsoleSender().getMessages());
		waiting.setState(GameState.RUNNING);
		Player late = join("Carl");
		late.chat("/bwf");
		// With no waiting game left, Carl is told nothing.
		told(late);
	}

	@Test
	void spfJoinsTheFullestWaitingArenaAndReportsARefusal()
	{
		spleef(0, 4, GameStatus.WAITING_FOR_PLAYERS);
		SpleefArena fullest = spleef(1, 4, GameStatus.WAITING_FOR_PLAYERS);
		spleef(3, 4, GameStatus.ACTIVE);
		Player p = join("Steve");
		p.chat("/spf");
		assertTrue(fullest.getPlayers().contains(p.getUniqueId()));
		// The full 3 of 3 arena is now the fullest waiting one. Unlike /bwf, /spf does not skip
		// it, so Alex is refused and the exception's message is reported after the prefix.
		spleef(3, 3, GameStatus.WAITING_FOR_PLAYERS);
		Player q = join("Alex");
		q.chat("/spf");
		told(q, "§cНе удалось поключиться к игре: The arena is full");
		told(p);
	}

	@Test
	void spfAnnouncesTheFirstJoinAndLeavesPlayersInAnArenaAlone()
	{
		SpleefArena waiting = spleef(0, 4, GameStatus.WAITING_FOR_PLAYERS), active = spleef(0, 4, GameStatus.ACTIVE);
		Player inArena = join("Bob"), p = join("Steve");
		active.getPlayers().add(inArena.getUniqueId());
		inArena.chat("/spf");
		assertTrue(waiting.getPlayers().isEmpty());
		p.chat("/spf");
		told(inArena, "§7[§6Spleef§7] §aИгра скоро начнётся. Используй §6/spf§a, чтобы подключиться.");
	}

	@Test
	void pbfJoinsTheBestLobbyAndCooldownHoldsThePlayerForFiveSeconds() throws InterruptedException
	{
		Arena arena = new Arena(4);
		ArenaManager.getArenaManager().getArenas().add(arena);
		Player p = join("Steve"), q = join("Alex");
		// The /bwf call counts toward the cooldown, so the /pbf right after it gets the wait
		// message.
		p.chat("/bwf");
		p.chat("/pbf");
		told(p, "§cПожалуйста, подождите...");
		q.chat("/pbf");
		// Alex's /pbf is the arena's first join, so it is announced to Steve.
		told(p, "§7[§dPaintball§7] §aИгра скоро начнётся. Используй §6/pbf§a, чтобы подключиться.");
		// Sleeping past five seconds lets Steve's cooldown lapse, so his next /pbf joins him
		// behind Alex.
		Thread.sleep(5500);
		p.chat("/pbf");
		assertEquals(Arrays.asList(q, p), arena.getAllPlayers());
		told(p);
	}
}
