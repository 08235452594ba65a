/*
 * Placeholder View that is a plain JPanel, for use inside tabbed views. Business-object access and
 * refresh throw UnsupportedOperationException, updateBO does nothing, and checkControls always
 * passes, so subclasses override only what they need.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;

import java.awt.Component;

import javax.swing.JPanel;

/*
 * Заглушка для PanelView, предназначена для использования в TabbedView
 * */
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
	 * Swallows any exception from updateBO, so callers get no signal that the update failed.
	 */
	public final void quietUpdateBO() {
		try {
			updateBO();
		} catch (Exception e) { }
	}
}
