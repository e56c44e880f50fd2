package cgc.cutenet.io.xml;

/**
 *  a tool class for the constraints of XML charactes.
 */
public class XMLCharacter {

    static boolean isLetter(char ch){
        return Character.isLetter(ch);
    }

    static boolean isDigit(char ch){
        return Character.isDigit(ch);
    }
    
    /**
     *  return true if ch can be name head, false otherwise.
     */
    public static boolean canBeNameHead(char ch){
        // A name may start only with a Unicode letter or '_'; ':' is not accepted.
        return isLetter(ch) || ch == '_';
    }

    /**
     *  return true if ch can be name body, false otherwise.
     */
    public static boolean canBeNameBody(char ch){
        // After the first character, Unicode digits, '.' and '-' are also allowed.
        return isLetter(ch) || isDigit(ch) || ch == '_' || ch == '.' || ch == '-';
    }

}
