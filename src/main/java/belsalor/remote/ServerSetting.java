package belsalor.remote;

/**
 * クライアント側からサーバへの接続に必要な情報を保持するクラスです。
 * ホスト名とそのホストのネームサーバのポート、その下のサービス名になります。
 */
public class ServerSetting
{
	//---------------------------------------------------------------- public const
	
	public static final int DEFAULT_PORT = -1;
	
	//---------------------------------------------------------------- private field
	
	private String host = "localhost";
	/**
	 * DEFAULT_PORT (-1) means no port is written into the URL.
	 */
	private int port= DEFAULT_PORT;
	private String service = "";
	
	
	//------------------------------------------------------------------------------ methods
	
	public ServerSetting()
	{
	}
	
	public ServerSetting( String service )
	{
		this.service = service;
	}
	
	public ServerSetting( String host, String service )
	{
		this.host = host;
		this.service = service;
	}
	
	public ServerSetting( String host, int port, String service )
	{
		this.host = host;
		this.port = port;
		this.service = service;
	}
		
	public String getHost()
	{
		return host;
	}
	
	public void setHost( String newHost )
	{
		this.host = newHost;
	}

	public int getPort()
	{
		return this.port;
	}
	
	public void setPort( int newPort )
	{
		this.port = newPort;
	}
	
	public String getService()
	{
		return this.service;
	}
	
	public void setService( String newService )
	{
		this.service = newService;
	}
	
	public String getURL()
	{
		StringBuffer url = new StringBuffer();
		url.append( "rmi://" );
		if ( host != null ) url.append( host );
		if ( port != DEFAULT_PORT ) url.append( ":" ).append( port );
		if ( service != null ) url.append( "/" ).append( service );
		return url.toString();	
	}
}
