// Stand-in for BedwarsRel's list of games.
package io.github.bedwarsrel.game;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class GameManager
{
	private final List<Game> games = new ArrayList<>();

	public List<Game> getGames() { return games; }

	public Game getGameOfPlayer(Player p)
	{
		for(Game game : games)
			if(game.getPlayers().contains(p))
				return game;
		return null;
	}
}
