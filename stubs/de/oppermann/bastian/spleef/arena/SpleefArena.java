// Stand-in for a Spleef arena: its status, its players' UUIDs and its maximum; a new arena is listed at once.
package de.oppermann.bastian.spleef.arena;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

import de.oppermann.bastian.spleef.exceptions.SpleefArenaIsDisabledException;
import de.oppermann.bastian.spleef.exceptions.SpleefArenaMisconfiguredException;
import de.oppermann.bastian.spleef.exceptions.SpleefArenaNotWaitingForPlayersException;
import de.oppermann.bastian.spleef.exceptions.TooLateToJoinException;

public class SpleefArena
{
	private static final List<SpleefArena> arenas = new ArrayList<>();
	private final List<UUID> players = new ArrayList<>();
	private final int maxPlayers;
	private GameStatus status = GameStatus.WAITING_FOR_PLAYERS;

	public SpleefArena(int maxPlayers)
	{
		this.maxPlayers = maxPlayers;
		arenas.add(this);
	}

	public static List<SpleefArena> getSpleefArenas() { return arenas; }
	public List<UUID> getPlayers() { return players; }
	public GameStatus getStatus() { return status; }
	public void setStatus(GameStatus status) { this.status = status; }

	/**
	 * This stub never throws the disabled or misconfigured exceptions it declares, whereas the
	 * Spleef plug-in raises them for such arenas.
	 */
	public void join(Player player) throws SpleefArenaNotWaitingForPlayersException, SpleefArenaIsDisabledException, SpleefArenaMisconfiguredException, TooLateToJoinException
	{
		if(status != GameStatus.WAITING_FOR_PLAYERS)
			throw new SpleefArenaNotWaitingForPlayersException("The arena is not waiting for players");
		if(players.size() >= maxPlayers)
			throw new TooLateToJoinException("The arena is full");
		players.add(player.getUniqueId());
	}
}
