package cgc.cutenet.graphic.layout;

/** can optimize layout */
public interface Optimizer
{
    /** start/do optmize */
    public void optimize();

    /** to check state of optimization */
    public interface State extends java.rmi.Remote
    {
        /** optimization start */
        public static final String OPTIMIZATION_START="Optimization start";
        /** optimization end */
        public static final String OPTIMIZATION_END="Optimization end";
        /** cycle start */
        public static final String CYCLE_START="Cycle start";
        /** cycle end */
        public static final String CYCLE_END="Cycle end";
        /** test start */
        public static final String TEST_START="Test start";
        /** test end */
        public static final String TEST_END="Test end";
        /** test skipped */
        public static final String TEST_SKIPPED="Test skipped";

        /** get optimization stage
         *@return one of the strings defined as public constants in this interface
         */
        public String getStage() throws java.rmi.RemoteException;

        /** temperature in this cycle */
        public double getTemperature() throws java.rmi.RemoteException;
        /** cycles passed */
        public int getCycle() throws java.rmi.RemoteException;
        /** was requested to quit */
        public void requestToQuit() throws java.rmi.RemoteException;
        /** get result of layout */
        public Layout2D getLayout() throws java.rmi.RemoteException;

        /**  for test, get values */
        public int getTotalCycles() throws java.rmi.RemoteException;
        /**  for test, get values */
        public double getTotalEnergy() throws java.rmi.RemoteException;
    }

    /** to check one triel of test */
    public interface TestState extends State
    {
        /** for test, get values */
        public Substance2D getSubstance() throws java.rmi.RemoteException;
        /** for test, get values */
        public Point2D getOldPoint() throws java.rmi.RemoteException;
        /** for test, get values */
        public Point2D getNewPoint() throws java.rmi.RemoteException;
        /** for test, get values */
        public double getOldEnergyContribution() throws java.rmi.RemoteException;
        /** for test, get values */
        public double getNewEnergyContribution() throws java.rmi.RemoteException;
        /** for test, get values */
        public double getProbability() throws java.rmi.RemoteException;
        /** for test, get values */
        public double getThreshold() throws java.rmi.RemoteException;
        /** for test, get values */
        public boolean isAccepted() throws java.rmi.RemoteException;
    }
}
