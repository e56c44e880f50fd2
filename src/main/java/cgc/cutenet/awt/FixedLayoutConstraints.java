package cgc.cutenet.awt;

/**
 * Position and size of a component in a FixedLayout. A width or height of -1 means the
 * component's own size.
 */
public class FixedLayoutConstraints implements Cloneable
{
  protected int x;
  protected int y;
  protected int width;
  protected int height;

  public FixedLayoutConstraints(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public int getX()
  {
    return x;
  }

  public int getY()
  {
    return y;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public Object clone()
  {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
