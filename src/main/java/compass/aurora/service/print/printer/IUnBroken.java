/*
 * Marker: components implementing it are kept as one unbreakable line.
 */
package compass.aurora.service.print.printer;

public interface IUnBroken {
}
