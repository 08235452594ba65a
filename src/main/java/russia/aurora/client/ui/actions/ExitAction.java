package russia.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

/**
 * Класс действия по выходу из приложения системы
 */
public class ExitAction extends LogoffAction {

    /**
     * Constructor
     *
     * @param name action name
     * @see LogoffAction#LogoffAction
     */
    public ExitAction(String name) {
        super(name);
    }

    /**
     * Overrides the inherited afterDoing with an empty body.
     */
    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
    }

    @Override
    public boolean checkRights() throws Exception {
        // Always denied, so actionPerformed rejects it and ActionContainer keeps it disabled.
        return false;
    }
}
