// Stand-in for the server console; it keeps the messages it was sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender
{
	private final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) { messages.add(message); }
	public String getName() { return "CONSOLE"; }
	public List<String> getMessages() { return messages; }
}
