/*
 * Opens a modal print preview for a business object delegate. The delegate is supplied through the
 * protected setBusinessObjectDelegate. doIt builds the preview dialog over the current form,
 * creates its UI and shows it modally, and only logs an error when no delegate has been set.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.print.BusinessObjectDelegate;
import compass.aurora.client.newui.print.PrintPreviewDialogOld;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.commands.BaseAction;

import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CommandPrint extends BaseAction
{
    /**
     * Stays null until setBusinessObjectDelegate is called, and doIt checks it on each run.
     */
    protected BusinessObjectDelegate businessObjectDelegate;

    public CommandPrint(Director director, String commandName)
    {
        // The short constructor uses the same fixed text as both the label and the tooltip.
        this(director, commandName, "Печать", "Печать");
    }

    public CommandPrint(Director director, String commandName, String buttonName, String tooltip)
    {
        super(commandName, buttonName, UiUtils.createDefaultIcon(FontAwesome.PRINT, 11, UIManager.getColor("Widget.headerTextColor")), tooltip, null, null, director);
        setActionCode(0);
    }

    @Override
    protected void doIt() throws Exception
    {
        if(businessObjectDelegate == null)
        {
            LoggerContainer.error("Business object delegate was not set!");
            // A missing delegate ends the action after the log entry, with no message to the user.
            return;
        }
        @SuppressWarnings("deprecation")
        PrintPreviewDialogOld printPreviewDialog = new PrintPreviewDialogOld("Предварительный просмотр", formNode, businessObjectDelegate);
        printPreviewDialog.createUi();
        printPreviewDialog.showModal();
    }
    
    protected void setBusinessObjectDelegate(BusinessObjectDelegate businessObjectDelegate)
    {
        this.businessObjectDelegate = businessObjectDelegate;
    }
}
