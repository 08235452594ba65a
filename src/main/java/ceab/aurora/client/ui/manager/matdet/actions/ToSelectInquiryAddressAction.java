/*
 * Shows the delivery-address selection form for a client, or only a warning when the client's
 * delivery is blocked. beforeDoing reads the Distributor from the shared storage and, if delivery
 * is open, stores a form descriptor with the active addresses and the filter-only flag.
 * doSomething then opens the dialog through the superclass, and afterDoing may show a follow-up
 * warning. The distributor field is assigned only in beforeDoing, so the other two methods depend
 * on it having run first on the same instance.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.matdet.InquiryAddressFormDescriptor;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Действие вывода формы с выбором адреса доставки для контрагента
 */
public class ToSelectInquiryAddressAction extends ShowDialogAction
implements ThreadableAction{
  private static final long serialVersionUID = 1L;

    /**
     * Copied into the form descriptor in beforeDoing, so it must be set before the action runs.
     */
    private boolean isOnlyApplyFilter = false;
    private boolean showDialog = false;
    private Distributor distributor;
    
    /**
     * Конструктор
     * 
     * @param name
     */
    public ToSelectInquiryAddressAction(String name){
        super(name);
    }
    
    @Override
    public ProgressStepList createProgressStepList(){
        // Empty, because no method here asks the progress watcher for a step.
        return new ProgressStepList();
    }
    
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception{
        
        // The next line dereferences this value, so a Distributor must already be stored under its
        // class name.
        distributor = (Distributor)getStorage().get(Distributor.class.getName());
        
        // A blocked client gets only this warning and no descriptor is stored. doSomething and
        // afterDoing re-check the same flag and then do nothing.
        if(distributor.isDeliveryBlocked()){
            
            JOptionPane.showMessageDialog(
                application.getComponent(), 
                "Клиент заблокирован. Свяжитесь с координатором по работе с клиентами.", 
                "Внимание", 
                JOptionPane.WARNING_MESSAGE);
            
        }else{
            
            InquiryAddressFormDescriptor desc = new InquiryAddressFormDescriptor();
            desc.setAddressList(distributor.getActiveAddressList());
            desc.setOnlyApplyFilter(this.isOnlyApplyFilter);
            getStorage().add(desc);
        }
    }
    
    /**
     * Показывает диалог, если доставка клиенту не заблокирована.
     * 
     * @param e Действие
     */
    @Override
    protected void doSomething(ActionEvent e)throws Exception{
        if(!distributor.isDeliveryBlocked()){
            super.doSomething(e);
        }
    }
    
    /**
     * Метод после действия.
     * 
     * @param e Действие
     * @throws Exception при ошибке во время работы метода
     */
    @Override
    protected void afterDoing(ActionEvent e)throws Exception{
        if(!distributor.isDeliveryBlocked()){
            if(this.showDialog && distributor.isNeedShowMessage()){
                // The null check comes first because equals is called on the property value. The
                // warning needs the property to be exactly Boolean.TRUE, showDialog set and
                // isNeedShowMessage true.
                if(TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION)!=null&&(TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION)).equals(Boolean.TRUE)){
                    JOptionPane.showMessageDialog(
                        application.getComponent(), 
                        "Необходимо вносить все коды продуктов, независимо от их наличия на складе Вектор", 
                        "Внимание", 
                        JOptionPane.WARNING_MESSAGE);
                }
            }
        }
    }
    
    /**
     * Устанавливает признак того, что ничего не надо делать кроме установки фильтров
     * 
     * @param isOnlyApplyFilter
     */
    public void setOnlyApplyFilter(boolean isOnlyApplyFilter){
        this.isOnlyApplyFilter = isOnlyApplyFilter;
    }
    
    /**
     * Устанавливает в True, если нужно вывести диалоговое окно
     * 
     * @param showDialog
     */
    public void setShowDialog(boolean showDialog){
        this.showDialog = showDialog;
    }
}
