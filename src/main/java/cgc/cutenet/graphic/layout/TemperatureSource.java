package cgc.cutenet.graphic.layout;

/**
 * Supplies the bounds of an annealing schedule: the starting and stopping temperatures.
 */
public interface TemperatureSource {

  /**
   * @return initial temperature which is the highest temperature during annealing effort
   */
  public double getInitialTemperature();

  /**
   * @return temperature which is corresponding to the stopping criteria
   */
  public double getTemperature();

}
