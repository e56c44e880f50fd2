/*
 * Writes a list of actions as a braced block, each action rendered by the hive's ActionWriter.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.BasicNamedEntityList;

import java.util.Iterator;

public class ActionListWriter 
  implements ActionListWriterConstants
{
  Asn1Writer asnWriter = null;
  ActionWriter actionWriter = null;

  public ActionListWriter(WriterHive hive) {
    asnWriter = hive.getAsn1Writer();
    actionWriter = hive.getActionWriter();
  }

  public void write(BasicNamedEntityList actions) {
   
    asnWriter.writeLBrace();
    asnWriter.writeNewline();
    int count = actions.size();
    for (Iterator iterator = actions.iterator();
          iterator.hasNext(); ) {
      Action action = (Action) iterator.next();
      actionWriter.write(action);
      // count starts at the list size and drops once per action, so only the last action gets a
      // plain newline instead of a comma. For example, three actions are followed by a comma, a
      // comma, then a newline.
      if (--count > 0) {
        asnWriter.writeCommaNl();
      } else {
        asnWriter.writeNewline();
      }
    }
    asnWriter.writeRBrace();
  }
}
