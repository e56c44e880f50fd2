/*
 * Represents an action among ActionAgents held in four role lists (upstream, downstream, catalyst
 * and side), together with results, kinetic constants, an optional mechanism, names and
 * publications. Names and publications are handed to NameList and PublicationList objects, while
 * link, unlink and isLinked map an integer link id onto the role methods so agents can be
 * connected by id. Through these methods catalysts and sides stay inside the upstream list: adding
 * either first adds the agent upstream, and removing an upstream also drops its catalyst and side
 * roles. dump and dumpDeep print every part under an ACTION heading.
 */
package cgc.cutenet.entity;

import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.link.DelayedLinkClient;

import java.util.Collection;
import java.util.Iterator;

public class Action extends Entity implements NamedEntity, PublishedEntity, DelayedLinkClient {


    /**
     * The same constant is returned by getEntityName for every Action.
     */
    public static final String entityName = "Action";
    public String getEntityName() { return entityName; }

    /**
     * Built with this action as its owner; every name method below, listener registration
     * included, forwards to it.
     */
    NameList names = new NameList(this);
    public NameList getNameList()                 { return names.getNameList();         }

    public Iterator getNames()                    { return names.getNames();            }
    public void	addNames(Collection newNames)         { names.addNames(newNames);           }

    public String getPreferredName()              { return names.getPreferredName();    }
    public int    getNumberOfNames()              { return names.getNumberOfNames();    }
    public String getName(int index)              { return names.getName(index);        }
    public boolean addName(String newName)        { return names.addName(newName);      }
    public boolean addName(int index, String newName) { return names.addName(index, newName); }

    public boolean removeName(String name)        { return names.removeName(name);      }
    public String removeName(int index)           { return names.removeName(index);     }
    public void removeNames(Collection removedNames)  { names.removeNames(removedNames);    }
    public void removeAllNames()                  { names.removeAllNames();             }
    public boolean isNameOf(String name)          { return names.isNameOf(name);        }
    public void dumpNames(DebugPrint printer)     { names.dumpNames(printer);           }



    public void addNamedEntityListener(NamedEntityListener l) {
	names.addNamedEntityListener(l);
    }

    public void removeNamedEntityListener(NamedEntityListener l) {
	names.removeNamedEntityListener(l);
    }

    public void removeAllNamedEntityListeners() {
	names.removeAllNamedEntityListeners();
    }

    /**
     * Backs the publication methods below, each of which forwards straight to this list.
     */
    PublicationList publications = new PublicationList();

    /**
     * Role selectors for link, unlink and isLinked; any value other than 0 to 3 makes those
     * methods print to standard error and throw IllegalArgumentException.
     */
    public static final int UPSTREAM_LINK_ID = 0;
    public static final int DOWNSTREAM_LINK_ID = 1;
    public static final int CATALYST_LINK_ID = 2;
    public static final int SIDE_LINK_ID = 3;

    
    
    public Iterator getPublications()
	{ return publications.getPublications(); }
	
    public PublicationList getPublicationList()
	{ return publications.getPublicationList(); }
	
    public void	addPublications(Collection newPublications)
	{ publications.addPublications(newPublications); }
	
    public int	getNumberOfPublications()
	{ return publications.getNumberOfPublications(); }
    public Publication	getPublication(int index)
	{ return publications.getPublication(index); }
	
    public boolean	addPublication(Publication newPublication)
	{ return publications.addPublication(newPublication); }
	
    public boolean	addPublication(int index, Publication newPublication)
	{ return publications.addPublication(index, newPublication); }

    public boolean	removePublication(Publication publication)
	{ return publications.removePublication(publication); }
	
    public void	removePublication(int index)
	{ publications.removePublication(index); }
    public void	removePublications(Collection removedPublications)
	{ publications.removePublications(removedPublications); }
	
    public void	removeAllPublications()
	{ publications.removeAllPublications(); }
    public boolean hasPublication(Publication publication)
	{ return publications.hasPublication(publication); }
    public void dumpPublications(DebugPrint printer)
	{ publications.dumpPublications(printer); }
    /**
     * Casts linkee to ActionAgent, so a non-agent object fails with ClassCastException, then calls
     * the role's add method; catalyst and side links also add the agent upstream and may throw
     * OntologyException.
     */
    public void link(int linkId, Object linkee) throws OntologyException {
	switch( linkId ){
	case UPSTREAM_LINK_ID:
	    addUpstream((ActionAgent)linkee);
	    break;
	case DOWNSTREAM_LINK_ID:
	    addDownstream((ActionAgent)linkee);
	    break;
	case CATALYST_LINK_ID:
	    addCatalyst((ActionAgent)linkee);
	    break;
	case SIDE_LINK_ID:
	    addSide((ActionAgent)linkee);
	    break;
	default:
	    System.err.println("unknown linkId (" + linkId +")");
	    throw new IllegalArgumentException("unknown linkId (" 
					       + linkId + ")");
	}
    }


    /**
     * Removing an upstream link also removes the agent's catalyst and side roles, while removing a
     * catalyst or side link leaves it upstream.
     */
    public void unlink(int linkId, Object linkee) throws OntologyException {

	switch( linkId ){
	case UPSTREAM_LINK_ID:
	    removeUpstream((ActionAgent) linkee);
	    break;
	case DOWNSTREAM_LINK_ID:
	    removeDownstream((ActionAgent) linkee);
	    break;
	case CATALYST_LINK_ID:
	    removeCatalyst((ActionAgent) linkee);
	    break;
	case SIDE_LINK_ID:
	    removeSide((ActionAgent) linkee);
	    break;
	default:
	    System.err.println("unknown linkId (" + linkId +")");
	    throw new IllegalArgumentException("unknown linkId (" 
					       + linkId + ")");
	}	
    }
    
