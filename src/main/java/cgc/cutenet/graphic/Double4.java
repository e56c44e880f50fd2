/*
 * Holds four doubles, all zero until set. set and copyFrom overwrite all four in place and return
 * this same object, so calls can be chained. equals compares the values, and toString prints them
 * as [x,y,z,w].
 */
package cgc.cutenet.graphic;

/**
 * 倍精度４次元数値クラス
 * 回転では (x,y,z) が回転軸、w が角度を表します（クォータニオンとしても読まれます）。
 */
public class Double4
{
    /** 数値 */
    public double x = 0;
    public double y = 0;
    public double z = 0;
    public double w = 0;

    public Double4()
    {
        super();
    }

    public Double4(
        double x,
        double y,
        double z,
        double w)
    {
        super();
        this.set(x, y, z, w);
    }

    /** 値を設定します。
     * setは自分自身を返します。
     */
    public Double4 set(double x, double y, double z, double w)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        return this;
    }

    /** 引数に指定された値をこのオブジェクトにコピーします。 */
    public Double4 copyFrom(Double4 d4)
    {
        // Goes through set, so all four components are assigned together; copying from this same
        // object leaves the values unchanged.
        this.set(d4.x, d4.y, d4.z, d4.w);
        return this;
    }

    /** このオブジェクトが引数の値と等しいかどうかを確認します。 */
    public boolean equals(Object o)
    {
        if (o instanceof Double4) {
            Double4 d4 = (Double4) o;
            // Each component is compared with ==, so a NaN component never matches, while 0.0 and
            // -0.0 count as equal.
            return x == d4.x
                && y == d4.y
                && z == d4.z
                && w == d4.w;
        } else {
            // A null argument also ends here, since instanceof is false for null.
            return false;
        }
    }

    /** 数値をStringに変換して返します。 */
    public String toString()
    {
        return new StringBuffer()
            .append("[").append(x).append(",").append(y).append(",").append(z)
            .append(",").append(w).append("]")
            .toString();
    }
}
