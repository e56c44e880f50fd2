package cgc.cutenet.io;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.DuplicatedNameException;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Gene;
import cgc.cutenet.entity.Inactivate;
import cgc.cutenet.entity.Lipid;
import cgc.cutenet.entity.Mechanism;
import cgc.cutenet.entity.NcbiEntity;
import cgc.cutenet.entity.OntologyException;
import cgc.cutenet.entity.OtherSubstance;
import cgc.cutenet.entity.PassSignal;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.PublishedEntity;
import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.Rna;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.entity.Taxon;
import cgc.cutenet.entity.TaxonomicEntity;
import cgc.cutenet.entity.Undirected;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Reads the entity database that EntityDatabaseFileWriter writes:
 *
 * <pre>
 * EntityDatabase ::= {
 *   substances { protein { names { "A" }, publications { }, ncbi_id "", actions { }, state { ... } }, ... },
 *   actions { { names { "A-B" }, initial_objects { "A" }, resulting_objects { "B" }, ... }, ... }
 * }
 * </pre>
 *
 * The fields of a record may come in any order. Substances, actions and complex components
 * name one another; the names are linked when the whole block has been read, and a name that no
 * entity has is an error. A new EntityDatabase is built, so a file with an error changes nothing.
 */
public class EntitiesParser extends Asn1Parser implements EntitiesParserConstants {

	public EntitiesParser(InputStream in) throws IOException {
		this(new Asn1TokenManager(new InputStreamReader(in)));
	}

	EntitiesParser(Asn1TokenManager tm) {
		super(tm, tokenImage, ASN_INSTANCEOF, INTEGER, REAL, TEXT, BOOLEAN, VISIBLE_TOKEN, LBRACE,
				RBRACE, COMMA);
	}

	/**
	 * A name read where an entity is meant, kept until every entity exists.
	 */
	static class Reference {
		static final int COMPONENT = 0;
		static final int UPSTREAM = 1;
		static final int DOWNSTREAM = 2;
		static final int CATALYST = 3;
		static final int SIDE = 4;
		static final int ACTION = 5;

		final Token name;
		final Object owner;
		final int role;

		Reference(Token name, Object owner, int role) {
			this.name = name;
			this.owner = owner;
			this.role = role;
		}
	}

	final Vector references = new Vector();
	final HashMap publications = new HashMap();
	final HashMap taxa = new HashMap();

	/**
	 * EntityDatabase ::= { substances ..., actions ... }
	 */
	public EntityDatabase EntityDatabase() throws ParseException {
		consume(TYPE_ENTITYDATABASE);
		consume(ASN_INSTANCEOF);
		return EntityDatabaseBody();
	}

	/**
	 * The braced block after "EntityDatabase ::=".
	 */
	EntityDatabase EntityDatabaseBody() throws ParseException {
		EntityDatabase db = new EntityDatabase();
		consume(LBRACE);
		consume(TAG_SUBSTANCES);
		consume(LBRACE);
		if (peek() != RBRACE) {
			Substance(db);
			while (peek() == COMMA) {
				consume(COMMA);
				Substance(db);
			}
		}
		consume(RBRACE);
		consume(COMMA);
		consume(TAG_ACTIONS);
		consume(LBRACE);
		if (peek() != RBRACE) {
			Action(db);
			while (peek() == COMMA) {
				consume(COMMA);
				Action(db);
			}
		}
		consume(RBRACE);
		consume(RBRACE);
		link(db);
		return db;
	}

	static final int[] SUBSTANCE_TAGS = { TAG_PROTEIN, TAG_GENE, TAG_RNA, TAG_SMALLMOLECULE,
			TAG_LIPID, TAG_OTHER, TAG_COMPLEX };

	/**
	 * A type tag, then the record: protein, gene, rna, smallmolecule, lipid, other or complex.
	 */
	void Substance(EntityDatabase db) throws ParseException {
		Token start = peekToken();
		Substance substance;
		switch (peek()) {
		case TAG_PROTEIN:
			substance = new Protein();
			break;
		case TAG_GENE:
			substance = new Gene();
			break;
		case TAG_RNA:
			substance = new Rna();
			break;
		case TAG_SMALLMOLECULE:
			substance = new SmallMolecule();
			break;
		case TAG_LIPID:
			substance = new Lipid();
			break;
		case TAG_OTHER:
			substance = new OtherSubstance();
			break;
		case TAG_COMPLEX:
			substance = new Complex();
			break;
		default:
			throw unexpected(SUBSTANCE_TAGS);
		}
		consume(peek());
		consume(LBRACE);
		SubstanceField(substance);
		while (peek() == COMMA) {
			consume(COMMA);
			SubstanceField(substance);
		}
		consume(RBRACE);
		try {
			db.addActionAgent(substance);
		} catch (DuplicatedNameException e) {
			throw error(start, "A substance of the same name is already there");
		}
	}

