/*
 * Common base for users and groups. It carries a three-state selection flag that starts at FALSE,
 * where null means unset, plus a transient attachment that is not serialized.
 */
package ceab.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Получатель (пользователь или группа) для информационной системы
 */
public abstract class Recipient extends SingleBusinessObject {
    protected Boolean selected = Boolean.FALSE;
    private transient Object attachment;

    protected Recipient(OID oid) {
        super(oid);
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * The primitive overload forwards Boolean.TRUE or Boolean.FALSE to the Boolean setter.
     */
    public void setSelected(boolean b) {
        setSelected(b ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * The base class ignores recursive, and Group overrides this to spread the flag through its
     * tree.
     */
    public void setSelected(Boolean selected, boolean recursive) {
        this.selected = selected;
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    /**
     * Calls the superclass clone directly, so for a group the deep copy of addressees in
     * Group.clone does not run.
     */
    public Recipient lightClone() throws CloneNotSupportedException {
        return (Recipient) super.clone(); 
    }

}
