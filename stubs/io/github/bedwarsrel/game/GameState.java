// Stand-in for the states of a BedWars game.
package io.github.bedwarsrel.game;

public enum GameState
{
	WAITING, RUNNING, STOPPED
}
