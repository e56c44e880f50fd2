/*
 * Edits a view coordinate's position, rotation, projection policy and window resizing policy in
 * one panel. Two radio-button pairs choose the policies, and an embedded TransformEditor holds
 * position and rotation with its scale field locked at 1. set copies a ViewCoordinate into the
 * cached position and rotation fields and into the widgets. get reads the widgets back, writes
 * only the values that differ and then refreshes the cache. The inner StateMaster listens to the
 * transform editor, caches whether its input is acceptable and forwards each transform change to
 * the single registered Listener; radio-button clicks do not notify it.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ViewCoordinateEditor extends JPanel {
    
    /**
     * Notified after each edit in the transform editor; only one listener is held, and setListener
     * replaces any earlier one.
     */
    public static interface Listener {
        public void viewCoordinateChanged(final Event e);
    }
    
    /**
     * Carries only the editor that changed, so the receiver asks that editor (for example canBeOk)
     * for details.
     */
    public static class Event {
        public Event(final ViewCoordinateEditor editor) {
            this.editor = editor;
        }
        
        public ViewCoordinateEditor getEditor() {
            return editor;
        }
        ViewCoordinateEditor editor;
    }
    
    /**
     * Position and rotation as last loaded by set or written by get; get compares the widgets
     * against these to decide what to write back.
     */
    final Double3 position = new Double3();
    final Double4 rotation = new Double4();
    
    Listener listener = null;
    
    /**
     * Bridges the transform editor to this panel: it keeps the latest validity answer in
     * transformOk so canBeOk needs no recomputation, and it turns transform changes into this
     * panel's events.
     */
    class StateMaster implements TransformEditor.TransformEditorListener {
        /**
         * Stays false until forceUpdate runs at the end of jbInit.
         */
        boolean transformOk = false;
        
        /**
         * Asks the transform editor to refresh its own state before reading canBeOk, so the cached
         * flag reflects the current field contents.
         */
        protected void checkTransformEditor() {
            transformEditor.stateUpdate();
            transformOk = transformEditor.canBeOk();
        }
        
        /**
         * Refreshes the flag before firing, so a listener that calls canBeOk sees the result of
         * this edit.
         */
        public void transformChanged(final TransformEditor.TransformEditorEvent e) {
            transformOk = transformEditor.canBeOk();
            fireEvent();
        }
        
        /**
         * Unlike transformChanged this fires no event, which suits reloads done by code rather
         * than by the user.
         */
        public void forceUpdate() {
            checkTransformEditor();
        }
        
        public boolean canBeOk() {
            return transformOk;
        }
        
    }
    
    StateMaster stateMaster = new StateMaster();
    
    FlexGridLayout  layoutRoot      = new FlexGridLayout();
    JPanel          panelProjection = new JPanel();
    JPanel          panelResizing   = new JPanel();
    TransformEditor transformEditor = new TransformEditor();
    
    Border      border1;
    TitledBorder titledBorder1;
    Border      border2;
    TitledBorder titledBorder2;
    Border      border3;
    TitledBorder titledBorder3;
    
    JRadioButton buttonProjectionPerspective = new JRadioButton();
    JRadioButton buttonProjectionParallel    = new JRadioButton();
    JRadioButton buttonResizingPhysical      = new JRadioButton();
    JRadioButton buttonResizingVirtual       = new JRadioButton();
    

    ButtonGroup groupProjection = new ButtonGroup();
    ButtonGroup groupResizing   = new ButtonGroup();

    /**Construct the panel*/
    public ViewCoordinateEditor() {
        // If initialization throws, the trace is printed and the panel stays partly built.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**Component initialization*/
    private void jbInit() throws Exception  {

        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
        titledBorder1 = new TitledBorder(border1, "Projection Policy");
        border2 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
        titledBorder2 = new TitledBorder(border2, "Window Resizing Policy");
        border3 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
        titledBorder3 = new TitledBorder(border3, "Transform");
        
        setLayout(layoutRoot);
        
        panelProjection.setBorder(titledBorder1);
        panelResizing.setBorder(titledBorder2);
        
        transformEditor.setBorder(titledBorder3);
        transformEditor.setListener(stateMaster);
        
        buttonProjectionPerspective.setText("Perspective");
        buttonProjectionParallel.setText("Parallel");
        buttonResizingPhysical.setText("Physical");
        buttonResizingVirtual.setText("Virtual");

        add(panelProjection, null);
        panelProjection.add(buttonProjectionPerspective, null);
        panelProjection.add(buttonProjectionParallel, null);
        add(panelResizing, null);
        panelResizing.add(buttonResizingPhysical, null);
        panelResizing.add(buttonResizingVirtual, null);
        add(transformEditor, null);
        
        
        // Each group keeps at most one button selected, which lets get infer the policy from the
        // state of a single button.
        groupProjection.add(buttonProjectionPerspective);
        groupProjection.add(buttonProjectionParallel);
        groupResizing.add(buttonResizingPhysical);
        groupResizing.add(buttonResizingVirtual);
        
        // Scale is fixed at 1.0 and cannot be edited, because only position and rotation are
        // exchanged with the view coordinate.
        transformEditor.textScale.setEnabled(false);
        transformEditor.setScale(1.0);
        // These defaults hold until set loads a real view coordinate.
        buttonProjectionPerspective.setSelected(true);
        buttonResizingPhysical.setSelected(true);
        
        // Initializes transformOk from the transform editor's starting fields.
        stateMaster.forceUpdate();

    }

    public void set(final ViewCoordinate viewCoord) {
    
        

        viewCoord.getPosition(position);
        viewCoord.getRotation(rotation);
        final ViewProjectionPolicy projection = viewCoord.getProjectionPolicy();
        final WindowResizingPolicy  resizing    = viewCoord.getResizingPolicy();

        transformEditor.setPosition(position);
        transformEditor.setRotation(rotation);
        
        // Any projection other than perspective selects Parallel, and any resizing policy other
        // than physical selects Virtual.
        if(projection == ViewProjectionPolicy.perspective)
            buttonProjectionPerspective.setSelected(true);
        else
            buttonProjectionParallel.setSelected(true);
        
        if(resizing == WindowResizingPolicy.physical)
            buttonResizingPhysical.setSelected(true);
        else
            buttonResizingVirtual.setSelected(true);

        // Re-evaluates validity for the loaded values without notifying the listener.
        stateMaster.forceUpdate();
    }
    
    public void get(final ViewCoordinate viewCoord) {
        
        
        // Fresh instances leave the cached position and rotation untouched until the comparison
        // below.
        final Double3 positionNew = transformEditor.getPosition(new Double3());
        final Double4 rotationNew = transformEditor.getRotation(new Double4());
        
        final ViewProjectionPolicy projectionNew = buttonProjectionPerspective.isSelected()?ViewProjectionPolicy.perspective:ViewProjectionPolicy.parallel;
        final WindowResizingPolicy  resizingNew    = buttonResizingPhysical.isSelected()?WindowResizingPolicy.physical:WindowResizingPolicy.virtual;
        
        // The comparison is with the cache, not with viewCoord, so a value changed on viewCoord
        // since the last set is overwritten only if the field now differs from the cache; after a
        // write the cache and the editor both hold the stored value.
        if(!positionNew.equals(position)) {
            viewCoord.setPosition(positionNew);
            position.copyFrom(positionNew);
            transformEditor.setPosition(position);
        }
        
        if(!rotationNew.equals(rotation)) {
            viewCoord.setRotation(rotationNew);
            rotation.copyFrom(rotationNew);
            transformEditor.setRotation(rotation);
        }

        // Policies are compared with viewCoord's current values, so a setter runs only when a
        // policy actually changes.
        if(projectionNew != viewCoord.getProjectionPolicy())
            viewCoord.setProjectionPolicy(projectionNew);
        
        if(resizingNew != viewCoord.getResizingPolicy())
            viewCoord.setResizingPolicy(resizingNew);

    }

    public void stateUpdate() {
        stateMaster.forceUpdate();
    }
    
    /**
     * Returns the cached flag; call stateUpdate first if the transform fields may have changed
     * without an event.
     */
    public boolean canBeOk() {
        return stateMaster.canBeOk();
    }

    public void setListener(final Listener l) {
        listener = l;
    }

    protected void fireEvent() {
        if(listener != null)
            listener.viewCoordinateChanged(new Event(this));
    }
}
