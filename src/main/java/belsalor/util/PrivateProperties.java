package belsalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class PrivateProperties{
  private static Properties _myProperties = new Properties();
  /**
   * Static initializers run in textual order, so _myProperties must be created before this line.
   * The constructor fills it once from "/private.properties" on the classpath. A missing file only
   * prints a message and leaves the set empty.
   */
  private static PrivateProperties instance = new PrivateProperties();
  private PrivateProperties(){
      try(InputStream in = this.getClass().getResourceAsStream("/private.properties")){
        _myProperties.load(in);
      }catch(Exception e){
      System.err.println("jarfile missing properties file /private.properties");
      }
  }
   /**
    * Loading finishes before any key is copied, so a read failure leaves the current values
    * unchanged. Keys in the file replace existing ones, and other keys stay.
    */
   public static void overrideDefaultProps( String fileName)
    {
    Properties overrides = new Properties();
     try (FileInputStream in = new FileInputStream(new File(fileName)))
     {
       overrides.load(in);
       Enumeration keys = overrides.propertyNames();
       while (keys.hasMoreElements())
       {
         String name = (String) keys.nextElement();
         String value = overrides.getProperty(name);
         _myProperties.put(name, value);
       }
     }
     catch (Exception e)
     { System.err.println("properties file: " + fileName + " cannot be found");
     }
   }
  /**
   * Get the value of a property
   * @param name the name of the property
   * @return the associated property value (null if none)
   */
  public static String getProperty(String name){
    return _myProperties.getProperty(name);
  }

  /**
   * Associate a property with the given value
   * @param name the name of the property
   * @param value the value with which to associate the property
   */
  public static void setProperty(String name, String value){
    _myProperties.put(name, value);
  }
}
