/*
 * Extends Throwable directly, so catch blocks for Exception do not catch it.
 */
package ceab.aurora.client.newui.data;

public class DatasourceException extends Throwable{
}
