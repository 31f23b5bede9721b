// Stand-in for MultiWorld's API object; the plug-in keeps it and calls nothing on it.
package multiworld.api;

public class MultiWorldAPI
{
}
