/*
 * Left-aligned panel pairing a checkbox with a separate label, bound to a Boolean attribute of a
 * business object through an ObjectAccessor. The full constructor reads the label text through the
 * name accessor and the initial state through the value accessor. It then registers the panel as
 * the checkbox's listener, so each click writes the new state back with setValue. Read and write
 * failures are wrapped in GuiException.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
   Panel holding a checkbox with a separate label placed next to it.
   The checkbox value is bound to an attribute of a business object.
 *
 */
public class AuApartCheckBox extends JPanel implements ActionListener, EditableComponent {
	private JCheckBox checkBox;
	private JLabel label;
	/**
	 * Target object and accessors; accessor stays null with the simpler constructors, so clicks
	 * then write nothing.
	 */
	BusinessObject bo = null;
	ObjectAccessor accessor;
	ObjectAccessor nameAccessor;
	public AuApartCheckBox() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		checkBox = new JCheckBox();
		label = new JLabel("");
		add(checkBox);
		add(label);
	}
	public AuApartCheckBox(String str) {
	      setLayout(new FlowLayout(FlowLayout.LEFT));
	      checkBox = new JCheckBox();
	      label = new JLabel(str);
	      add(checkBox);
	      add(label);
	}

	public AuApartCheckBox(BusinessObject bo) {
	        this(bo.toString());
	        this.bo = bo;
	}

	public AuApartCheckBox(BusinessObject bo, ObjectAccessor a) throws GuiException {
	        this(bo, a, null);
	}

	public AuApartCheckBox(BusinessObject bo, ObjectAccessor a, ObjectAccessor nameAccess) throws GuiException {
	        this();
	        checkBox.setBackground(AuColor.COLOR_BACK);
	        checkBox.setForeground(AuColor.COLOR_FORE);
	         label.setBackground(AuColor.COLOR_BACK);
	         label.setForeground(AuColor.COLOR_FORE);
	        setBackground(AuColor.COLOR_BACK);
	        setForeground(AuColor.COLOR_FORE);
	        this.bo = bo;
	        accessor = a;
	        nameAccessor = nameAccess;
	        try {
	            // Without a name accessor the label stays empty; a null name value makes toString
	            // fail, and that failure surfaces as GuiException.
	            label.setText((nameAccess != null) ? nameAccess.getValue(bo).toString() : "");
	       	} catch (Exception ex) {
	            throw new GuiException(ex);
	        }
	        try {
	            // The attribute must hold a Boolean; a null value fails at unboxing and is wrapped
	            // in GuiException, and the listener is registered only when this read succeeds.
	            Boolean b = (Boolean)a.getValue(bo);
	            checkBox.setSelected(b.booleanValue());
	            checkBox.addActionListener(this);
	        } catch (Exception ex) {
	            throw new GuiException(ex);
	        }
	}
	
	public BusinessObject getBusinessObject() {
        return bo;
    }

    public void setBusinessObject(BusinessObject bo) {
        this.bo = bo;
    }

   public void actionPerformed(ActionEvent ev) {
        if (accessor != null)
            try {
                accessor.setValue(bo, checkBox.isSelected());
            } catch (Exception ex) {
                throw new GuiException(ex);
            }
    }

    /**
     * Returns the live attribute value rather than the checkbox state; any failure, including a
     * null accessor, is logged and reported as Boolean.FALSE.
     */
    public Object getValue() {
        try {
            return accessor.getValue(bo);
        } catch (Exception ex) {
            LoggerContainer.registerEvent(0, this, ex);
        }
        return Boolean.FALSE;
    }
    
    public boolean isEmpty() {
        return false;
    }

    public boolean check() {
        return true;
    }
    /**
     * Enables or disables the checkbox and the label; the panel's own enabled flag is left
     * unchanged.
     */
    public void setEnabled(boolean enabled) {
         this.checkBox.setEnabled(enabled);
        this.label.setEnabled(enabled);
   }
}
