package de.oppermann.bastian.spleef.arena;

// Stand-in for the statuses of a Spleef arena.
public enum GameStatus
{
	WAITING_FOR_PLAYERS, ACTIVE
}