	/**
	 * names, publications, taxon, ncbi_id, actions, substances (of a complex) or state; taxon and
	 * ncbi_id only for the substances that have them.
	 */
	void SubstanceField(Substance substance) throws ParseException {
		switch (peek()) {
		case TAG_NAMES:
			consume(TAG_NAMES);
			for (Iterator i = textList().iterator(); i.hasNext();)
				substance.addName(unquote((Token) i.next()));
			break;
		case TAG_PUBLICATIONS:
			consume(TAG_PUBLICATIONS);
			Publications(substance);
			break;
		case TAG_ACTIONS:
			consume(TAG_ACTIONS);
			references(textList(), substance, Reference.ACTION);
			break;
		case TAG_STATE:
			consume(TAG_STATE);
			State(substance.getState());
			break;
		default:
			if (peek() == TAG_TAXON && substance instanceof TaxonomicEntity) {
				consume(TAG_TAXON);
				((TaxonomicEntity) substance).setTaxon(taxon(text()));
			} else if (peek() == TAG_NCBI_ID && substance instanceof NcbiEntity) {
				consume(TAG_NCBI_ID);
				((NcbiEntity) substance).setNcbiId(text());
			} else if (peek() == TAG_SUBSTANCES && substance instanceof Complex) {
				consume(TAG_SUBSTANCES);
				references(textList(), substance, Reference.COMPONENT);
			} else if (substance instanceof Complex) {
				throw unexpected(new int[] { TAG_NAMES, TAG_PUBLICATIONS, TAG_ACTIONS,
						TAG_SUBSTANCES, TAG_STATE });
			} else if (substance instanceof TaxonomicEntity) {
				throw unexpected(new int[] { TAG_NAMES, TAG_PUBLICATIONS, TAG_TAXON, TAG_NCBI_ID,
						TAG_ACTIONS, TAG_STATE });
			} else {
				throw unexpected(new int[] { TAG_NAMES, TAG_PUBLICATIONS, TAG_ACTIONS, TAG_STATE });
			}
		}
	}

	/**
	 * { [concentration REAL] }
	 */
	void State(State state) throws ParseException {
		consume(LBRACE);
		if (peek() != RBRACE) {
			consume(TAG_CONCENTRATION);
			state.setConcentration(real());
		}
		consume(RBRACE);
	}

	/**
	 * Publication ids; one Publication object per id within a file.
	 */
	void Publications(PublishedEntity entity) throws ParseException {
		for (Iterator i = textList().iterator(); i.hasNext();) {
			String id = unquote((Token) i.next());
			Publication publication = (Publication) publications.get(id);
			if (publication == null) {
				publication = new Publication(id, "");
				publications.put(id, publication);
			}
			entity.addPublication(publication);
		}
	}

	/**
	 * A taxon is written as its preferred name; one Taxon object per name within a file.
	 */
	Taxon taxon(String name) {
		Taxon taxon = (Taxon) taxa.get(name);
		if (taxon == null) {
			taxon = new Taxon();
			taxon.addName(name);
			taxa.put(name, taxon);
		}
		return taxon;
	}

	void references(Vector names, Object owner, int role) {
		for (Iterator i = names.iterator(); i.hasNext();)
			references.addElement(new Reference((Token) i.next(), owner, role));
	}

	/**
	 * { names, initial_objects, resulting_objects, catalysts, side_objects, kinetic_constants,
	 * publications, results [, mechanism] }
	 */
	void Action(EntityDatabase db) throws ParseException {
		Token start = peekToken();
		Action action = new Action();
		consume(LBRACE);
		ActionField(action);
		while (peek() == COMMA) {
			consume(COMMA);
			ActionField(action);
		}
		consume(RBRACE);
		try {
			db.addAction(action);
		} catch (DuplicatedNameException e) {
			throw error(start, "An action of the same name is already there");
		}
	}

