/*
 * Marks a component that AuFormPrinter keeps as one line, so it is never cut across pages.
 */
package russia.aurora.service.print.printer;

public interface IUnBroken {
}
