// Stand-in for a BedWars game: its state, its maximum and its players.
package io.github.bedwarsrel.game;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Game
{
	private final String name;
	private final int maxPlayers;
	private final List<Player> players = new ArrayList<>();
	private GameState state = GameState.WAITING;

	public Game(String name, int maxPlayers)
	{
		this.name = name;
		this.maxPlayers = maxPlayers;
	}

	public String getName() { return name; }
	public GameState getState() { return state; }
	public void setState(GameState state) { this.state = state; }
	public int getMaxPlayers() { return maxPlayers; }
	public int getPlayerAmount() { return players.size(); }
	public List<Player> getPlayers() { return players; }

	/** The player is added while the game waits and has room. */
	public boolean playerJoins(Player p)
	{
		if(state != GameState.WAITING || players.size() >= maxPlayers)
			return false;
		return players.add(p);
	}
}
