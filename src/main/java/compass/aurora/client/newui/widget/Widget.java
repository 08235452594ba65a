/*
 * Form widget contract: refresh from a source, end editing, save, expose component.
 */
package compass.aurora.client.newui.widget;

import java.awt.Component;

public interface Widget {
	
	void refresh(Object source) throws Exception;
	
	void stopEdition();

	void save() throws Exception;
	
	Component getComponent();
}
