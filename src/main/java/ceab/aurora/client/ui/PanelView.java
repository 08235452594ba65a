/*
 * Base panel implementing View. It returns itself as the component, reports every state as valid
 * in checkControls and does nothing in updateBO. setBusinessObject, getBusinessObject and refresh
 * throw UnsupportedOperationException unless a subclass overrides them.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Шаблон визуального представления 
 *
 */

public class PanelView extends JPanel implements View {

    @Override
    public void setBusinessObject(BusinessObject bo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BusinessObject getBusinessObject() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refresh() throws RuntimeException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBO() throws Exception {
    }

    @Override
    public boolean checkControls() throws Exception {
        return true;
    }

    public final Component getComponent() {
        return this;
    }

    /**
     * Runs updateBO and discards any Exception it throws.
     */
    public final void quietUpdateBO() {
        try {
            updateBO();
        } catch (Exception e) {
        }
    }
}
