/*
 * Prepares Java3D scene objects to be read for VRML97 saving. For each of a fixed set of Java3D
 * classes it registers capability bit numbers with the inherited addCapability. It also registers
 * component getters with addComponentGetter, which tell how to reach the NodeComponent hanging off
 * a Shape3D, an Appearance or a Texture. The constructor runs init right after the superclass
 * constructor, so every instance has these registrations in place before use. Class objects are
 * looked up by name through classForName and cached in static fields that all instances share.
 */
package cgc.cutenet.j3d;

import javax.media.j3d.Appearance;
import javax.media.j3d.NodeComponent;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Texture;

//-------------------------------------------------------------
//  VRML97SaverCapabler
//-------------------------------------------------------------
public class VRML97SaverCapabler extends SceneCapabler {
   /**
    * Lazily filled caches of Class objects, one per Java3D type this capabler registers; each
    * stays null until init first needs it and is then reused by every later registration and every
    * later instance.
    */
   static Class ambientLightClass;
   static Class backgroundClass;
   static Class directionalLightClass;
   static Class exponentialFogClass;
   static Class geometryArrayClass;
   static Class groupClass;
   static Class indexedGeometryArrayClass;
   static Class linearFogClass;
   static Class pointLightClass;
   static Class shape3DClass;
   static Class spotLightClass;
   static Class switchClass;
   static Class text3DClass;
   static Class transformGroupClass;
   static Class appearanceClass;
   static Class imageComponentClass;
   static Class materialClass;
   static Class textureClass;
   
   /**
    * init must run after super() so the registrations land in state the superclass constructor has
    * already set up.
    */
   public VRML97SaverCapabler() {
      super();
      init();
   }
   
