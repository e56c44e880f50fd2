package cgc.cutenet.graphic.layout;

/**
 * Implemented by objects whose annealing temperatures come from a shared TemperatureSource.
 */
public interface TemperatureUser {

  /**
   * @param source a set temperature source
   */
  public void setTemperatureSource(TemperatureSource source);

}
