/*
 * Base for instance writers: writes an instance's numeric id and the first name of its entity as
 * tagged fields through the hive's Asn1Writer. It writes no braces and no trailing comma, so the
 * caller must add them.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Instance;

public abstract class AbstractInstanceWriter implements InstanceWriterConstants
{
  final Asn1Writer asnWriter;
  
  public AbstractInstanceWriter(WriterHive hive) {
  	asnWriter = hive.getAsn1Writer();
  }
  
   public void writeBasicInstanceBody(Instance instance) {
     asnWriter.writeTag("id");
     asnWriter.writeInteger(instance.getId());
     asnWriter.writeCommaNl();

     asnWriter.writeTag("entity");
     asnWriter.writeText(instance.getEntity().getName(0));

     if (instance.getState() != null) {
     }
   }
}
