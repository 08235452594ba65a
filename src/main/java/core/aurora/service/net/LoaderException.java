/*
 * Checked, message-less exception that NewsLoader uses between its own steps to report a failed
 * load.
 */
package core.aurora.service.net;

class LoaderException extends Exception
{
}