   // registers the Java3D capability bits needed to read a scene for saving
   public void init() {
      // Each line follows the same pattern: if the cached Class is null, look it up by name and
      // store it, then pass it with one capability bit number; for example, the first call on a
      // new JVM loads AmbientLight and registers bit 14.
      addCapability(ambientLightClass == null ? (ambientLightClass = classForName("javax.media.j3d.AmbientLight")) : ambientLightClass, 14);
      addCapability(backgroundClass == null ? (backgroundClass = classForName("javax.media.j3d.Background")) : backgroundClass, 16);
      addCapability(directionalLightClass == null ? (directionalLightClass = classForName("javax.media.j3d.DirectionalLight")) : directionalLightClass, 14);
      // The same class is registered once per bit, so a class needing several bits appears on
      // consecutive lines; here DirectionalLight gets 14, 18 and 12, and only the first of these
      // lines ever performs a lookup.
      addCapability(directionalLightClass == null ? (directionalLightClass = classForName("javax.media.j3d.DirectionalLight")) : directionalLightClass, 18);
      addCapability(directionalLightClass == null ? (directionalLightClass = classForName("javax.media.j3d.DirectionalLight")) : directionalLightClass, 12);
      addCapability(exponentialFogClass == null ? (exponentialFogClass = classForName("javax.media.j3d.ExponentialFog")) : exponentialFogClass, 14);
      addCapability(exponentialFogClass == null ? (exponentialFogClass = classForName("javax.media.j3d.ExponentialFog")) : exponentialFogClass, 16);
      // GeometryArray receives six separate bits, 2, 0, 8, 17, 4 and 6, added in that order.
      addCapability(geometryArrayClass == null ? (geometryArrayClass = classForName("javax.media.j3d.GeometryArray")) : geometryArrayClass, 2);
      addCapability(geometryArrayClass == null ? (geometryArrayClass = classForName("javax.media.j3d.GeometryArray")) : geometryArrayClass, 0);
      addCapability(geometryArrayClass == null ? (geometryArrayClass = classForName("javax.media.j3d.GeometryArray")) : geometryArrayClass, 8);
      addCapability(geometryArrayClass == null ? (geometryArrayClass = classForName("javax.media.j3d.GeometryArray")) : geometryArrayClass, 17);
      addCapability(geometryArrayClass == null ? (geometryArrayClass = classForName("javax.media.j3d.GeometryArray")) : geometryArrayClass, 4);
      addCapability(geometryArrayClass == null ? (geometryArrayClass = classForName("javax.media.j3d.GeometryArray")) : geometryArrayClass, 6);
      addCapability(groupClass == null ? (groupClass = classForName("javax.media.j3d.Group")) : groupClass, 12);
      // IndexedGeometryArray gets its own four bits in addition to the GeometryArray entries
      // above.
      addCapability(indexedGeometryArrayClass == null ? (indexedGeometryArrayClass = classForName("javax.media.j3d.IndexedGeometryArray")) : indexedGeometryArrayClass, 11);
      addCapability(indexedGeometryArrayClass == null ? (indexedGeometryArrayClass = classForName("javax.media.j3d.IndexedGeometryArray")) : indexedGeometryArrayClass, 9);
      addCapability(indexedGeometryArrayClass == null ? (indexedGeometryArrayClass = classForName("javax.media.j3d.IndexedGeometryArray")) : indexedGeometryArrayClass, 13);
      addCapability(indexedGeometryArrayClass == null ? (indexedGeometryArrayClass = classForName("javax.media.j3d.IndexedGeometryArray")) : indexedGeometryArrayClass, 15);
      addCapability(linearFogClass == null ? (linearFogClass = classForName("javax.media.j3d.LinearFog")) : linearFogClass, 14);
      addCapability(linearFogClass == null ? (linearFogClass = classForName("javax.media.j3d.LinearFog")) : linearFogClass, 16);
      addCapability(pointLightClass == null ? (pointLightClass = classForName("javax.media.j3d.PointLight")) : pointLightClass, 20);
      addCapability(pointLightClass == null ? (pointLightClass = classForName("javax.media.j3d.PointLight")) : pointLightClass, 14);
      addCapability(pointLightClass == null ? (pointLightClass = classForName("javax.media.j3d.PointLight")) : pointLightClass, 16);
      addCapability(pointLightClass == null ? (pointLightClass = classForName("javax.media.j3d.PointLight")) : pointLightClass, 18);
      addCapability(pointLightClass == null ? (pointLightClass = classForName("javax.media.j3d.PointLight")) : pointLightClass, 12);
      addCapability(shape3DClass == null ? (shape3DClass = classForName("javax.media.j3d.Shape3D")) : shape3DClass, 14);
      addCapability(shape3DClass == null ? (shape3DClass = classForName("javax.media.j3d.Shape3D")) : shape3DClass, 12);
      addCapability(spotLightClass == null ? (spotLightClass = classForName("javax.media.j3d.SpotLight")) : spotLightClass, 14);
      addCapability(spotLightClass == null ? (spotLightClass = classForName("javax.media.j3d.SpotLight")) : spotLightClass, 27);
      addCapability(spotLightClass == null ? (spotLightClass = classForName("javax.media.j3d.SpotLight")) : spotLightClass, 12);
      addCapability(switchClass == null ? (switchClass = classForName("javax.media.j3d.Switch")) : switchClass, 17);
      addCapability(text3DClass == null ? (text3DClass = classForName("javax.media.j3d.Text3D")) : text3DClass, 2);
      addCapability(transformGroupClass == null ? (transformGroupClass = classForName("javax.media.j3d.TransformGroup")) : transformGroupClass, 17);
      // The entries from here on register bits for node components (Appearance, ImageComponent,
      // Material, Texture) rather than for scene graph nodes.
      addCapability(appearanceClass == null ? (appearanceClass = classForName("javax.media.j3d.Appearance")) : appearanceClass, 0);
      addCapability(appearanceClass == null ? (appearanceClass = classForName("javax.media.j3d.Appearance")) : appearanceClass, 2);
      addCapability(imageComponentClass == null ? (imageComponentClass = classForName("javax.media.j3d.ImageComponent")) : imageComponentClass, 1);
      addCapability(imageComponentClass == null ? (imageComponentClass = classForName("javax.media.j3d.ImageComponent")) : imageComponentClass, 2);
      addCapability(imageComponentClass == null ? (imageComponentClass = classForName("javax.media.j3d.ImageComponent")) : imageComponentClass, 0);
      addCapability(materialClass == null ? (materialClass = classForName("javax.media.j3d.Material")) : materialClass, 0);
      addCapability(textureClass == null ? (textureClass = classForName("javax.media.j3d.Texture")) : textureClass, 4);
      // Component getters are registered after all capability bits; each pairs a class with an
      // object that pulls one child component out of an instance of that class. Shape3D gets two,
      // one for its appearance and one for its geometry, so both branches below a shape can be
      // reached.
      addComponentGetter(shape3DClass == null ? (shape3DClass = classForName("javax.media.j3d.Shape3D")) : shape3DClass, new Shape3DAppearanceGetter());
      addComponentGetter(shape3DClass == null ? (shape3DClass = classForName("javax.media.j3d.Shape3D")) : shape3DClass, new Shape3DGeometryGetter());
      // Appearance likewise gets two getters, for its material and its texture, and Texture gets
      // one, for its image, so a chain from Shape3D through Appearance and Texture down to the
      // image can be followed.
      addComponentGetter(appearanceClass == null ? (appearanceClass = classForName("javax.media.j3d.Appearance")) : appearanceClass, new AppearanceMaterialGetter());
      addComponentGetter(appearanceClass == null ? (appearanceClass = classForName("javax.media.j3d.Appearance")) : appearanceClass, new AppearanceTextureGetter());
      addComponentGetter(textureClass == null ? (textureClass = classForName("javax.media.j3d.Texture")) : textureClass, new TextureImageComponentGetter());
   }
   
