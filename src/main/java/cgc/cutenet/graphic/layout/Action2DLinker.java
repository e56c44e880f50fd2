package cgc.cutenet.graphic.layout;

import java.util.Enumeration;

/**
 * Provide methods to bind Action2D instances and Substance2D's. Uses this class
 * to find real data to be drawn from requirements given by an Action2D. In many
 * occasions, Action2D instances are constructed when the real Substance2D's are
 * not available yet. Action2DLinker makes feasible binding between Action2D's
 * and Substance2D's.
 *
 * @see cgc.cutenet.graphic.layout.Action2D Action2D
 * @see cgc.cutenet.graphic.layout.Substance2D Substance2D
 */
public class Action2DLinker {

	/**
	 * The adapters let one link routine fill either end of an action.
	 */
	protected static final SlotAdapter upstreamAdapter = new SlotAdapter() {

		public String getId(Action2D a) {
			return a.upstreamId;
		}

		public void set(Action2D a, Substance2D s) {
			a.upstream = s;
		}

	};

	protected static final SlotAdapter downstreamAdapter = new SlotAdapter() {

		public String getId(Action2D a) {
			return a.downstreamId;
		}

		public void set(Action2D a, Substance2D s) {
			a.downstream = s;
		}

	};

	/**
	 * The lookup result is always written, so an id that is not found resets the slot to null and
	 * returns false.
	 */
	protected static boolean link(Action2D action, Substance2DList substances, SlotAdapter adapter) {
		String id = adapter.getId(action);
		Substance2D substance = substances.getByUniqId(id);
		adapter.set(action, substance);
		return substance != null;
	}

	/*
	 * Link an action's upstream and downstream to substances by uniq id of the
	 * substances.
	 *
	 */
	protected static boolean link(Action2D action, Substance2DList substances) {
		// Non-short-circuit &= links downstream even when upstream fails.
		boolean ok = true;
		ok &= link(action, substances, upstreamAdapter);
		ok &= link(action, substances, downstreamAdapter);
		return ok;
	}

	/**
	 * Find and bind upstream and downstream species of each Action2D with a
	 * Substance2DList.
	 *
	 * @param actions
	 *            to be getting matured
	 * @param substances
	 *            the species container to find data from
	 * @return if all stuff fine
	 */
	public static boolean link(Action2DList actions, Substance2DList substances) {
		// Every action is processed even after a failure. The result is false if any end of any
		// action stays unbound.
		boolean ok = true;
		Enumeration i = actions.elements();
		for (; i.hasMoreElements();) {
			Action2D action = (Action2D) i.nextElement();
			ok &= link(action, substances);
		}
		return ok;
	}

	protected static interface SlotAdapter {
		public String getId(Action2D a);

		public void set(Action2D a, Substance2D s);
	}

}
