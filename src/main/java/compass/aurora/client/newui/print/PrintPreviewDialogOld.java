/*
 * Provides a modal print-preview dialog. createUi builds a preview widget from the
 * BusinessObjectDelegate passed as the parameter, loads the printable form, gives the delegate its
 * callback and binds Print and Close buttons. The Print action fits a PageFormat with fixed
 * margins, can show page and print dialogs, and prints the form directly or, for transport bills,
 * as a paged Book. The director does nothing, so this dialog does no loading of its own.
 */
package compass.aurora.client.newui.print;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.print.PrintableForm;
import compass.aurora.service.print.printer.AuFormPrinter;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogTypeSelection;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PrintPreviewDialogOld extends DialogForm {
   /**
    * Lets the inner action classes reach this dialog; it refers to the same object as
    * PrintPreviewDialogOld.this.
    */
   private PrintPreviewDialogOld instance = this;
   private PrintableForm printableForm;

   public PrintPreviewDialogOld(String title, UiNode parent, Object param)
      throws Exception {
      super(title, parent, param, "", true, true);
   }

   @Override
   public void createUi() throws Exception {
      // The parameter must be a BusinessObjectDelegate; any other type fails this cast, and the
      // later cast for the callback.
      PrintPreviewWidgetOld printPreviewWidget = new PrintPreviewWidgetOld("", this, (BusinessObjectDelegate) paramToDirector,
         GenericWidget.Side.BOTTOM, GenericWidget.Side.TOP);
      printPreviewWidget.enableHeader(false);
      addChildNode(printPreviewWidget);
      mainPanel.add(printPreviewWidget.getComponent());
      // The form is kept in a field so the Print action prints the same instance shown in the
      // preview.
      printableForm = printPreviewWidget.showForm();
      ((BusinessObjectDelegate) paramToDirector).afterFormLoadingCallback(printableForm);

      initButtonOk(Glossary.get("glossary.button.print"), UiUtils.createDefaultIcon(FontAwesome.PRINT, 11, UIManager.getColor("Widget.headerTextColor")));
      initButtonCancel(Glossary.get("glossary.button.close"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 11, UIManager.getColor("Widget.headerTextColor")));
      bindActionToButton(OK_BUTTON_NAME, new OnButtonPrintAction(Glossary.get("glossary.button.print"),
         UiUtils.createDefaultIcon(FontAwesome.PRINT, 11, UIManager.getColor("Widget.headerTextColor"))));
      bindActionToButton(CANCEL_BUTTON_NAME, new OnButtonCloseAction(Glossary.get("glossary.button.close"),
         UiUtils.createDefaultIcon(FontAwesome.TIMES, 11, UIManager.getColor("Widget.headerTextColor"))));

      // This flag is set only when every earlier step has returned without throwing.
      isUiCreated = true;
   }

   public void destroy() {
      super.destroy();
      // After the base cleanup, this dialog's node is removed by name from the app tree root's
      // children.
      UiNode appNode = AppTreeHelper.getTreeRoot(this);
      appNode.getChildrens().remove(getNodeName());
   }

   private class OnButtonPrintAction extends AbstractAction {

      public OnButtonPrintAction(String name, Icon icon) {
         super(name, icon);
      }

      public void actionPerformed(ActionEvent e) {
         try
         {
            // This also catches a null form, since instanceof is false for null; the resulting
            // exception is only printed by the catch below.
            if (!(printableForm instanceof PrintableForm)) {
               throw new AuErrorException("Wrong type of dialog message. Message is not printable.");
            }
            PrinterJob printJob = PrinterJob.getPrinterJob();
            PageFormat defaultPage = printJob.defaultPage();
            defaultPage.setOrientation(printableForm.getDefaultOrientation());
            Paper paper = defaultPage.getPaper();
            double width = paper.getWidth();
            double height = paper.getHeight();
            double marginLeft = 28.35203780271707;
            double marginTop = 56.70407560543414;
            // The left margin is applied on both sides and the top margin on top and bottom: on a
            // 612-point-wide page the printable width is 612 − 2 × 28.352 ≈ 555.3 points.
            paper.setImageableArea(marginLeft, marginTop, width - 2.0 * marginLeft, height - 2.0 * marginTop);
            defaultPage.setPaper(paper);
            PageFormat pf;
            if (printableForm.getShowPageDialog()) {
               // If the user cancels, pageDialog returns the page it was given, so printing goes
               // on with the default format.
               pf = printJob.pageDialog(defaultPage);
            } else {
               pf = defaultPage;
            }
            // transport bills are printed as a paged book
            if (printableForm.getClass().getName().equals("compass.aurora.client.ui.transport.purchase.TransportBillPrintableForm")) {
               PrintPreviewDialogOld.printTransportBill(printableForm, pf, printJob);
            } else {
               printJob.setPrintable(printableForm, pf);
            }
            PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
            aset.add(DialogTypeSelection.NATIVE);
            // Printing starts at once when no print dialog is requested; otherwise it starts only
            // when the user confirms the native dialog.
            if (!printableForm.getShowPrintDialog() || printJob.printDialog(aset)) {
               printJob.print();
            }
         } catch (Exception e1) {
            // Failures only print a stack trace; the dialog stays open and the user sees no
            // message.
            e1.printStackTrace();
         }
      }
   }

   private class OnButtonCloseAction extends AbstractAction {

      public OnButtonCloseAction(String name, Icon icon) {
         super(name, icon);
      }

      public void actionPerformed(ActionEvent e) {
         instance.onButtonClose();
      }
   }


   @Override
   protected WidgetDirector makeDirector() {
      // Every hook is empty and beforeLoading always returns true, so loading is never blocked
      // here.
      return new WidgetDirector(this) {
         @Override
         protected void setupWidgets() throws Exception {

         }

         @Override
         public void stopWidgetsEdition() {

         }

         @Override
         public boolean beforeLoading(Object param) throws Exception {
            return true;
         }

         @Override
         public void afterLoading() {

         }

         @Override
         public void destroy() {

         }
      };
   }

   /**
    * The printer works from the form's preview; the Book is read only after analyse and
    * configPages have run, and setPageable takes the place of setPrintable for this job.
    */
   private static void printTransportBill(PrintableForm form, PageFormat pf, PrinterJob printJob) {
      AuFormPrinter formPrinter = new AuFormPrinter(form.getPreview());
      formPrinter.setPageFormat(pf);
      formPrinter.analyse();
      formPrinter.configPages();
      printJob.setPageable(formPrinter.getBook());
   }

}
