/*
 * Mutable three-component double vector whose arithmetic changes the receiver in place and returns
 * it for chaining, e.g. new Double3(1,2,3).mul(2).add(1) ends as [3,5,7]. Constructors and
 * copyFrom route through set; callers who need the original afterwards must duplicate before doing
 * arithmetic.
 */
package cgc.cutenet.graphic;

/**
 * 倍精度３次元数値クラス
 */
public class Double3
{
    /** 数値 */
    public double x = 0;
    public double y = 0;
    public double z = 0;
    
    public Double3()
    {
        super();
    }

    public Double3(
        double x, 
        double y, 
        double z)
    {
        super();
        this.set(x, y, z);
    }

    /** コピーコンストラクタ */
    public Double3(Double3 d3)
    {
        this.copyFrom(d3);
    }

    /** 値を設定します。
     * setは自分自身を返します。
     */
    public Double3 set(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /** この点と等しい値を持つ新しい座標オブジェクトを生成して返します。 */
    public Double3 duplicate()
    {
        return new Double3(this);
    }

    /** この点の値を引数に指定された点にコピーします。 */
    public Double3 copyTo(Double3 d3)
    {
        // Writes into the argument but returns this, not d3.
        d3.set(x, y, z);
        return this;
    }

    /** 引数に指定された点の値をこの点にコピーします。 */
    public Double3 copyFrom(Double3 d3)
    {
        this.set(d3.x, d3.y, d3.z);
        return this;
    }

    /** このオブジェクトが引数の値と等しいかどうかを確認します。 */
    public boolean equals(Object o)
    {
        if (o instanceof Double3) {
            Double3 d3 = (Double3) o;
            // Exact comparison of all three components; NaN in any of them makes the result false.
            return x == d3.x
                && y == d3.y
                && z == d3.z;
        } else {
            return false;
        }
    }

    /** 数値をStringに変換して返します。 */
    public String toString()
    {
        return new StringBuffer()
            .append("[").append(x).append(",").append(y).append(",").append(z).append("]")
            .toString();
    }

    public Double3 add(Double3 d3)
    {
        x += d3.x;
        y += d3.y;
        z += d3.z;
        
        return this;
    }

    public Double3 sub(Double3 d3)
    {
        x -= d3.x;
        y -= d3.y;
        z -= d3.z;
        
        return this;
    }

    /**
     * Adds the same scalar to every component, unlike add(Double3), which works component by
     * component.
     */
    public Double3 add(double d)
    {
        x += d;
        y += d;
        z += d;
        
        return this;
    }

    public Double3 sub(double d)
    {
        x -= d;
        y -= d;
        z -= d;
        
        return this;
    }

    public Double3 mul(double d)
    {
        x *= d;
        y *= d;
        z *= d;
        
        return this;
    }

    public Double3 div(double d)
    {
        // Division by zero follows IEEE rules: nonzero components become infinite and zero
        // components become NaN, with no exception.
        x /= d;
        y /= d;
        z /= d;
        
        return this;
    }
}
