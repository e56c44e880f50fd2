/*
 * Empty constants interface implemented by ActionListWriter; it declares no tags.
 */
package cgc.cutenet.io;

public interface ActionListWriterConstants 
{
}
