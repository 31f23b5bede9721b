// Stand-in for LibsDisguises' API: it keeps which entities are disguised.
package me.libraryaddict.disguise;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.bukkit.entity.Entity;

public class DisguiseAPI
{
	private static final Set<Entity> disguised = Collections.newSetFromMap(new WeakHashMap<>());

	/**
	 * No Disguise argument, unlike LibsDisguises; the entity is only marked as disguised.
	 */
	public static void disguiseToAll(Entity entity) { disguised.add(entity); }
	public static boolean isDisguised(Entity entity) { return disguised.contains(entity); }
	public static void undisguiseToAll(Entity entity) { disguised.remove(entity); }
}
