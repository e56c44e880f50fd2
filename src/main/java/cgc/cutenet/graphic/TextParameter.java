/*
 * Describes a text model made of a string, font name, size, style and RGB color, each read from
 * the public static defaults when an instance is built. Each setter stores its value and fires a
 * TextParameterEvent whose attribute tells listeners what changed: ALL for the text, FONT for the
 * name, size or style, and COLOR for the color. Size must be at least 1, and style must be one of
 * the four java.awt.Font combinations; bad values throw IllegalArgumentException before any field
 * changes. copyFrom and createClone copy all five values and announce them as one ALL event.
 */
package cgc.cutenet.graphic;

import java.awt.Font;

import cgc.cutenet.graphic.event.TextParameterEvent;
import cgc.cutenet.util.debug.DebugPrint;

/**
 * 文字列を表すパラメータを表すクラス。
 *
 */
public class TextParameter extends ModelParameter
{
    public boolean equals( Object o )
    {
        // Equality uses the string contents of text and font name and the numeric size and style;
        // color is left out of the comparison.
        return( o instanceof TextParameter &&
                text.equals( ((TextParameter)o).text ) &&
                fontName.equals( ((TextParameter)o).fontName ) &&
                fontSize == ((TextParameter)o).fontSize &&
                fontStyle == ((TextParameter)o).fontStyle );
    }

    /** テキストのデフォルト値 */
    public static String defaultText = "Text";

    /** フォントのデフォルト値 */
    public static String defaultFontName = "System";

    /** フォントサイズのデフォルト値 */
    public static int defaultFontSize = 60;

    /** フォントスタイルのデフォルト値 */
    public static int defaultFontStyle = Font.PLAIN;

    /** テキストのデフォルト色 */
    public static final Double3 defaultColor
        = new Double3( 1.0, 1.0, 1.0 ); // white

    /** テキスト */
    protected String text = defaultText;

    /** フォントの種類 */
    protected String fontName = defaultFontName;

    /** フォントのサイズ */
    protected int fontSize = defaultFontSize;

    /** フォントのスタイル */
    protected int fontStyle = defaultFontStyle;

    /** 文字列の色 */
    protected final Double3 color = new Double3( defaultColor );

    public ModelParameter createClone()
    {
        return( new TextParameter().copyFrom( this ) );
    }

    public ModelParameter copyFrom( ModelParameter from )
    {
        // Throws ClassCastException if from is not a TextParameter.
        final TextParameter src = (TextParameter)from;

        this.text = src.text;
        this.fontName = src.fontName;
        this.fontSize = src.fontSize;
        this.fontStyle = src.fontStyle;
        // color is final and can't be reassigned, so the source color is written into this
        // object's own vector through Double3.copyFrom.
        this.color.copyFrom( src.color );

        // One ALL event covers all five changes instead of one event per field.
        fireEvent( TextParameterEvent.ALL );

        return( this );
    }

    /**
     * テキストを表すパラメータクラスを生成する。
     */
    public TextParameter(){}


    /**
     * 与えられた文字列を表す
     * テキストを表すパラメータクラスを生成する。
     *
     * @param text 文字列
     */
    public TextParameter( String text )
    {
        // Goes through setText, so this constructor already fires an ALL event.
        setText( text );
    }

    /**
     * 与えられたパラメータと文字列を表す
     * テキストを表すパラメータクラスを生成する。
     *
     * @param text 文字列
     * @param fontName フォント名
     * @param fontSize フォントサイズ
     * @param fontStyle フォントスタイル
     */
    public TextParameter( String text, String fontName, int fontSize,
                          int fontStyle )
    {
        // Events are switched off so the four setters below don't each fire; the setters still
        // validate size and style and throw on bad values.
        setEventEnabled( false );

        setText( text );
        setFontName( fontName );
        setFontSize( fontSize );
        setFontStyle( fontStyle );

        setEventEnabled( true );
    }

    /**
     * 文字列を取得する。
     *
     * @return 文字列
     */
    public String getText()
    {
        return( text );
    }

    /**
     * 文字列を設定する。
     *
     * @param newText 文字列
     */
    public void setText( String newText )
    {
        this.text = newText;

        fireEvent( TextParameterEvent.ALL );
    }

    /**
     * フォント名を取得する。
     *
     * @return フォント名
     */
    public String getFontName()
    {
        return( fontName );
    }

