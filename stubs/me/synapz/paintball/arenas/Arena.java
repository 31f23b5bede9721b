// Stand-in for a Paintball arena: its state, its maximum and the players in its lobby.
package me.synapz.paintball.arenas;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Arena
{
	public enum ArenaState
	{
		WAITING, IN_PROGRESS
	}

	private final int max;
	private final List<Player> players = new ArrayList<>();
	private ArenaState state = ArenaState.WAITING;

	public Arena(int max) { this.max = max; }
	public int getMax() { return max; }
	public ArenaState getState() { return state; }
	public void setState(ArenaState state) { this.state = state; }
	public List<Player> getAllPlayers() { return players; }
	/** The player goes into the lobby; a null team leaves the choice to the arena. */
	public void joinLobby(Player player, Team team) { players.add(player); }
}
