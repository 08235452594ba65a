/*
 * Scroll widget that wraps a PrintPreview of the given Printable with a preferred size of 1024 by
 * 768. The PrintPreview is built once in the constructor, so the widget keeps showing that
 * Printable.
 */
package ceab.aurora.client.newui.print;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import java.awt.Dimension;
import java.awt.print.Printable;

public class PrintPreviewWidget extends GenericWidget.GenericScrollWidget {

    private Printable printable;

    public PrintPreviewWidget(String title, UiNode parent, Printable printable) {
        super(title, parent, null, false);
        this.printable = printable;
        PrintPreview printPreview = new PrintPreview(this.printable);
        setScrollComponent(printPreview, true, new Dimension(1024, 768), null);
    }

}
