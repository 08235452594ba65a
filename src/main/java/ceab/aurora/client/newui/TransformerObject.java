/*
 * Empty interface: it declares no methods.
 */
package ceab.aurora.client.newui;

public interface TransformerObject {
}
