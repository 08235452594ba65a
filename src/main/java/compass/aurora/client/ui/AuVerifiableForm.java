package compass.aurora.client.ui;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.BusinessObject;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Form that tracks whether its business object was edited. The state field holds one of the State
 * constants.
 */
public abstract class AuVerifiableForm extends AuForm
{
    /** Описание статусов бизнес-объекта */
    public static final class State
    {
        private State() { throw new AssertionError(); }

        public static final int EMPTY      = 0; // нет данных
        public static final int UNCHANGED  = 1; // не изменен
        public static final int MODIFIED   = 2; // изменен, но не сохранен
        public static final int SAVED      = 3; // сохранен
    }

    protected int state = State.EMPTY;
    /** Копия исходных значений бизнес-объекта */
    protected BusinessObject originBO;

    protected KeyListener keyListener = new KeyListener()
    {
        public void keyPressed(KeyEvent e) {}
        public void keyReleased(KeyEvent e) {}
        public void keyTyped(KeyEvent e) {}
    };

    public AuVerifiableForm(AuPane owner, String name)
    {
        super(owner, name);
    }

    public AuVerifiableForm() { super(); }

    public AuVerifiableForm(AuPane pane) { super(pane); }

    /**
     * Check business object state by getting changeable business object
     * and checking whether it was changed
     */
    protected final void checkBO()
    {
        // SAVED and EMPTY are never re-checked, so only UNCHANGED or MODIFIED can be recomputed
        // here.
        if ((state == State.SAVED) || (state == State.EMPTY)) { return; }
        try
        {
            // Order matters: updateBO is called before the changeable object is fetched and
            // compared.
            updateBO();
            BusinessObject changeableBO = getChangeableBusinessObject();

            if (isBOChanged(changeableBO))
                { state = State.MODIFIED; }
            else
                { state = State.UNCHANGED; }
        }
        catch(Exception ex)
           { ex.printStackTrace(); }
    }

    /**
     * Returns business object to be checked for changes
     * @return changeable business object
     */
    protected abstract BusinessObject getChangeableBusinessObject();

    /**
     * Checks if business object is changed
     * @param bo business object to check
     * @return changed state
     */
    protected boolean isBOChanged(BusinessObject bo)
    {
        // Only a BasicBusinessObject can report a change. Any other type, and null, counts as
        // unchanged.
        return bo instanceof BasicBusinessObject && bo.isChanged();
    }

    public int getState()
    {
        // Reading the state may change it, because an UNCHANGED or MODIFIED form is recomputed
        // first.
        checkBO();
        return state;
    }

    public void setState(int aState)
    {
        // No range check is made here; callers pass one of the State constants.
        state = aState;
    }

    /**
     * Marks the form as unchanged for the given business object
     * @param bo business object to create origin object
     */
    protected void createOriginObject(BusinessObject bo)
    {
        state = State.UNCHANGED;
    }
}
