/*
 * Prints a list of action agents for debugging: a title line, then each agent numbered from 1 with
 * its entity name, followed by that agent's own dump one indent deeper.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;

import java.util.Iterator;

public class ActionAgentList extends BasicNamedEntityList implements DebugPrintable {

  /*
   * object debug facility methods.
   */

  protected void dumpTitle(DebugPrint printer) {
    printer.println("Action Agent(s) :");
  }

  public void dump(DebugPrint printer) {
    dumpTitle(printer);
    printer.indent();
    int count = 1;
    for (Iterator i = iterator(); i.hasNext();) {
      // Every element must be an ActionAgent, or this cast throws ClassCastException.
      ActionAgent agent = (ActionAgent)i.next();
      printer.println("agent [" + count + "] (" +
		      agent.getEntityName() + ") :");
      printer.indent();
      agent.dump(printer);
      printer.unindent();
      count++;
    }
    printer.unindent();
  }

}
