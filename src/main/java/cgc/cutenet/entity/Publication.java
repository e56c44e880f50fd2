/*
 * Represents a publication as an entity with an identifier, a MEDLINE slots string and a numeric
 * weight. Equality compares the identifier and slots of objects of the same class and ignores the
 * weight. dump prints each field one indent below its label.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class Publication extends Entity {
    String id          = "";
    String medlineSlots = "";

    /**
     * Starts at zero and changes only through setWeight.
     */
    double weight = 0;

    public static final String entityName = "Publication";

    public Publication() {}
    public Publication(String id, String medlineSlots) { this.id = id; this.medlineSlots = medlineSlots; }

    public String getEntityName() { return Publication.entityName; }

    public String getId() { return id; }
    public void   setId(String newId) { id = newId; }
    public String getMedlineSlots() { return medlineSlots; }
    public void   setMedlineSlots(String newMedlineSlots) { medlineSlots = newMedlineSlots; }

    public boolean equals(Object o) {
        if (o == null && this == null) return true;
        if (o == null && this != null || o != null && this == null) return false;
        if (o == this) return true;
        // Requires the same runtime class, so an instance of a subclass never equals a plain
        // Publication.
        if (!o.getClass().equals(this.getClass())) return false;
        Publication p = (Publication) o;
        // Weight is not compared, so two entries with the same id and slots but different weights
        // are equal. A null id or slots field, which the setters allow, makes this throw
        // NullPointerException.
        return (id.equals(p.id)
                && medlineSlots.equals(p.medlineSlots)
                );
    }

    public void setWeight(double newWeight) { weight = newWeight; }
    public double getWeight() { return weight; }


    public void dump(DebugPrint printer) {
        printer.println("Publication :");
        printer.indent();
        printer.println("ID :");
        printer.indent();
        printer.println(this.getId());
        printer.unindent();
        printer.println("MEDLINE slots :");
        printer.indent();
        printer.println(this.getMedlineSlots());
        printer.unindent();
        printer.println("Weight :");
        printer.indent();
        printer.println(Double.toString(this.getWeight()));
        printer.unindent();
        // Closes the indent opened after the header, since each field's own indent was closed
        // right after its value.
        printer.unindent();
    }

}
