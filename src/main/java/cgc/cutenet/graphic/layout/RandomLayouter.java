/*
 * Places every substance at a random integer position in an inclusive range, 0 to 500 on both axes
 * by default; needLayouting is not checked.
 */
package cgc.cutenet.graphic.layout;

public class RandomLayouter extends AbstractLayouter
{
    java.util.Random random=new java.util.Random();

    int minX=0;
    int maxX=500;
    int minY=0;
    int maxY=500;

    public RandomLayouter()
    {
    }

    public void setRandomSeed(long seed)
    {
        random.setSeed(seed);
    }

    public void setRange(int minx, int maxx,  int miny, int maxy)
    {
        minX=minx;
        maxX=maxx;
        minY=miny;
        maxY=maxy;
    }

    public void doLayout()
    {
        // The ranges include both ends: min 0 and max 500 give 501 values, and the modulo maps
        // each random int into 0..500 before minX is added.
        int dx=maxX-minX+1;
        int dy=maxY-minY+1;
        for (int i=layout.substances.size()-1; i>=0; i--)
        {
            Substance2D sub=layout.substances.getSubstance(i);

            sub.point.x=Math.abs(random.nextInt())%dx+minX;
            sub.point.y=Math.abs(random.nextInt())%dy+minY;

        }
    }

    public String getPrintable()
    {
        return "Randomly distribute";
    }
}
