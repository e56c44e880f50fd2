/*
 * Mutable holder for one double whose setters and copy methods return the receiver so calls can
 * chain; duplicate builds a new holder through the copy constructor, which goes through copyFrom
 * and then set.
 */
package cgc.cutenet.graphic;

/**
 * 倍精度１次元数値クラス
 */
public class Double1
{
    /** 数値 */
    public double x = 0;

    /**
     * コンストラクタ。
     */
    public Double1()
    {
        super();
    }

    /**
     * コンストラクタ。
     */
    public Double1(double x)
    {
        super();
        set(x);
    }

    /**
     * コンストラクタ。コピーコンストラクタ。
     */
    public Double1(final Double1 d1)
    {
        super();
        copyFrom(d1);
    }

    /**
     * 値を設定します。
     */
    public Double1 set(double x)
    {
        this.x = x;
        return this;
    }

    /**
     * この点と等しい値を持つ新しい座標オブジェクトを生成して返します。
     */
    public Double1 duplicate()
    {
        return new Double1(this);
    }

    /**
     * この点の値を引数に指定された点にコピーします。
     */
    public Double1 copyTo(Double1 d1)
    {
        d1.set(x);
        // Returns this rather than the target, so a chain continues on the source object.
        return this;
    }

    /**
     * 引数に指定された点の値をこの点にコピーします。
     */
    public Double1 copyFrom(Double1 d1)
    {
        set(d1.x);
        return this;
    }

    /**
     * このオブジェクトが引数の値と等しいかどうかを確認します。
     */
    public boolean equals(Object o)
    {
        if (o instanceof Double1) {
            Double1 d1 = (Double1) o;
            // Exact comparison: NaN never matches itself, while 0.0 and -0.0 compare equal.
            return x == d1.x;
        } else {
            return false;
        }
    }

    /**
     * 数値をStringに変換して返します。
     */
    public String toString()
    {
        // A value of 1.5 prints as [1.5].
        return new StringBuffer()
            .append("[").append(x).append("]")
            .toString();
    }
}
