package io.github.bedwarsrel.game;

// Stand-in for the states of a BedWars game.
public enum GameState
{
	WAITING, RUNNING, STOPPED
}
