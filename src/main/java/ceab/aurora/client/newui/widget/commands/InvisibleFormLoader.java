/*
 * Contract for loading a form from a parameter and returning its UI node.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.newui.apptree.UiNode;

public interface InvisibleFormLoader {
    public UiNode loadAndGetInvisibleForm (Object param);
}
