// Stand-in for the Spleef plug-in's refusal to join an arena that is not waiting for players.
package de.oppermann.bastian.spleef.exceptions;

public class SpleefArenaNotWaitingForPlayersException extends Exception
{
	public SpleefArenaNotWaitingForPlayersException(String message) { super(message); }
}
