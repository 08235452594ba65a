/*
 * Base type for users and groups that can be picked as addressees: it holds a selection flag,
 * FALSE by default, and a transient attachment object. Group overrides the one-argument flag
 * setter to recurse through its members.
 */
package russia.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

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
     * Routes through setSelected(Boolean), so a subclass override such as Group's recursive one
     * also applies to primitive calls.
     */
    public void setSelected(boolean b) {
        setSelected(Boolean.valueOf(b));
    }

    /**
     * Here the recursive flag is ignored; Group overrides this to walk its addressees.
     */
    public void setSelected(Boolean selected, boolean recursive) {
        this.selected = selected;
    }
    
    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(final Object attachment) {
        this.attachment = attachment;
    }
    // не клонирует вложенное поле - только сам объект
    public Recipient lightClone() throws CloneNotSupportedException {
        // Calls the superclass clone directly, so Group.clone and its copy of the addressee tree
        // are not run.
        return (Recipient)super.clone();
    }

}
