/*
 * Declares energy evaluation per substance index or overall, plus access to the energies used.
 */
package cgc.cutenet.graphic.layout;

public interface Evaluater
{
	double  getSubstanceContribution(int substanceIndex);
	double  getTotalEnergy();
	void    evaluate(int substanceIndex);
	void    evaluate();

	Energy[] getEnergies();
}
