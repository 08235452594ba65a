package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Distributor;

import java.util.EventListener;

/**
 *  Обработчик изменения выбранных дистрибьюторов
 */
public interface DistributorSelectionListener extends EventListener{
    
    /**
     * Вызывается при изменении выбранных дистрибьюторов
     */
    void changeDistributorSelectionPerformed(Distributor distributor);
}
