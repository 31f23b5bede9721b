// Stand-in for the statuses of a Spleef arena.
package de.oppermann.bastian.spleef.arena;

public enum GameStatus
{
	WAITING_FOR_PLAYERS, ACTIVE
}