	void ActionField(Action action) throws ParseException {
		switch (peek()) {
		case TAG_NAMES:
			consume(TAG_NAMES);
			for (Iterator i = textList().iterator(); i.hasNext();)
				action.addName(unquote((Token) i.next()));
			break;
		case TAG_INITIAL_OBJECTS:
			consume(TAG_INITIAL_OBJECTS);
			references(textList(), action, Reference.UPSTREAM);
			break;
		case TAG_RESULTING_OBJECTS:
			consume(TAG_RESULTING_OBJECTS);
			references(textList(), action, Reference.DOWNSTREAM);
			break;
		case TAG_CATALYSTS:
			consume(TAG_CATALYSTS);
			references(textList(), action, Reference.CATALYST);
			break;
		case TAG_SIDE_OBJECTS:
			consume(TAG_SIDE_OBJECTS);
			references(textList(), action, Reference.SIDE);
			break;
		case TAG_KINETIC_CONSTANTS:
			// KineticConstantWriter writes no fields yet, so there is nothing to read.
			consume(TAG_KINETIC_CONSTANTS);
			skipBlock();
			break;
		case TAG_PUBLICATIONS:
			consume(TAG_PUBLICATIONS);
			Publications(action);
			break;
		case TAG_RESULTS:
			consume(TAG_RESULTS);
			Results(action);
			break;
		case TAG_MECHANISM:
			// MechanismWriter writes nothing after the tag.
			consume(TAG_MECHANISM);
			if (peek() == LBRACE)
				skipBlock();
			action.setMechanism(new Mechanism());
			break;
		default:
			throw unexpected(new int[] { TAG_NAMES, TAG_INITIAL_OBJECTS, TAG_RESULTING_OBJECTS,
					TAG_CATALYSTS, TAG_SIDE_OBJECTS, TAG_KINETIC_CONSTANTS, TAG_PUBLICATIONS,
					TAG_RESULTS, TAG_MECHANISM });
		}
	}

	static final int[] RESULT_TAGS = { TAG_ACTIVATE, TAG_INACTIVATE, TAG_PASSSIGNAL,
			TAG_UNDIRECTED, TAG_TRANSPORT, TAG_CHANGE_OF_PROPERTY, TAG_UNKNOWN };

	/**
	 * { [result ("," result)*] }, each a kind tag and { names { } }. Kinds that have no class of
	 * their own (transport, change_of_property, unknown) are read as PassSignal.
	 */
	void Results(Action action) throws ParseException {
		consume(LBRACE);
		if (peek() != RBRACE) {
			action.addResult(Result());
			while (peek() == COMMA) {
				consume(COMMA);
				action.addResult(Result());
			}
		}
		consume(RBRACE);
	}

	Result Result() throws ParseException {
		Result result;
		switch (peek()) {
		case TAG_ACTIVATE:
			result = new Activate();
			break;
		case TAG_INACTIVATE:
			result = new Inactivate();
			break;
		case TAG_UNDIRECTED:
			result = new Undirected();
			break;
		case TAG_PASSSIGNAL:
		case TAG_TRANSPORT:
		case TAG_CHANGE_OF_PROPERTY:
		case TAG_UNKNOWN:
			result = new PassSignal();
			break;
		default:
			throw unexpected(RESULT_TAGS);
		}
		consume(peek());
		consume(LBRACE);
		if (peek() != RBRACE) {
			// results carry no names; ResultWriterBase always writes an empty list.
			consume(TAG_NAMES);
			textList();
		}
		consume(RBRACE);
		return result;
	}

	/**
	 * Joins the names read to the entities, in the order they were read. An action names its
	 * agents by any of their names (ActionWriter picks one with '$' when there is one).
	 */
	void link(EntityDatabase db) throws ParseException {
		for (Iterator i = references.iterator(); i.hasNext();) {
			Reference ref = (Reference) i.next();
			String name = unquote(ref.name);
			try {
				if (ref.role == Reference.ACTION) {
					Action action = (Action) db.getActionList().getByName(name);
					if (action == null)
						throw error(ref.name, "No action has this name");
					((ActionAgent) ref.owner).addAction(action);
					continue;
				}
				ActionAgent agent = (ActionAgent) db.getActionAgentList().getByName(name);
				if (agent == null)
					throw error(ref.name, "No substance has this name");
				switch (ref.role) {
				case Reference.COMPONENT:
					((Complex) ref.owner).addComponent((Substance) agent);
					break;
				case Reference.UPSTREAM:
					((Action) ref.owner).addUpstream(agent);
					break;
				case Reference.DOWNSTREAM:
					((Action) ref.owner).addDownstream(agent);
					break;
				case Reference.CATALYST:
					((Action) ref.owner).addCatalyst(agent);
					break;
				case Reference.SIDE:
					((Action) ref.owner).addSide(agent);
					break;
				}
			} catch (DuplicatedNameException e) {
				throw error(ref.name, "This name is listed twice");
			} catch (OntologyException e) {
				throw error(ref.name, e.getMessage());
			}
		}
		references.clear();
	}
}
