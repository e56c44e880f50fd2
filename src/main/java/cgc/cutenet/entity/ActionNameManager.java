/*
 * Names an action "first upstream -> first downstream" from those substances' preferred names,
 * adding a counter while the global action list already holds the name; canName must be true
 * before name is called.
 */
package cgc.cutenet.entity;

public class ActionNameManager {

  Action action;

  public ActionNameManager(Action action) {
    this.action = action;
  }

  public boolean canName() {
    return (action.getUpstreamList().size() > 0
	    && action.getDownstreamList().size() > 0);
  }

  public void name() {
    String init =
      ((Substance)action.getUpstreamList().getFirst()).getPreferredName();
    String result =
      ((Substance)action.getDownstreamList().getFirst()).getPreferredName();

    String nameBody = init + " -> " + result;

    EntityDatabase entityDb = GlobalEntityDatabase.instance;
    int count = 2;
    String name = nameBody;
    // The suffix starts at 2: if "A -> B" and "A -> B (2)" exist, the result is "A -> B (3)".
    while (entityDb.getActionList().getByName(name) != null) {
      name = nameBody + " (" + count++ + ")";
    }

    action.addName(name);
  }

}
