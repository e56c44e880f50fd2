/*
 * Decides by recursion whether an entity is the given chain itself or sits, at any depth, among
 * the components of nested Complex objects. Entities are compared by identity, and the search
 * stops at the first match.
 */
package cgc.cutenet.entity;

import java.util.Iterator;

public class EntityLinkChainChecker {

	public static boolean contained(Entity e, Entity chain) {
		boolean result = false;
		result = (chain == e) ? true : false;
		if(!result && chain instanceof Complex) {
			Complex c = (Complex) chain;
			SubstanceList list = c.getComponentList();
			Iterator iter = list.iterator();
			while(!result && iter.hasNext()) {
				Substance s = (Substance) iter.next();
				result = contained(e, s);
			}
		}
		return result;
	}

}
