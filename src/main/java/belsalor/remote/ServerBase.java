/*
 * Skeleton for a command-line RMI server: a subclass supplies default settings and the remote
 * object, and run wires them together. The constructor calls initDefault before any subclass field
 * initializers have run, so that method can rely only on the setting field declared here. run
 * parses the arguments into setting, builds the object through createServerObject, then binds it
 * under setting's URL. Any failure is logged, and the process exits with status 2.
 */
package belsalor.remote;

import java.io.PrintStream;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;

import org.apache.log4j.Category;

/**
 * サーバの基本処理を行う抽象クラスです。
 */
public abstract class ServerBase
{
	//------------------------------------------------------------------------------ fields

	static Category log = Category.getInstance( "ServerBase" );

	/**
	 * ロガーを取得します。
	 */
	protected Category getLog()
	{
		return log;
	}

	//--------------------------------------------------------- public/protected constructor
	
	protected abstract void initDefault();

	protected abstract Remote createServerObject() throws Exception;
	
	protected ServerSetting setting = new ServerSetting();
	
	public ServerBase()
	{
		initDefault();
	}
	
	protected void help( PrintStream out )
	{
		String classname = getClass().getName();
		out.println( "Usage: java [-Djava.security.policy=policyfile] " + classname + " [port][servicename]" );
	}

	protected void helpAndExit( PrintStream out, int status )
	{
		help( out );
		System.exit( status );
	}

	/**
	 * The port comes from args[0] and the service from args[1]; a non-numeric port or a third
	 * argument prints usage and exits with status 1.
	 */
	protected void setup( String[] args )
	{
		try {
			if ( args.length > 0 ) {
				setting.setPort( Integer.parseInt( args[0] ) );
			}
			if ( args.length > 1 ) {
				setting.setService( args[1] );
			}
			if ( args.length > 2 ) {
				helpAndExit( System.err, 1 );
			}
		} catch ( NumberFormatException ex ) {
			helpAndExit( System.err, 1 );
		}
	}
	
	protected void exportServerObject( ServerSetting setting, Remote serverObj ) throws MalformedURLException, RemoteException
	{
		String serverUrl = setting.getURL();
		// rebind replaces any object already bound under the same name instead of failing.
		Naming.rebind( serverUrl, serverObj );
	}

	protected void run( String[] args )
	{
		setup( args );
		
		String serverUrl = setting.getURL();
		try {
			getLog().debug( "Initializing..." );
			Remote serverObj = createServerObject();
			getLog().debug( "...Done." );

			exportServerObject( setting, serverObj );
			getLog().info( "Server is ready: " + serverUrl );
			
		} catch ( Exception ex ) {
			getLog().fatal( "Failed to activate server: " + serverUrl, ex );
			System.err.println( "Failed to activate server: " + serverUrl );
			System.err.println( ex.toString() );
			helpAndExit( System.err, 2 );
		}
	}

}