    /**
     * Answers by list membership alone, with no cast, so any object may be tested; an unknown id
     * still throws.
     */
    public boolean isLinked(int linkId, Object linkee) {
	boolean linked = false;
	
	switch( linkId ){
	case UPSTREAM_LINK_ID:
	    linked = upstreams.contains( linkee );
	    break;
	case DOWNSTREAM_LINK_ID:
	    linked = downstreams.contains( linkee );
	    break;
	case CATALYST_LINK_ID: 
	    linked = catalysts.contains( linkee );
	    break;
	case SIDE_LINK_ID: 
	    linked = sides.contains( linkee );
	    break;
	default:
	    System.err.println("unknown linkId (" + linkId +")");
	    throw new IllegalArgumentException("unknown linkId (" 
					       + linkId + ")");
	}
	
	return linked;
    }
    
    


    /**
     * Each role list is an anonymous ActionAgentList subclass whose dumpTitle supplies the heading
     * printed when that list is dumped.
     */
    protected ActionAgentList	upstreams	= new ActionAgentList() 
	{
	    protected void dumpTitle( DebugPrint printer )
		{ printer.println("Initial Object(s) :"); }
	};
	
    public ActionAgentList	getUpstreamList()	{ return upstreams; }
    public void			addUpstream(ActionAgent object)
	{ upstreams.add(object); }
	

    /**
     * Cascades to the catalyst and side lists so neither keeps an agent that is no longer
     * upstream.
     */
    public void 		removeUpstream(ActionAgent object) {
	upstreams.remove(object);
	if( catalysts.contains( object ) ) {
	    removeCatalyst(object);
	}
	if( sides.contains( object ) ) {
	    removeSide(object);
	}
    }

    protected ActionAgentList downstreams = new ActionAgentList()
	{
	    protected void dumpTitle( DebugPrint printer )
		{ printer.println("Resulting Object(s) :"); }
	};
    public ActionAgentList getDownstreamList() { return downstreams; }

    public void addDownstream(ActionAgent object)
	{ downstreams.add(object); }
    public void	removeDownstream(ActionAgent object)
	{ downstreams.remove(object); }

    protected ActionAgentList catalysts = new ActionAgentList()
	{
	    protected void dumpTitle( DebugPrint printer )
		{ printer.println("Catalyst(s) :"); }
	};
    public ActionAgentList	getCatalystList() { return catalysts; }
    /**
     * An agent not yet upstream is added upstream first; one already upstream is refused with
     * OntologyException if it is a side. Unless refused, it ends up in both the upstream and
     * catalyst lists.
     */
    public void addCatalyst(ActionAgent object) throws OntologyException {
	if( ! upstreams.contains( object ) ) {
	    addUpstream( object );
	} else if( sides.contains( object ) ) {
	    throw new OntologyException("Side object can't be a catalyst.");
	}
	catalysts.add(object);
    }

    /**
     * Leaves the agent in the upstream list.
     */
    public void	removeCatalyst(ActionAgent object) {
	catalysts.remove(object);
    }
 
    protected ActionAgentList sides = new ActionAgentList()
	{
	    protected void dumpTitle( DebugPrint printer )
		{ printer.println("Side Object(s) :"); }
	};
    public ActionAgentList	getSideList() { return sides; }
    /**
     * Mirrors addCatalyst: adds the agent upstream when needed and refuses an upstream agent that
     * is already a catalyst.
     */
    public void addSide(ActionAgent object) throws OntologyException {
	if( ! upstreams.contains( object ) ) {
	    addUpstream( object );
	} else if( catalysts.contains( object ) ) {
	    throw new OntologyException("Catalyst object can't be a side object.");
	}
	sides.add( object );	
    }
    public void removeSide(ActionAgent object) {
	sides.remove(object);
    }

    protected ResultList results = new ResultList();
    public ResultList getResultList() { return results; }
    public void addResult(Result result) {results.add(result);}
    public void	removeResult(Result result)
	{results.remove(result);}

    protected KineticConstantList kineticConstants 
	= new KineticConstantList();
    public KineticConstantList	getKineticConstantList()
	{ return kineticConstants; }
    
    public void	addKineticCostant(KineticConstant kinetic)
	{ kineticConstants.add(kinetic); }
	
    public void	removeKineticConstant(KineticConstant kinetic)
	{ kineticConstants.remove(kinetic); }

    /**
     * May stay null; dumpCommon then prints "null" under a Mechanism heading.
     */
    protected Mechanism mechanism = null;
    public Mechanism getMechanism() { return mechanism;	}
    public void	setMechanism(Mechanism newMechanism)
	{ mechanism = newMechanism; }


    /**
     * Prints the parts in a fixed order between one indent and its matching unindent, so the
     * printer's indentation is back where it started when this returns.
     */
    protected void	dumpCommon(DebugPrint printer, boolean deep)
	{
	    printer.println("ACTION :");
	    printer.indent();
	    dumpNames(printer);
	    upstreams.dump(printer);
	    downstreams.dump(printer);
	    catalysts.dump(printer);
	    sides.dump(printer);
	    kineticConstants.dump(printer);
	    publications.dumpPublications(printer);

	    results.dump(printer);
	    
	    if (mechanism != null) {
		mechanism.dump(printer);
	    } else {
		printer.println("Mechanism :");
		printer.indent();
		printer.println("null");		
		printer.unindent();
	    }
	    


	    printer.unindent();
	}

    /**
     * dump and dumpDeep both go through dumpCommon, passing true here and false in dump.
     */
    public void	dumpDeep(DebugPrint printer)
	{ dumpCommon(printer, true); }
    public void	dump(DebugPrint printer)
	{ dumpCommon(printer, false); }

}
