/*
 * Shared store of the actions between two substances, keyed by SubstancePair with a HashSet of
 * ActionAnnotation for each pair. createPairsDb fills it from an EntityDatabase and parses each
 * action's name into a name and an id. The setAction methods then change ratings and junk flags in
 * place, by pair and action id. The same map feeds the writers: a plain dump, a DOT graph,
 * literature pages fetched from the cgiUrl service, and an annotations file. HashMap iteration
 * order sets the output order.
 */
package cgc.cutenet.lite;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class SubstanceActionsMap
{
	private LiteLog logger = LiteLog.INSTANCE;
	public static final SubstanceActionsMap INSTANCE =
			new SubstanceActionsMap();
	private final HashMap _map = new HashMap();

	// private constructor
	private SubstanceActionsMap()
	{
	}

	/**
	 * Returns null when the pair has no stored actions.
	 */
	public Set getActions(ActionAgent agent1, ActionAgent agent2)
	{
		return (HashSet) _map.get(new SubstancePair(agent1, agent2));
	}

	public Set getActions(SubstancePair sp)
	{
		return (HashSet) _map.get(sp);
	}

	public void clear()
	{
		_map.clear();
	}

	public boolean isEmpty()
	{
		return _map.isEmpty();
	}

	public void addAction(ActionAgent agent1, ActionAgent agent2, ActionAnnotation action)
	{
		SubstancePair sp = new SubstancePair(agent1, agent2);
		// Sets are created only here, just before an action is added, so no stored set is ever
		// empty.
		if (!_map.containsKey(sp))
		{
			_map.put(sp, new HashSet());
			if (LiteDebug.getDebug() >= LiteDebug.DEBUG_EXTREMELY_VERBOSE)
			{
			}
		}

		HashSet actionSet = (HashSet) _map.get(sp);
		// ActionAnnotation does not override equals or hashCode, so the set compares by identity
		// and keeps two annotations even when their ids match.
		actionSet.add(action);
	}

	public void updateAction(SubstancePair sp, ActionAnnotation action)
	{
		if (_map.containsKey(sp))
		{
			HashSet actionSet = (HashSet) _map.get(sp);
			Iterator it = actionSet.iterator();
			while (it.hasNext())
			{
				ActionAnnotation aa = (ActionAnnotation) it.next();
				if (aa.getId().equals(action.getId()))
				{
					// Returning right after the remove and add keeps the iterator from being used
					// once the set has changed; an unknown pair or id leaves the map unchanged.
					actionSet.remove(aa);
					actionSet.add(action);
					return;
				}
			}
		}
	}

	public SubstancePair getSubstancePair(String s1,
										  String s2)
	{
		Set keys = _map.keySet();
		for (Iterator it = keys.iterator(); it.hasNext(); )
		{
			// Returns the first key that SubstancePair.namesEquals matches; when several keys
			// match, HashMap order decides which one wins.
			SubstancePair key = (SubstancePair) it.next();
			if (key.namesEquals(s1, s2))
			{
				return key;
			}
		}
		return null;
	}

	public ActionAgent annotateSubstance(String s1,
									String s2,
									SubstanceAnnotation note)
	{
		Set keys = _map.keySet();
		for (Iterator it = keys.iterator(); it.hasNext(); )
		{
			SubstancePair key = (SubstancePair) it.next();
			if (key.namesEquals(s1, s2))
			{
				key.setNote(note);
				// The text order of the two names picks the agent: for "abc" and "xyz", s1 sorts
				// first and getA1 is returned, and in any other case getA2.
				int comparison = s1.compareTo(s2);
				if (comparison < 0)
				{
					return key.getA1();
				}
				else
				{
					return key.getA2();
				}
			}
		}
		return null;
	}

	public void setActionConfidence(SubstancePair sp, String actionId, Rating3 confidence)
	{
		// sp must be a stored key, because actionSet is used without a null check; every
		// annotation with the id is changed, not just the first.
		HashSet actionSet = (HashSet) _map.get(sp);
		Iterator it = actionSet.iterator();
		while (it.hasNext())
		{
			ActionAnnotation aa = (ActionAnnotation) it.next();
			if (aa.getId().equals(actionId))
			{
				aa.setConfidence(confidence);
			}
		}
	}

	public void setActionImportance(SubstancePair sp, String actionId, Rating3 importance)
	{
		HashSet actionSet = (HashSet) _map.get(sp);
		Iterator it = actionSet.iterator();
		while (it.hasNext())
		{
			ActionAnnotation aa = (ActionAnnotation) it.next();
			if (aa.getId().equals(actionId))
			{
				aa.setImportance(importance);
			}
		}
	}

	public void setActionJunk(SubstancePair sp, String actionId, Boolean junk)
	{
		HashSet actionSet = (HashSet) _map.get(sp);
		Iterator it = actionSet.iterator();
		while (it.hasNext())
		{
			ActionAnnotation aa = (ActionAnnotation) it.next();
			if (aa.getId().equals(actionId))
			{
				aa.setJunk(junk);
				// Marking an action as junk also forces both of its ratings to NONE, while
				// clearing the flag leaves the ratings as they are.
				if (junk)
				{
					aa.setImportance(Rating3.NONE);
					aa.setConfidence(Rating3.NONE);
				}
			}
		}
	}

	public void addAction(Action action)
	{
		// retrieve all action participants:
		// upstream agent - this usually has only one element
		ActionAgent upstreamAgent = (ActionAgent) action.getUpstreamList().get(0);
		// downstream agent - this usually has only one element
		ActionAgent downstreamAgent = (ActionAgent) action.getDownstreamList().get(0);

		String upstreamName = upstreamAgent.getName(0);
		String downstreamName = downstreamAgent.getName(0);
		// Skips an action whose two agents have the same first name.
		if (upstreamName.equals(downstreamName))
		{
			// ignore
			return;
		}

		// parse the data
		String actionInfo = action.getName(0);
		// Splits on spaces, parentheses, commas and line whitespace, so "X (Y, Z)" gives name "X"
		// and id "Y" and drops Z; a missing token leaves its value null.
		StringTokenizer st = new StringTokenizer(actionInfo, " (),\t\r\n");
		String actionName = null;
		String actionId = null;
		if (st.hasMoreTokens())
		{
			actionName = st.nextToken();
		}
		if (st.hasMoreTokens())
		{
			actionId = st.nextToken();
		}

		// create a substance pair
		SubstancePair sp = new SubstancePair(upstreamAgent, downstreamAgent);
		// add the pair to the substance pair hashmap
		ActionAnnotation aa = new ActionAnnotation(actionId, actionName,
												   sp.getDirection(upstreamAgent, downstreamAgent),
												   action.getPreferredName());
		// This overload builds its own SubstancePair from the same two agents to find or create
		// the set.
		addAction(upstreamAgent, downstreamAgent, aa);
	}

	public void createPairsDb(EntityDatabase entityDb)
	{
		Entity[] actions = entityDb.getActionArray();
		for (int i = 0; i < actions.length; i++)
		{
			addAction((Action) actions[i]);
		}
	}

	public void dump(String dumpFileName)
	{
		try
		{
			// print report to file
			PrintWriter out = new PrintWriter(
					new FileOutputStream(new File(dumpFileName)));

			// write action pairs and other data
			for (Iterator entries = _map.entrySet().iterator(); entries.hasNext(); )
			{
				Map.Entry e = (Map.Entry) entries.next();

				SubstancePair sp = (SubstancePair) e.getKey();
				out.println(sp.dump());

				Set actions = (Set) e.getValue();
				for (Iterator actionIt = actions.iterator(); actionIt.hasNext(); )
				{
					out.println(((ActionAnnotation) actionIt.next()).dump());
				}
				out.println();
			}
			// PrintWriter keeps write errors to itself, so only a failure to open the file reaches
			// the catch.
			out.close();
		}
		catch (IOException e)
		{
			System.err.println("Error: cannot print to filename " + dumpFileName);
			System.err.println("error message is: " + e.getMessage());
		}
	}

	public void writeDotFile(String dotFileName)
	{
		try
		{
			// print report to file
			PrintWriter out = new PrintWriter(
					new FileOutputStream(new File(dotFileName)));

			out.println("graph \"NETWORK\" {");

			for (Iterator entries = _map.entrySet().iterator(); entries.hasNext(); )
			{
				Map.Entry e = (Map.Entry) entries.next();

				SubstancePair sp = (SubstancePair) e.getKey();
				// Writes one undirected edge for each stored pair, with both names quoted.
				out.println("\"" + sp.getA1Name() + "\"" + " -- "
						+ "\"" + sp.getA2Name() + "\"" + ";");
			}

			out.println("}");
			out.close();
		}
		catch (IOException e)
		{
			System.err.println("Error: cannot print to filename " + dotFileName);
			System.err.println("error message is: " + e.getMessage());
		}
	}

	public void generateLiteraturePages(String htmlDirName)
	{
		for (Iterator entries = _map.entrySet().iterator(); entries.hasNext(); )
		{
			Map.Entry e = (Map.Entry) entries.next();

			SubstancePair sp = (SubstancePair) e.getKey();
			String outFileName = htmlDirName + File.separator + sp.getA1_A2Names() + ".htm";
			if (LiteDebug.getDebug() >= LiteDebug.DEBUG_VERBOSE)
			{
			}

			StringBuffer argBuf = new StringBuffer();
			Set actions = (Set) e.getValue();
			for (Iterator actionIt = actions.iterator(); actionIt.hasNext(); )
			{
				argBuf.append(((ActionAnnotation) actionIt.next()).getId());
				argBuf.append(",");
			}
			// Cuts the trailing comma, so ids a and b give "a,b"; every stored set holds an
			// action, so there is always a comma to cut.
			String args = argBuf.substring(0, argBuf.length() - 1);

			generateLiteraturePage(outFileName, args);
		}
	}

	public void generateLiteraturePage(String fileName, String args)
	{
		try
		{
			// The id list is appended unchanged to the cgiUrl setting.
			String url = LiteProperties.INSTANCE.getProps().getProperty("cgiUrl") + args;

			URL belsalor = new URL(url);
			URLConnection gwConn = belsalor.openConnection();

			// Both streams close when the block ends; the response is copied line by line, and
			// println writes the platform line ending.
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(gwConn.getInputStream()));
				PrintWriter out = new PrintWriter(
					new FileOutputStream(new File(fileName))))
			{
				String inputLine;
				while ((inputLine = in.readLine()) != null)
					out.println(inputLine);
			}
		}
		catch (IOException e)
		{
			System.err.println("Error: cannot print to filename " + fileName);
			System.err.println("error message is: " + e.getMessage());
		}
	}

	public void writeAnnotations(String notesFileName)
	{
		try
		{
			// print report to file
			PrintWriter out = new PrintWriter(
					new BufferedWriter(
							new FileWriter(notesFileName)));

			for (Iterator entries = _map.entrySet().iterator(); entries.hasNext(); )
			{
				Map.Entry e = (Map.Entry) entries.next();

				SubstancePair sp = (SubstancePair) e.getKey();
				// Writes only pairs that are junk or have an annotated action, each as a substance
				// block holding the pair, its note if there is one, and the annotated actions in
				// printObject format.
				if (isAnnotated(sp))
				{
					out.println("<substance>");
					sp.printObject(out);
					if (sp.getNote() != null)
					{
						sp.getNote().printObject(out);
					}
					Set actions = (Set) e.getValue();
					out.println("<actions>");
					for (Iterator itValue = actions.iterator(); itValue.hasNext(); )
					{
						ActionAnnotation aa = (ActionAnnotation) itValue.next();
						if (aa.isAnnotated())
						{
							aa.printObject(out);
						}
					}
					out.println("</actions>");
					out.println("</substance>");
				}
			}
			out.flush();
			out.close();
		}
		catch (IOException e)
		{
			System.err.println("Error: cannot print to filename " + notesFileName);
			System.err.println("error message is: " + e.getMessage());
		}
	}

	public boolean isAnnotated(SubstancePair sp)
	{
		// A junk pair counts as annotated even if none of its actions is; sp must be a stored key.
		if (sp.isJunk())
		{
			return true;
		}

		Set actions = (HashSet) _map.get(sp);
		for (Iterator itValue = actions.iterator(); itValue.hasNext(); )
		{
			if (((ActionAnnotation) itValue.next()).isAnnotated())
			{
				return true;
			}
		}
		return false;
	}

	public int getRank(SubstancePair sp)
	{
		// Starting from NONE (rank 0) means NA (-1) never wins, so importances NA, LOW and MEDIUM
		// give 2, and all NA gives 0; confidence is not used.
		Rating3 rating = Rating3.NONE;

		Set actions = (HashSet) _map.get(sp);
		for (Iterator itValue = actions.iterator(); itValue.hasNext(); )
		{
			Rating3 curRating = ((ActionAnnotation) itValue.next()).getImportance();
			rating = (curRating.getRank() > rating.getRank()) ? curRating : rating;
		}
		return rating.getRank();
	}
}
