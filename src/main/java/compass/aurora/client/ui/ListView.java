package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;

/**
 * Интерфейс для представлений, которые позволяют двигаться по списку
 * бизнес-объектов.
 */

public interface ListView extends View {
    /**
     * May be null when nothing is selected.
     */
    public BusinessObject getSelectedObject();
    /**
     * Returns every selected object, for views that allow more than one selection.
     */
    public BusinessObject[] getSelectedObjects();
}
