/*
 * Pairs a business object with the class name of the form that prints it. Subclasses supply
 * attachBusinessObject. PrintPreviewDialogOld calls the empty afterFormLoadingCallback hook after
 * the form is loaded.
 */
package compass.aurora.client.newui.print;

import compass.aurora.service.print.PrintableForm;

import core.aurora.business.BusinessObject;

public abstract class BusinessObjectDelegate {
   protected BusinessObject businessObject;
   protected String formClassName;

   public BusinessObjectDelegate(BusinessObject businessObject, String formClassName) {
      this.businessObject = businessObject;
      this.formClassName = formClassName;
   }
   public String getFormClassName() {
      return formClassName;
   }
   public abstract BusinessObject attachBusinessObject();

   public void afterFormLoadingCallback(PrintableForm printableForm) {

   }
}
