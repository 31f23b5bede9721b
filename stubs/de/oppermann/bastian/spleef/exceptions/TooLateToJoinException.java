// Stand-in for the Spleef plug-in's refusal to join an arena that is full.
package de.oppermann.bastian.spleef.exceptions;

public class TooLateToJoinException extends Exception
{
	public TooLateToJoinException(String message) { super(message); }
}
