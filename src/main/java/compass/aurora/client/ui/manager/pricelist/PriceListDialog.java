/*
 * Dialog for choosing the price list parameters: a header (sales organization, type, currency) in
 * the top section and a request date below it. resume loads the header list from the application's
 * object storage and restores the previous choices kept in BlockProperty. combineBlockProperty
 * writes the current choices back to BlockProperty. The toolbar offers a "next" button bound to
 * the TO_PRICELIST action and a close button.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.block.PriceListHeader;
import compass.aurora.business.block.PriceListHeaderList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Point;

/**
 * Диалоговое окно выбора дополнительных необходимых критериев для построения
 * прайс листа.
 *
 */
public class PriceListDialog extends AuDialog implements BlockFilter {

    private PriceListHeadersView view;
    private PriceListDateSelection dateSelection;


    public PriceListDialog (AuPane pane) {
        super(pane);

        view = new PriceListHeadersView();
        dateSelection = new PriceListDateSelection();

        setSize(400, 200);
        setTitle(Glossary.get("glossary.title.pricelist"));

        // Centers the dialog over the pane. Example: pane at x=100 with width 800 and a dialog
        // width of 400 gives 100 + 400 - 200 = 300. getLocationOnScreen needs the pane to be
        // showing on screen, otherwise Swing throws IllegalComponentStateException.
        Point p = pane.getLocationOnScreen();
        setLocation(
            p.x + pane.getWidth() / 2 - getWidth() / 2,
            p.y + pane.getHeight() / 2 - getHeight() / 2
        );
    }


    public void prepare () throws Exception {
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);

        getForm().add(view, BorderLayout.NORTH);
        getForm().add(dateSelection, BorderLayout.CENTER);

        createToolBarButton(Glossary.get("glossary.button.next"), PricelistActions.TO_PRICELIST);
        createToolBarButton(SystemActions.CLOSE_DIALOG);
    }


    public void resume () throws Exception {
        BusinessObject bo = AuToolkit.getApplication().getObjectStorage()
            .get(PriceListHeaderList.class.getName());
        // The header list is assigned before the stored header is selected, since the selection
        // refers to entries of that list.
        view.setBusinessObject(bo);

        view.setSelectedObject(BlockProperty.getHeader());
        // When no date was stored yet, the date section falls back to today.
        dateSelection.setValue(Util.NVL(BlockProperty.getRequestDate(), AuDate.getCurrentDate()));
    }


    public View getMainView () {
        return view;
    }


    public void combineBlockProperty () {
        // getSelectedObject throws IllegalArgumentException for a combination absent from the
        // list. That happens before either put, so in that case neither the header nor the date is
        // stored.
        BlockProperty.putHeader((PriceListHeader) view.getSelectedObject());
        BlockProperty.putRequestDate(dateSelection.getValue());
    }

}
