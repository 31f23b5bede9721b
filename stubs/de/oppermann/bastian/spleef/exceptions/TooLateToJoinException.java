package de.oppermann.bastian.spleef.exceptions;

// Stand-in for the Spleef plug-in's refusal to join an arena that is full.
public class TooLateToJoinException extends Exception
{
	public TooLateToJoinException(String message) { super(message); }
}
