/*
 * Checkbox bound to a Boolean attribute of a business object through an ObjectAccessor, with its
 * text read through an optional name accessor. The full constructor sets the colours, the text and
 * the initial state. Only then does it register itself as its own action listener, so each click
 * writes isSelected back into the object. getValue reads the attribute again rather than the box
 * state.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * CheckBox to manage a business object and attributes.
 */
public class AuCheckBox extends JCheckBox implements ActionListener, EditableComponent {
    BusinessObject bo = null;
    ObjectAccessor accessor;
    ObjectAccessor nameAccessor;

    public AuCheckBox() {
    }

    public AuCheckBox(String str) {
        super(str);
    }



    public AuCheckBox(Action action) {
        super(action);
    }

    public AuCheckBox(BusinessObject bo) {
        this(bo.toString());
        this.bo = bo;
    }

    /**
     * Package-private shortcut with no name accessor, which leaves the text empty.
     */
    AuCheckBox(BusinessObject bo, ObjectAccessor a) throws GuiException {
        this(bo, a, null);
    }

    public AuCheckBox(BusinessObject bo, ObjectAccessor a, ObjectAccessor nameAccess) throws GuiException {
        this();
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        this.bo = bo;
        accessor = a;
        nameAccessor = nameAccess;
        try {
            setText((nameAccess != null) ? nameAccess.getValue(bo).toString() : "");
        } catch (Exception ex) {
            throw new GuiException(ex);
        }
        try {
            Boolean b = (Boolean)a.getValue(bo);
            setSelected(b.booleanValue());
            addActionListener(this);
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

    /**
     * Acts only when an accessor was given; a write failure leaves the event handler as an
     * unchecked GuiException.
     */
    public void actionPerformed(ActionEvent ev) {
        if (accessor != null)
            try {
                accessor.setValue(bo, isSelected());
            } catch (Exception ex) {
                throw new GuiException(ex);
            }
    }

    public Object getValue() {
        try {
            return accessor.getValue(bo);
        } catch (Exception ex) {
            // Failures, including a null accessor from the simpler constructors, are logged and
            // reported as Boolean.FALSE.
            LoggerContainer.registerEvent(0, this, ex);
        }
        return Boolean.FALSE;
    }
    
    /**
     * A checkbox always holds a value, so it is never empty and always passes check.
     */
    public boolean isEmpty() {
        return false;
    }

    public boolean check() {
        return true;
    }
}
