/*
 * Writes a layout model as tab-separated text through a wrapped PrintWriter, using the tag,
 * separator and comment strings from ReadWriteConstants. The Layout2D writer prints the start tag,
 * then the outline, the substance list, the action list and the avoid list in that order, and
 * finishes with the end tag. Each list writer prints its tag line, then one line per element, then
 * a blank line. A point is written as x and y joined by the separator. When debug is on, validity
 * and maturity markers are added to the lines, so debug output is not in the plain format.
 */
package cgc.cutenet.graphic.layout;

import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * The layout writer.
 */
public class LayoutWriter implements ReadWriteConstants
{
    /* wrapped writer */
    protected PrintWriter writer;

    /**
     * When true, the writers add validity markers after a separator, and for actions and layouts
     * maturity markers as well; it starts false and only setDebug changes it.
     */
    protected boolean debug=false;

    /** create a layout writer */
    public LayoutWriter(PrintWriter p)
    {
        writer=p;
    }

    public void write (String s)
    {
        writer.print(s);
    }

    public void write (int i)
    {
        writer.print(i);
    }

    public void write (long l)
    {
        writer.print(l);
    }

    public void write (boolean b)
    {
        writer.print(b);
    }

    public void newLine()
    {
        // Ends the current record; the section writers call it once more after their last line to
        // leave a blank line between sections.
        writer.println("");
    }

    public void separator()
    {
        write(SEPARATOR);
    }

    public void comment(String c)
    {
        write(COMMENT);
        write(c);
        newLine();
    }

    /* -------------- data --------------*/
    public void write (Point2D d)
    {
        write(d.x);
        separator();
        write(d.y);
    }
    /**
     * Writes one line of tag, upper-left x and y, then lower-right x and y, such as Outline, 0, 0,
     * 500, 500 separated by tabs, followed by an empty line.
     */
    public void write (Outline2D d)
    {
        write(TAG_OUTLINE);
        separator();
        write(d.upLeft);
        separator();
        write(d.lowRight);
        if (debug)
        {
            separator();
            write(d.isValid() ? "(valid)" : "(invalid)");
        }
        newLine();
        newLine();
    }

    public void write (Substance2D d)
    {
        // The line holds the id, x, y and the needLayouting flag, each separated by a tab.
        write(d.uniqId);
        separator();
        write (d.point);
        separator();
        write (d.needLayouting);
        if (debug)
        {
            separator();
            write(d.isValid() ? "(valid)" : "(invalid)");
        }
        newLine();
    }

    public void write (Substance2DList d)
    {
        write(TAG_SUBSTANCES);
        if (debug)
        {
            separator();
            write(d.isValid() ? "(valid)" : "(invalid)");
        }
        newLine();

        Enumeration i=d.elements();
        while(i.hasMoreElements())
        {
         Substance2D sub=(Substance2D)i.nextElement();
         write(sub);
        }
        newLine();
    }
 public void write (Action2D d)
{
 // Writes the stored upstream and downstream ids; the debug block instead shows the ids of the
 // objects actually linked, or null, so the two can be compared.
 write(d.uniqId);
 separator();
 write(d.upstreamId);
 separator();
 write(d.downstreamId);

 if (debug)
 {
  separator();
  write ("linked:" + (d.upstream==null ? "null" : d.upstream.uniqId));
  separator();
  write ("linked:" + (d.downstream==null ? "null" : d.downstream.uniqId));
 }

 if (debug)
 {
     separator();
     write (d.isValid() ? "(valid)" : "(invalid)");
     write (d.isMatured() ? "(mature)" : "(immature)");
 }
 newLine();
}
    public void write (Action2DList d)
    {
        write(TAG_ACTIONS);
        if (debug)
        {
         separator();
         write(d.isValid() ? "(valid)" : "(invalid)");
         write(d.isMatured() ? "(mature)" : "(immature)");
        }
        newLine();

        Enumeration i=d.elements();
        while(i.hasMoreElements())
        {
         Action2D action=(Action2D)i.nextElement();
         write(action);
        }
        newLine();
    }
 public void write (Avoid2D d)
{
    // The id is followed by each point's x and y, with a separator before each point; an avoid
    // with no points prints just its id.
    write(d.uniqId);
    Enumeration i=d.points.elements();
    while (i.hasMoreElements())
    {
     Point2D point=(Point2D) i.nextElement();
     separator();
     write (point);
    }

    if (debug)
    {
     separator();
     write(d.isValid() ? "(valid)" : "(invalid)");
    }
    newLine();
}
    public void write (Avoid2DList d)
    {
        write(TAG_AVOID);
        if (debug)
        {
         separator();
         write(d.isValid() ? "(valid)" : "(invalid)");
        }
        newLine();

        Enumeration i=d.elements();
        while(i.hasMoreElements())
        {
         Avoid2D avoid=(Avoid2D)i.nextElement();
         write(avoid);
        }
        newLine();
    }

    public void write (Layout2D d)
    {
        write(TAG_LAYOUT_START);
        if (debug)
        {
         separator();
         write(d.isValid() ? "(valid)" : "(invalid)");
         write(d.isMatured() ? "(mature)" : "(immature)");
        }
        newLine();

        write(d.outline);
        write(d.substances);
        write(d.actions);
        write(d.avoids);

        write(TAG_LAYOUT_END);
        newLine();
    }

    /* -------------- control --------------*/
    static String getVersion()
    {
        return VERSION;
    }

    public void setDebug(boolean b)
    {
        debug=b;
    }

}
