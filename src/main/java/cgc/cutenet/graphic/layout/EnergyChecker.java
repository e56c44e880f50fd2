/*
 * Declares adding and removing Energy terms singly, by array, or all at once.
 */
package cgc.cutenet.graphic.layout;

public interface EnergyChecker
{
	void addEnergy(Energy energy);
	void addEnergy(Energy[] energies);

	void removeEnergy(Energy energy);
	void removeEnergy(Energy[] energies);
	void removeAllEnergy();
}
