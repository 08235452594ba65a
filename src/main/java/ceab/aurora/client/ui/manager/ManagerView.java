package ceab.aurora.client.ui.manager;

import ceab.aurora.client.ui.WiseGridView;

/**
 * Базовый вид панели аплета менеджера дистрибьютора
 */
public class ManagerView extends WiseGridView {

    public ManagerView(int rows, int columns) {
        super(rows, columns);
    }

    /**
     * This override does nothing, so subclasses set up their own content.
     */
    public void init() {
    }
}