   /**
    * Turns a missing class into an unchecked NoClassDefFoundError, so init needs no throws clause
    * and a missing Java3D class fails at construction time.
    */
   static Class classForName(String clsName) {
      try {
         return Class.forName(clsName);
      }
      catch (ClassNotFoundException e) {
         // Only the exception's message is carried over; the original ClassNotFoundException is
         // not attached as the cause.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
   /**
    * ComponentGetter for TextureImageComponents
    **/
   class TextureImageComponentGetter implements SceneCapabler.ComponentGetter {
      /**
       * Returns the image at mipmap level 0, the base level, of the texture; the cast throws
       * ClassCastException if the node is not a Texture.
       */
      public NodeComponent  getComponent(SceneGraphObject node) {
         return(((Texture)node).getImage(0));
      }
   }
   
   /**
    * ComponentGetter for AppearanceTextures
    **/
   class AppearanceTextureGetter implements SceneCapabler.ComponentGetter {
      /**
       * Returns whatever texture the appearance currently holds; as an inner class each getter
       * instance keeps a reference to the capabler that created it.
       */
      public NodeComponent  getComponent(SceneGraphObject node) {
         return(((Appearance)node).getTexture());
      }
   }
   
   /**
    * ComponentGetter for AppearanceMaterials
    **/
   class AppearanceMaterialGetter implements SceneCapabler.ComponentGetter {
      /**
       * Casts to Appearance and returns its Material component.
       */
      public NodeComponent  getComponent(SceneGraphObject node) {
         return(((Appearance)node).getMaterial());
      }
   }
   
   /**
    * ComponentGetter for Shape3DGeometry
    **/
   class Shape3DGeometryGetter implements SceneCapabler.ComponentGetter {
      /**
       * Casts to Shape3D and returns its geometry component.
       */
      public NodeComponent  getComponent(SceneGraphObject node) {
         return(((Shape3D)node).getGeometry());
      }
   }
   
   /**
    * ComponentGetter for Shape3DAppearance
    **/
   class Shape3DAppearanceGetter implements SceneCapabler.ComponentGetter {
      /**
       * Casts to Shape3D and returns its appearance, which the Appearance getters above can then
       * descend into.
       */
      public NodeComponent  getComponent(SceneGraphObject node) {
         return(((Shape3D)node).getAppearance());
      }
   }
}
