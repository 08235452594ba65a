/*
 * Tracks whether a form's edited business object differs from its original, using integer state
 * codes. getState recomputes the state through checkBO before returning it, unless the form is
 * EMPTY or SAVED.
 */
package russia.aurora.client.ui;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.BusinessObject;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public abstract class AuVerifiableForm extends AuForm {
    /**
     * Integer codes for the form's edit state; the class cannot be instantiated.
     */
    public static final class State {
        public static final int EMPTY = 0;
        public static final int UNCHANGED = 1;
        public static final int MODIFIED = 2;
        public static final int SAVED = 3;

        private State() {
            throw new AssertionError();
        }
    }

    protected int state = State.EMPTY;

    protected BusinessObject originBO;

    protected KeyListener keyListener = new KeyListener() {
        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    };

    public AuVerifiableForm(AuPane pane, String title) {
        super(pane, title);
    }

    public AuVerifiableForm() {
    }

    public AuVerifiableForm(AuPane pane) {
        super(pane);
    }

    /**
     * EMPTY and SAVED stay put until setState or createOriginObject changes them; otherwise
     * updateBO copies the edits into the object, which is then classed MODIFIED or UNCHANGED, and
     * an exception leaves the state as it was.
     */
    protected final void checkBO() {
        if (state == State.SAVED || state == State.EMPTY) {
            return;
        } else {
            try {
                updateBO();
                BusinessObject bo = getChangeableBusinessObject();
                if (isBOChanged(bo)) {
                    state = State.MODIFIED;
                } else {
                    state = State.UNCHANGED;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected abstract BusinessObject getChangeableBusinessObject();

    protected boolean isBOChanged(BusinessObject bo) {
        // Only BasicBusinessObject instances report changes; any other object counts as unchanged.
        return (bo instanceof BasicBusinessObject) ? bo.isChanged() : false;
    }

    public int getState() {
        checkBO();
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    protected void createOriginObject(BusinessObject bo) {
        state = State.UNCHANGED;
    }
}
