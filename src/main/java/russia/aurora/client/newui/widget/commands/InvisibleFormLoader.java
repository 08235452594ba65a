/*
 * Contract for loading a form from a parameter and returning its UiNode.
 */
package russia.aurora.client.newui.widget.commands;

import russia.aurora.client.newui.apptree.UiNode;

public interface InvisibleFormLoader {

    public UiNode loadAndGetInvisibleForm(Object param);
    
}
