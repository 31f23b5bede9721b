package de.oppermann.bastian.spleef.exceptions;

// Stand-in for the Spleef plug-in's refusal to join an arena that is not waiting for players.
public class SpleefArenaNotWaitingForPlayersException extends Exception
{
	public SpleefArenaNotWaitingForPlayersException(String message) { super(message); }
}
