// Stand-in for something that happens on the server and is passed to the listeners' handlers.
package org.bukkit.event;

public abstract class Event
{
}
