package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.tracking.TrackingProperty;

import java.awt.event.ActionEvent;

/** Специализирован для диалогов, работы с заказами ДД. Обеспечивает обнуление флага
 *  именно для ДД
 */
public class CloseInquiryDialogAction  extends CloseDialogAction
{
  /**
   * Resets the DD_EXCEPTION tracking flag whenever a dialog for these orders is closed, then runs
   * the inherited post-processing.
   */
  protected void afterDoing(ActionEvent e) throws Exception 
  {
    //сбросить флажок DD_EXCEPTION в свойствах трекинга
    TrackingProperty.putProperty(TrackingProperty.DD_EXCEPTION, Boolean.FALSE);
    super.afterDoing(e);
  }  
}