    /**
     * フォント名を設定する。
     *
     * @param newFontName フォント名
     */
    public void setFontName( String newFontName )
    {
        this.fontName = newFontName;

        fireEvent( TextParameterEvent.FONT );
    }

    /**
     * フォントサイズを取得する。
     *
     * @return フォントサイズ
     */
    public int getFontSize()
    {
        return( fontSize );
    }

    /**
     * フォントサイズを設定する。
     *
     * @param newFontSize フォントサイズ
     */
    public void setFontSize( int newFontSize )
    {
        // Sizes below 1 are rejected: for example 0 gives "illegal font size (0)", and the field
        // keeps its old value.
        if( newFontSize < 1 )
        {
            throw( new IllegalArgumentException( "illegal font size (" +
                                                 newFontSize + ")" ) );
        }

        this.fontSize = newFontSize;

        fireEvent( TextParameterEvent.FONT );
    }

    /**
     * フォントスタイルを取得する。
     *
     * @return フォントスタイル
     */
    public int getFontStyle()
    {
        return( fontStyle );
    }

    /**
     * フォントスタイルを設定する。
     *
     * @param newFontStyle フォントスタイル
     */
    public void setFontStyle( int newFontStyle )
    {
        // With java.awt.Font's PLAIN=0, BOLD=1 and ITALIC=2, only the values 0 to 3 pass; 4 or -1
        // throws.
        if( newFontStyle != Font.PLAIN &&
            newFontStyle != Font.BOLD &&
            newFontStyle != Font.ITALIC &&
            newFontStyle != ( Font.BOLD | Font.ITALIC ) )
        {
            throw( new IllegalArgumentException( "illegal font style." ) );
        }

        this.fontStyle = newFontStyle;

        fireEvent( TextParameterEvent.FONT );
    }

    /**
     * 文字列の色を取得する。
     *
     * @param d3 3dベクトル
     *
     * @return 3dベクトル（r,g,b）
     */
    public Double3 getColor( final Double3 d3 )
    {
        // Fills the caller's vector rather than handing out the internal color object.
        return( d3.copyFrom( color ) );
    }

    /**
     * 文字列の色を設定する。
     *
     * @param newColor 3dベクトル（r,g,b）
     */
    public void setColor( final Double3 newColor )
    {
        color.copyFrom( newColor );

        // Reports COLOR, which differs from the FONT and ALL attributes used by the other setters.
        fireEvent( TextParameterEvent.COLOR );
    }

    /**
     * テキストのフォントを設定する。
     *
     * @param fontName フォント名
     * @param fontStyle フォントスタイル
     * @param fontSize フォントのサイズ
     */
    public void setFont( String fontName, int fontStyle, int fontSize )
    {
        // Both checks run before any assignment, so a rejected call leaves name, size and style
        // all unchanged; the name itself is not checked.
        if( fontSize < 1 )
        {
            throw( new IllegalArgumentException( "illegal font size (" +
                                                 fontSize + ")" ) );
        }
        if( fontStyle != Font.PLAIN &&
            fontStyle != Font.BOLD &&
            fontStyle != Font.ITALIC &&
            fontStyle != ( Font.BOLD | Font.ITALIC ) )
        {
            throw( new IllegalArgumentException( "illegal font style." ) );
        }

        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontName = fontName;

        // A single FONT event covers the three changes.
        fireEvent( TextParameterEvent.FONT );
    }

    /**
     *  TextParameterの内容をDebugPrintに出力する。
     */
    public void dump( final DebugPrint p )
    {
        // Each section is a label followed by its value one indent level deeper; every indent has
        // a matching unindent, so the caller's indentation is restored.
        p.println( "TextParameter :" );
        p.indent();
        {
            p.println( "Text :" );
            p.indent();
            {
                p.println( text );
            }
            p.unindent();
            p.println( "Font name :" );
            p.indent();
            {
                p.println( fontName );
            }
            p.unindent();
            p.println( "Font size :" );
            p.indent();
            {
                p.println( "" + fontSize );
            }
            p.unindent();
            p.println( "Font style :" );
            p.indent();
            {
                p.println( "" + fontStyle );
            }
            p.unindent();
            p.println( "Color :" );
            p.indent();
            {
                p.println( "" + color );
            }
            p.unindent();
        }
        p.unindent();
    }

    protected void fireEvent( int attr )
    {
        // Wraps the attribute code with this object as the source and hands it to the inherited
        // fireEvent overload that takes an event.
        fireEvent( new TextParameterEvent( this, attr ) );
    }
}
