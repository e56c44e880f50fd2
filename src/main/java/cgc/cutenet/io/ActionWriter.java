/*
 * Writes an Action as a braced block of tagged fields: names, four substance lists (initial,
 * resulting, catalyst, side), kinetic constants, publications, results and, when present, a
 * mechanism. Substances and publications are written here as quoted strings. The other fields go
 * to list writers taken from the hive, and all of them share one Asn1Writer.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.Substance;

import java.util.Iterator;
import java.util.List;

public class ActionWriter implements ActionWriterConstants
{
  Asn1Writer asnWriter = null;
  NameListWriter nameListWriter = null;
  KineticConstantListWriter kineticListWriter = null;
  ResultListWriter resultListWriter = null;
  MechanismWriter mechanismWriter = null;

  public ActionWriter(WriterHive hive) {
    asnWriter = hive.getAsn1Writer();
    nameListWriter = hive.getNameListWriter();
    kineticListWriter = hive.getKineticConstantListWriter();
    resultListWriter = hive.getResultListWriter();
    mechanismWriter = hive.getMechanismWriter();
  }

  /**
   * Writes each substance as one quoted name: the first of its names that contains a '$', or else
   * the name at index 0. For example, names "ATP" then "ATP$1" give "ATP$1".
   */
  protected void writeSubstances(List subs) {
    asnWriter.writeLBraceNl();
    int size = subs.size();
    int count = 0;
    for (Iterator iterator = subs.iterator(); iterator.hasNext(); ) {
      Substance sub = (Substance) iterator.next();
      String uniqName = null;
      Iterator nameIterator = sub.getNames();
      while (uniqName == null && nameIterator.hasNext()) {
        String name = (String) nameIterator.next();
        if (name.indexOf('$')>=0) uniqName = name;
      }
      if (uniqName == null) uniqName = sub.getName(0);
      asnWriter.writeText(uniqName);
      count++;
      // count is compared with the list size so no comma follows the last entry; an empty list
      // writes only the braces and newlines.
      if (count != size) {
        asnWriter.writeCommaNl();
      }
    }
    asnWriter.writeNlRBrace();
  }

  /**
   * Publications are written by id only, under the same comma rule as writeSubstances.
   */
  protected void writePublications(List pubs) {
    asnWriter.writeLBraceNl();
    int size = pubs.size();
    int count = 0;
    for (Iterator iterator = pubs.iterator(); iterator.hasNext(); ) {
      Publication pub = (Publication) iterator.next();
      asnWriter.writeText(pub.getId());
      count++;
      if (count != size) {
        asnWriter.writeCommaNl();
      }
    }
    asnWriter.writeNlRBrace();
  }

  public void write(Action action) {

    asnWriter.writeLBraceNl();
    asnWriter.writeTag(TAG_NAMES);
    nameListWriter.write(action.getNameList());
    asnWriter.writeCommaNl();

    asnWriter.writeTag(TAG_INITIALOBJECTS);
    writeSubstances(action.getUpstreamList());
    asnWriter.writeCommaNl();

    asnWriter.writeTag(TAG_RESULTINGOBJECTS);
    writeSubstances(action.getDownstreamList());
    asnWriter.writeCommaNl();

    asnWriter.writeTag(TAG_CATALYSTS);
    writeSubstances(action.getCatalystList());
    asnWriter.writeCommaNl();

    asnWriter.writeTag(TAG_SIDEOBJECTS);
    writeSubstances(action.getSideList());
    asnWriter.writeCommaNl();

    asnWriter.writeTag(TAG_KINETICCONSTANTS);
    kineticListWriter.write(action.getKineticConstantList());
    asnWriter.writeCommaNl();

    asnWriter.writeTag(TAG_PUBLICATIONS);
    writePublications(action.getPublicationList());
    asnWriter.writeCommaNl();

    // Results take no trailing comma because the mechanism, when present, writes its own leading
    // comma.
    asnWriter.writeTag(TAG_RESULTS);
    resultListWriter.write(action.getResultList());

    if (action.getMechanism() != null) {
      asnWriter.writeCommaNl();
      asnWriter.writeTagNl(TAG_MECHANISM);
      mechanismWriter.write(action.getMechanism());
    }
    asnWriter.writeNlRBrace();
  }
}
