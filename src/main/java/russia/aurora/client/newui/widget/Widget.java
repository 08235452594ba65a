/*
 * Widget contract: refresh with a value, stop editing, save, and expose its Component.
 */
package russia.aurora.client.newui.widget;

import java.awt.Component;

public interface Widget {
    void refresh(Object value) throws Exception;
    void stopEdition();
    void save() throws Exception;
    Component getComponent();
}
