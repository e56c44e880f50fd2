package belsalor.util;

/** String matching utility.
*/
public class StringMatcher{
/** determines whether pattern exists at location offset
* within the string str.
*/
public static boolean match(String pattern, String str, int offset){
	if(pattern == null || str == null) {
		return false;
	}
	// An offset equal to the length is rejected, even for an empty pattern.
	if(offset < 0 || offset >= str.length()){
		return false;
	}

	int len = pattern.length();
	// The pattern must fit entirely: "abc" matches "xabc" at offset 1 but not at offset 2.
	if(str.length() - offset < len) {
		return false;
	}

	boolean ok = true;
	for(int i = 0; ok && i < len; i++){
		char c1 = pattern.charAt(i);
		char c2 = str.charAt(i+offset);
		ok = (c1==c2);
	}
	return ok;
} 

}
