/*
 * Tracks whether the business object behind a form has been edited, using four integer states.
 * getState refreshes the state through checkBO, which first calls updateBO, then takes the
 * subclass's changeable object and asks isBOChanged whether it differs. Forms in EMPTY or SAVED
 * are not re-checked until setState or createOriginObject moves them out.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.BusinessObject;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

@SuppressWarnings({"unchecked"})
abstract public class AuVerifiableForm extends AuForm {
    // Plain int constants, so setState accepts any int, not only these four values.
    public static final class State{
        public static final int EMPTY=0;
        public static final int UNCHANGED=1;
        public static final int MODIFIED=2;
        public static final int SAVED=3;

        private State() {
            //no instances
            throw new AssertionError();
        }
    }

    // Starts EMPTY, so getState performs no check until createOriginObject or setState changes it.
    protected int state=State.EMPTY;
    protected BusinessObject originBO;

    protected KeyListener keyListener=new KeyListener() {

        public void keyTyped(KeyEvent keyEvent) {

        }

        public void keyPressed(KeyEvent keyEvent) {
        }

        public void keyReleased(KeyEvent keyEvent) {
        }
    };

    public AuVerifiableForm(AuPane pane, String iconId) {
        super(pane, iconId);
    }

    public AuVerifiableForm() {
    }

    public AuVerifiableForm(AuPane pane) {
        super(pane);
    }

    protected final void checkBO(){
        // saved and empty forms are not re-checked
        if (state==State.SAVED || state==State.EMPTY){
            return;
        }
        // Any exception from updateBO or the check is printed and the previous state is kept.
        try {
            updateBO();
            BusinessObject bo = getChangeableBusinessObject();
            if (isBOChanged(bo)){
                state=State.MODIFIED;
            }else{
                state=State.UNCHANGED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract protected BusinessObject getChangeableBusinessObject();

    // Only a BasicBusinessObject can count as changed; null or any other type yields false and the
    // form reads UNCHANGED.
    protected boolean isBOChanged(BusinessObject bo) {
        return bo instanceof BasicBusinessObject && bo.isChanged();
    }

    // Not a plain getter: it may run updateBO and change state before returning it.
    public int getState() {
        checkBO();
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    // Marks the form UNCHANGED, which turns on the checks in checkBO.
    protected void createOriginObject(BusinessObject bo){
        state = State.UNCHANGED;
    }    
}
