/*
 * Exports a business object through ImpExpBroker as a background action. doIt sends an export
 * message for the object held in bo and rethrows any exception returned in the reply. It then
 * keeps the object broker created for that object's class, and onSuccess uses the broker's type to
 * decide whether to show instructions for loading the file into Excel. bo must be set before the
 * action runs, since doIt reads its class name.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.impexp.ExcelObjectBroker;
import compass.aurora.client.service.impexp.ImpExpBroker;
import compass.aurora.client.service.impexp.ImpExpObjectBroker;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class CommandExport extends BackgroundAction
{
    /**
     * Object to export. No code in this class assigns it, so a subclass must fill it before doIt
     * runs.
     */
    protected BusinessObject bo;

    protected Application application;

    /**
     * Passed to the ImpExpBroker constructor. It stays false unless one of the constructors that
     * take a boolean sets it.
     */
    boolean temporaryUseNew = false;

    /**
     * Assigned by doIt only after the export reply carries no exception, and read by onSuccess.
     */
    private ImpExpObjectBroker objectBroker;

    public CommandExport(String command, String label, Icon icon, String tooltip,
                         KeyStroke accellerator, Integer mnemonic, Director director)
    {
        super(command, label, icon, tooltip, accellerator, mnemonic, director);
    }

    public CommandExport(String command, String label, Icon icon, String tooltip,
                         KeyStroke accellerator, Integer mnemonic, Director director, boolean temporaryUseNew)
    {
        super(command, label, icon, tooltip, accellerator, mnemonic, director);
        this.temporaryUseNew = temporaryUseNew;
    }

    public CommandExport(String command, Director director, boolean temporaryUseNew)
    {
        super(command, director);
        this.temporaryUseNew = temporaryUseNew;
    }

    public CommandExport(String command, Director director)
    {
        super(command, director);
    }

    @Override
    protected void doIt() throws Exception
    {
        application = ((MainApplet)appNode).getApplication();
        ImpExpBroker exportBroker = new ImpExpBroker(application, temporaryUseNew);
        
        // The export runs only when the data broker allows local saving; otherwise doIt throws an
        // AuErrorException.
        if(((DataBroker)application.getObjectStorage()).isLocalSavingAllowed())
        {
            LoggerContainer.debug("Export BO");
            Message m = new Message();
            // The command carries the verb export and the object's class name, and the object
            // itself travels as the message data.
            m.setCommand(new Command("export", bo.getClassName()));
            m.setData(bo);
            Message reply = exportBroker.execute(m);
            Object result = reply.getData();
            // The broker reports a failure by returning the exception as the reply data, so doIt
            // rethrows it here to fail the action.
            if (result instanceof Exception)
                throw (Exception)result;
            
            objectBroker = exportBroker.instantiateObjectBroker(bo.getClassName());
        }
        else
        {
            throw new AuErrorException("Local saving did not set up");
        }
    }

    @Override
    protected void onSuccess(Object result)
    {
        // The Excel broker gets no message. Any other broker type, and a null broker as well,
        // shows the loading instructions.
        if (!(objectBroker instanceof ExcelObjectBroker))
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Data exported.\nOpen Excel and load file.\nFollow the program prompts", formNode, NotifyDialogForm.Type.INFO);
    }
}
